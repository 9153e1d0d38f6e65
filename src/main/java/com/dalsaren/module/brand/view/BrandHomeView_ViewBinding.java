/*
 * Connects a BrandHomeView to its row layout: the constructor looks up four ids in the source view
 * and assigns them to the target's fields, and unbind clears those fields. It is used only once
 * per target; a second unbind throws.
 */
package com.dalsaren.module.brand.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandHomeView_ViewBinding implements Unbinder {
  private BrandHomeView target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given type, so
   * the layout must hold all four.
   */
  public BrandHomeView_ViewBinding(BrandHomeView target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.brand_home_item_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.brand_home_item_name, "field 'nameTv'", TextView.class);
    target.locTv = Utils.findRequiredViewAsType(source, R.id.brand_home_item_loc, "field 'locTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.brand_home_item_tv, "field 'labelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandHomeView target = this.target;
    // Stops a second unbind; dropping this reference first makes a repeated call fail instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while BrandHomeView stays referenced.
    target.headImg = null;
    target.nameTv = null;
    target.locTv = null;
    target.labelTv = null;
  }
}
