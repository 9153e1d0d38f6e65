/*
 * Connects CirclesMyAct's annotated fields and back-button handler to views in the activity
 * window, and undoes that on unbind. The constructor looks up each required view and fails if one
 * is missing or has the wrong type. unbind may run only once, since a second call throws.
 */
package com.dalsaren.module.common.circles.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CirclesMyAct_ViewBinding implements Unbinder {
  private CirclesMyAct target;

  private View topImgBackView;

  @UiThread
  public CirclesMyAct_ViewBinding(CirclesMyAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirclesMyAct_ViewBinding(final CirclesMyAct target, View source) {
    this.target = target;

    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.circles_my_act_tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.circles_my_act_srl, "field 'srl'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackView = view;
    // Clicks reach onClick through ButterKnife's debouncing listener, in addition to the
    // LimitFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclesMyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.tabLayout = null;
    target.srl = null;

    // Removing the listener drops the view's reference back to the activity.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
  }
}
