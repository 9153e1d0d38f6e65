/*
 * Connects a SampleUpdateAct to its layout. The constructor looks up four views by resource id and
 * stores them in the activity's fields. It also attaches debounced click listeners to the back
 * image and the confirm button, and both listeners call the activity's onViewClicked. unbind
 * reverses that work by clearing the fields and detaching the listeners; it may run only once per
 * binding, because a second call finds target null and throws.
 */
package com.dalsaren.module.order.activity.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class SampleUpdateAct_ViewBinding implements Unbinder {
  private SampleUpdateAct target;

  private View view8ef;

  private View view8ea;

  @UiThread
  public SampleUpdateAct_ViewBinding(SampleUpdateAct target) {
    // The window's decor view is the search root, so the activity's layout must already be
    // attached to the window before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleUpdateAct_ViewBinding(final SampleUpdateAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view is of another type, so the
    // layout must hold all four of these views.
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.simple_update_act_desc_et, "field 'remarkEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.simple_update_act_rv, "field 'recyclerView'", RecyclerView.class);
    target.cardItemLayout = Utils.findRequiredViewAsType(source, R.id.order_card_item, "field 'cardItemLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    // The view is kept in a field so that unbind can later remove this exact listener.
    view8ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_update_act_ok_btn, "method 'onViewClicked'");
    view8ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleUpdateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are cleared, so a repeat call stops at the check above
    // instead of touching views that were already released.
    this.target = null;

    target.topTxt = null;
    target.remarkEt = null;
    target.recyclerView = null;
    target.cardItemLayout = null;

    view8ef.setOnClickListener(null);
    view8ef = null;
    view8ea.setOnClickListener(null);
    view8ea = null;
  }
}
