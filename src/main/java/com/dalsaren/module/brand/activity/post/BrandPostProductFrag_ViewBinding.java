/*
 * Binds the views of a brand product posting screen into fields of a BrandPostProductFrag and
 * routes clicks from seven of them to its single onClick method, then undoes both on unbind. The
 * constructor looks up each view by id in the given root and casts it to the field's declared
 * type. For each clickable view it also installs a debouncing listener and keeps the view in a
 * private reference. unbind may be called at most once, after which the target's view fields are
 * null and those listeners are removed.
 */
package com.dalsaren.module.brand.activity.post;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandPostProductFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and the clicks; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private BrandPostProductFrag target;

  /**
   * Views that carry click listeners, held here so unbind can detach them; topImgBackRef is the
   * only one whose view is not also stored in a field of the target.
   */
  private View areaAddLayoutRef;
  private View firIndustryRbtnRef;
  private View secIndustryRbtnRef;
  private View scaleUnitTvRef;
  private View yieldUnitTvRef;
  private View nextBtnRef;
  private View topImgBackRef;

  /**
   * source is the root view to search. Every lookup is required, so a layout missing any of these
   * ids, or holding one of an incompatible type, makes construction throw instead of leaving a
   * null field. The description strings only name the field or method in that error message.
   */
  public BrandPostProductFrag_ViewBinding(final BrandPostProductFrag target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.bp_product_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.bp_product_tv_brand_cont, "field 'brandTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.bp_product_tv_et_name, "field 'nameEt'", AutoCompleteTextView.class);
    target.typeEt = Utils.findRequiredViewAsType(source, R.id.bp_product_tv_et_type, "field 'typeEt'", AutoCompleteTextView.class);
    target.monthsRv = Utils.findRequiredViewAsType(source, R.id.bp_product_rv_months, "field 'monthsRv'", RecyclerView.class);
    // Clickable views are first found as plain Views and then cast, so the same instance can go
    // both into the target's field and into the reference unbind uses.
    view = Utils.findRequiredView(source, R.id.bp_product_layout_area_add, "field 'areaAddLayout' and method 'onClick'");
    target.areaAddLayout = Utils.castView(view, R.id.bp_product_layout_area_add, "field 'areaAddLayout'", LinearLayout.class);
    areaAddLayoutRef = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been
    // dispatched, so a double tap calls onClick once. Every listener here forwards to the same
    // onClick, which must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.areaRv = Utils.findRequiredViewAsType(source, R.id.bp_product_rv_area, "field 'areaRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bp_product_tv_rbtn1_industry, "field 'firIndustryRbtn' and method 'onClick'");
    target.firIndustryRbtn = Utils.castView(view, R.id.bp_product_tv_rbtn1_industry, "field 'firIndustryRbtn'", AppCompatRadioButton.class);
    firIndustryRbtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bp_product_tv_rbtn2_industry, "field 'secIndustryRbtn' and method 'onClick'");
    target.secIndustryRbtn = Utils.castView(view, R.id.bp_product_tv_rbtn2_industry, "field 'secIndustryRbtn'", AppCompatRadioButton.class);
    secIndustryRbtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scaleIndustryEt = Utils.findRequiredViewAsType(source, R.id.bp_product_et_industry_scale, "field 'scaleIndustryEt'", AutoCompleteTextView.class);
    target.yieldIndustryEt = Utils.findRequiredViewAsType(source, R.id.bp_product_et_industry_yield, "field 'yieldIndustryEt'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.bp_product_tv_industry_scale, "field 'scaleUnitTv' and method 'onClick'");
    target.scaleUnitTv = Utils.castView(view, R.id.bp_product_tv_industry_scale, "field 'scaleUnitTv'", TextView.class);
    scaleUnitTvRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bp_product_tv_industry_yield, "field 'yieldUnitTv' and method 'onClick'");
    target.yieldUnitTv = Utils.castView(view, R.id.bp_product_tv_industry_yield, "field 'yieldUnitTv'", TextView.class);
    yieldUnitTvRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yieldIndustryLayout = Utils.findRequiredViewAsType(source, R.id.bp_product_layout_industry_yield, "field 'yieldIndustryLayout'", RelativeLayout.class);
    target.scaleIndustryLayout = Utils.findRequiredViewAsType(source, R.id.bp_product_layout_industry_scale, "field 'scaleIndustryLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bp_product_next, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.bp_product_next, "field 'nextBtn'", AppCompatButton.class);
    nextBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is bound only for its click, with no field on the target.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields and removes every listener set in the constructor, so the views
   * no longer call into the fragment.
   */
  @Override
  public void unbind() {
    BrandPostProductFrag target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    target.toptxt = null;
    target.scrollView = null;
    target.brandTv = null;
    target.nameEt = null;
    target.typeEt = null;
    target.monthsRv = null;
    target.areaAddLayout = null;
    target.areaRv = null;
    target.firIndustryRbtn = null;
    target.secIndustryRbtn = null;
    target.scaleIndustryEt = null;
    target.yieldIndustryEt = null;
    target.scaleUnitTv = null;
    target.yieldUnitTv = null;
    target.yieldIndustryLayout = null;
    target.scaleIndustryLayout = null;
    target.nextBtn = null;

    // Each listener is set to null before its reference is dropped, because the anonymous
    // listeners capture the target and would otherwise keep it reachable through the views.
    areaAddLayoutRef.setOnClickListener(null);
    areaAddLayoutRef = null;
    firIndustryRbtnRef.setOnClickListener(null);
    firIndustryRbtnRef = null;
    secIndustryRbtnRef.setOnClickListener(null);
    secIndustryRbtnRef = null;
    scaleUnitTvRef.setOnClickListener(null);
    scaleUnitTvRef = null;
    yieldUnitTvRef.setOnClickListener(null);
    yieldUnitTvRef = null;
    nextBtnRef.setOnClickListener(null);
    nextBtnRef = null;
    topImgBackRef.setOnClickListener(null);
    topImgBackRef = null;
  }
}
