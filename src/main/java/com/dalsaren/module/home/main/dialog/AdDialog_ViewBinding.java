/*
 * Finds the dialog's banner and close image in the inflated layout, assigns them to the dialog's
 * fields, and forwards close-image clicks to onViewClicked through a debouncing listener; unbind
 * reverses all of this.
 */
package com.dalsaren.module.home.main.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

import ezy.ui.view.BannerView;

public class AdDialog_ViewBinding implements Unbinder {
  private AdDialog target;

  private View cannelImgView;

  public AdDialog_ViewBinding(AdDialog target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.ad_dlg_banner, "field 'bannerView'", BannerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ad_dlg_img, "field 'cannelImg' and method 'onViewClicked'");
    target.cannelImg = Utils.castView(view, R.id.ad_dlg_img, "field 'cannelImg'", ImageView.class);
    // Kept so unbind can detach the click listener after the dialog's fields are cleared.
    cannelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdDialog target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.cannelImg = null;

    cannelImgView.setOnClickListener(null);
    cannelImgView = null;
  }
}
