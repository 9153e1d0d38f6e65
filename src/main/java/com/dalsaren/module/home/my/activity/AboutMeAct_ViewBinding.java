/*
 * Connects AboutMeAct to its layout. It finds four text views and assigns them to the activity's
 * fields, then attaches a debouncing click listener to eight views that forwards each click to the
 * activity's onClick. A reference to every clickable view is kept so unbind can detach those
 * listeners, null the fields and release the activity; unbind may run only once.
 */
package com.dalsaren.module.home.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class AboutMeAct_ViewBinding implements Unbinder {
  private AboutMeAct target;

  /**
   * One field per clickable view, each held only so unbind can remove its listener.
   */
  private View topImgBackView;

  private View aboutMeLayoutLV2View;

  private View aboutMeLayoutL1View;

  private View aboutMeLayoutL2View;

  private View aboutMeLayoutL3View;

  private View aboutMeLayoutL4View;

  private View aboutMeLayoutL5View;

  private View aboutMeTvCompanyView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * is constructed.
   */
  public AboutMeAct_ViewBinding(AboutMeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a view id missing from the given layout makes binding fail at
   * once instead of leaving a null field.
   */
  public AboutMeAct_ViewBinding(AboutMeAct target, View source) {
    this.target = target;

    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.curVerTv = Utils.findRequiredViewAsType(source, R.id.about_me_tv_l_v1, "field 'curVerTv'", TextView.class);
    target.netVerTv = Utils.findRequiredViewAsType(source, R.id.about_me_tv_l_v2, "field 'netVerTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.about_me_tv_l_4, "field 'telTv'", TextView.class);
    View view;
    // The clickable views below have no field on the activity; only the listener is attached, and
    // the view is remembered here.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackView = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession before calling
    // doClick; the activity then applies its own LimitFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_layout_l_v2, "method 'onClick'");
    aboutMeLayoutLV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_layout_l_1, "method 'onClick'");
    aboutMeLayoutL1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_layout_l_2, "method 'onClick'");
    aboutMeLayoutL2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_layout_l_3, "method 'onClick'");
    aboutMeLayoutL3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_layout_l_4, "method 'onClick'");
    aboutMeLayoutL4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_layout_l_5, "method 'onClick'");
    aboutMeLayoutL5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_tv_company, "method 'onClick'");
    aboutMeTvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeAct target = this.target;
    // A second call throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.curVerTv = null;
    target.netVerTv = null;
    target.telTv = null;

    // Removing each listener stops these views from calling back into the activity after
    // unbinding.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    aboutMeLayoutLV2View.setOnClickListener(null);
    aboutMeLayoutLV2View = null;
    aboutMeLayoutL1View.setOnClickListener(null);
    aboutMeLayoutL1View = null;
    aboutMeLayoutL2View.setOnClickListener(null);
    aboutMeLayoutL2View = null;
    aboutMeLayoutL3View.setOnClickListener(null);
    aboutMeLayoutL3View = null;
    aboutMeLayoutL4View.setOnClickListener(null);
    aboutMeLayoutL4View = null;
    aboutMeLayoutL5View.setOnClickListener(null);
    aboutMeLayoutL5View = null;
    aboutMeTvCompanyView.setOnClickListener(null);
    aboutMeTvCompanyView = null;
  }
}
