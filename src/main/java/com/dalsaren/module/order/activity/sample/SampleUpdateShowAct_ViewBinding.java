/*
 * Binds SampleUpdateShowAct to its layout. The constructor fills four view fields by id and wires
 * a debounced click on the back image to onViewClicked. unbind clears those fields and that
 * listener. The pairing is single-use: once unbind has run, calling it again throws because target
 * is already null.
 */
package com.dalsaren.module.order.activity.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class SampleUpdateShowAct_ViewBinding implements Unbinder {
  private SampleUpdateShowAct target;

  private View view8e7;

  @UiThread
  public SampleUpdateShowAct_ViewBinding(SampleUpdateShowAct target) {
    // The decor view is the search root, so the activity's layout must already be attached to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleUpdateShowAct_ViewBinding(final SampleUpdateShowAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is absent or has a different view type, so all four
    // views must exist in the layout.
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.simple_update_act_desc_tv, "field 'remarkTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.simple_update_act_rv, "field 'recyclerView'", RecyclerView.class);
    target.cardItemLayout = Utils.findRequiredViewAsType(source, R.id.order_card_item, "field 'cardItemLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    // The view is kept so that unbind can remove the listener from this exact view.
    view8e7 = view;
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
    SampleUpdateShowAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind stops at the null check above.
    this.target = null;

    target.topTxt = null;
    target.remarkTv = null;
    target.recyclerView = null;
    target.cardItemLayout = null;

    view8e7.setOnClickListener(null);
    view8e7 = null;
  }
}
