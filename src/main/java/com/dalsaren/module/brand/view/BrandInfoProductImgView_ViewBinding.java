/*
 * Connects a BrandInfoProductImgView to its inflated item, assigning the two image views and the
 * title from the source view, and clears those assignments again in unbind.
 */
package com.dalsaren.module.brand.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandInfoProductImgView_ViewBinding implements Unbinder {
  private BrandInfoProductImgView target;

  /**
   * Throws if any of the three ids is missing from source or has the wrong type.
   */
  public BrandInfoProductImgView_ViewBinding(BrandInfoProductImgView target, View source) {
    this.target = target;

    target.img1 = Utils.findRequiredViewAsType(source, R.id.brand_info_product_img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.brand_info_product_img_2, "field 'img2'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.brand_info_product_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandInfoProductImgView target = this.target;
    // A repeated unbind fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.titleTv = null;
  }
}
