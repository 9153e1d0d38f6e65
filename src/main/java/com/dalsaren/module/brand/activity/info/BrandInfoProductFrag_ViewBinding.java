/*
 * Links BrandInfoProductFrag's annotated fields to views in an inflated layout and sends clicks on
 * the five image views to the fragment's onClick. The constructor looks up each required view by
 * id and stores it on the target. For each clickable view it also keeps the view in its own field
 * and attaches a debouncing listener. unbind undoes this by nulling the target's fields and
 * detaching those listeners. It works only once, because target is cleared before anything else
 * and a second call throws.
 */
package com.dalsaren.module.brand.activity.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BrandInfoProductFrag_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks the bindings as cleared.
   */
  private BrandInfoProductFrag target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View logoImg1ClickView;

  private View logoImg2ClickView;

  private View logoImg3ClickView;

  private View markerImg1ClickView;

  private View markerImg2ClickView;

  public BrandInfoProductFrag_ViewBinding(final BrandInfoProductFrag target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has the wrong type. The quoted description names the
    // field in that error message.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_1, "field 'productNameTv'", TextView.class);
    target.productCateTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_2, "field 'productCateTv'", TextView.class);
    target.productTimeTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_3, "field 'productTimeTv'", TextView.class);
    target.productIndustryTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_4, "field 'productIndustryTv'", TextView.class);
    target.productScaleTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_5, "field 'productScaleTv'", TextView.class);
    target.productYieldTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_6, "field 'productYieldTv'", TextView.class);
    target.productSaleAreaTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_7, "field 'productSaleAreaTv'", TextView.class);
    target.productValidityTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_tv_cont_8, "field 'productValidityTv'", TextView.class);
    target.productValidityLayout = Utils.findRequiredViewAsType(source, R.id.brand_info_product_layout_8, "field 'productValidityLayout'", RelativeLayout.class);
    // Clickable views are found without a type first, so the same view both gets the listener and
    // is cast into the field. The description names both uses.
    view = Utils.findRequiredView(source, R.id.brand_info_product_logo_img_1, "field 'productLogoImg1' and method 'onClick'");
    target.productLogoImg1 = Utils.castView(view, R.id.brand_info_product_logo_img_1, "field 'productLogoImg1'", RoundedImageView.class);
    logoImg1ClickView = view;
    // The debouncing listener filters out rapid repeat clicks and then hands the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_info_product_logo_img_2, "field 'productLogoImg2' and method 'onClick'");
    target.productLogoImg2 = Utils.castView(view, R.id.brand_info_product_logo_img_2, "field 'productLogoImg2'", RoundedImageView.class);
    logoImg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_info_product_logo_img_3, "field 'productLogoImg3' and method 'onClick'");
    target.productLogoImg3 = Utils.castView(view, R.id.brand_info_product_logo_img_3, "field 'productLogoImg3'", RoundedImageView.class);
    logoImg3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_info_product_marker_img_1, "field 'productMarkerImg1' and method 'onClick'");
    target.productMarkerImg1 = Utils.castView(view, R.id.brand_info_product_marker_img_1, "field 'productMarkerImg1'", RoundedImageView.class);
    markerImg1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_info_product_marker_img_2, "field 'productMarkerImg2' and method 'onClick'");
    target.productMarkerImg2 = Utils.castView(view, R.id.brand_info_product_marker_img_2, "field 'productMarkerImg2'", RoundedImageView.class);
    markerImg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.brand_info_product_other_layout, "field 'otherLayout'", LinearLayout.class);
    target.otherRv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_other_rv, "field 'otherRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandInfoProductFrag target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTv = null;
    target.productCateTv = null;
    target.productTimeTv = null;
    target.productIndustryTv = null;
    target.productScaleTv = null;
    target.productYieldTv = null;
    target.productSaleAreaTv = null;
    target.productValidityTv = null;
    target.productValidityLayout = null;
    target.productLogoImg1 = null;
    target.productLogoImg2 = null;
    target.productLogoImg3 = null;
    target.productMarkerImg1 = null;
    target.productMarkerImg2 = null;
    target.otherLayout = null;
    target.otherRv = null;

    // Each anonymous listener captures the fragment, so it is removed here to stop the views from
    // keeping the fragment reachable after unbinding.
    logoImg1ClickView.setOnClickListener(null);
    logoImg1ClickView = null;
    logoImg2ClickView.setOnClickListener(null);
    logoImg2ClickView = null;
    logoImg3ClickView.setOnClickListener(null);
    logoImg3ClickView = null;
    markerImg1ClickView.setOnClickListener(null);
    markerImg1ClickView = null;
    markerImg2ClickView.setOnClickListener(null);
    markerImg2ClickView = null;
  }
}
