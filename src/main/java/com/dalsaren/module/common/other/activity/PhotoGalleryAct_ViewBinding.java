/*
 * Looks up the RecyclerViewPager by id under the given root, or under the window's decor view by
 * default, and assigns it to PhotoGalleryAct.viewpager. unbind clears that field once and throws
 * if called again.
 */
package com.dalsaren.module.common.other.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class PhotoGalleryAct_ViewBinding implements Unbinder {
  private PhotoGalleryAct target;

  public PhotoGalleryAct_ViewBinding(PhotoGalleryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryAct_ViewBinding(PhotoGalleryAct target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", RecyclerViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoGalleryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
