/*
 * Connects CollectListAct to its layout. The constructor looks up the title TextView and the
 * CommonTabLayout by id and stores them in the activity's fields. It also routes clicks on the
 * back image through a debouncing listener to the activity's onClick. unbind reverses this: it
 * nulls the fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.dalsaren.module.home.my.activity.collect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;

public class CollectListAct_ViewBinding implements Unbinder {
  private CollectListAct target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View topImgBackView;

  /**
   * Searches the activity's window decor view, so the activity's content must already be set.
   */
  public CollectListAct_ViewBinding(CollectListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectListAct_ViewBinding(final CollectListAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.collect_act_tablayout, "field 'tabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.tabLayout = null;

    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
  }
}
