/*
 * Binds BrandMgrEditAct's views and clicks in the Butter Knife style. The constructor looks up
 * each view by id in the source view and assigns it to the activity's field. For four views it
 * also installs a listener that forwards to target.onClick. It keeps those four views so that
 * unbind can detach their listeners, and unbind then nulls every field it set. unbind may run only
 * once.
 */
package com.dalsaren.module.brand.activity.mgr;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandMgrEditAct_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which uses null here to detect a second call.
   */
  private BrandMgrEditAct target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewMonthTv1;

  private View viewUnitTv;

  private View viewTopImgBack;

  private View viewCommitBtn;

  /**
   * With no source view given, lookups start from the window's decor view.
   */
  public BrandMgrEditAct_ViewBinding(BrandMgrEditAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandMgrEditAct_ViewBinding(final BrandMgrEditAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has a different type.
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.brand_state_item, "field 'stateLayout'", RelativeLayout.class);
    // monthTv1 is both a field and a click source, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.brand_mgr_edit_months_tv1, "field 'monthTv1' and method 'onClick'");
    target.monthTv1 = Utils.castView(view, R.id.brand_mgr_edit_months_tv1, "field 'monthTv1'", TextView.class);
    viewMonthTv1 = view;
    // DebouncingOnClickListener swallows a click that arrives right after another; onClick then
    // applies LimitFastClick as a second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_mgr_edit_yield_unit_tv, "field 'unitTv' and method 'onClick'");
    target.unitTv = Utils.castView(view, R.id.brand_mgr_edit_yield_unit_tv, "field 'unitTv'", TextView.class);
    viewUnitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yieldEt = Utils.findRequiredViewAsType(source, R.id.brand_mgr_edit_yield_et, "field 'yieldEt'", AutoCompleteTextView.class);
    target.priceEt1 = Utils.findRequiredViewAsType(source, R.id.brand_mgr_edit_et_price1, "field 'priceEt1'", AutoCompleteTextView.class);
    target.priceEt2 = Utils.findRequiredViewAsType(source, R.id.brand_mgr_edit_et_price2, "field 'priceEt2'", AutoCompleteTextView.class);
    // The back and commit buttons have no field; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    viewTopImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_mgr_edit_commit_btn, "method 'onClick'");
    viewCommitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandMgrEditAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.stateLayout = null;
    target.monthTv1 = null;
    target.unitTv = null;
    target.yieldEt = null;
    target.priceEt1 = null;
    target.priceEt2 = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewMonthTv1.setOnClickListener(null);
    viewMonthTv1 = null;
    viewUnitTv.setOnClickListener(null);
    viewUnitTv = null;
    viewTopImgBack.setOnClickListener(null);
    viewTopImgBack = null;
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
  }
}
