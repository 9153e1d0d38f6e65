/*
 * Connects PhotoAct's annotated fields and its click handler to views found under a root view.
 * Each field is looked up by id and cast to its declared type. The photo view and the back icon
 * get debouncing listeners that forward to PhotoAct.onClick. unbind undoes all of this exactly
 * once, clearing the fields and listeners; a second call throws.
 */
package com.dalsaren.module.common.other.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoAct_ViewBinding implements Unbinder {
  private PhotoAct target;

  private View viewPhotoView;

  private View viewTopImgBack;

  public PhotoAct_ViewBinding(PhotoAct target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAct_ViewBinding(final PhotoAct target, View source) {
    this.target = target;

    View view;
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.top_img_right, "field 'shareImg'", ImageView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_act_layout, "field 'photoLayout'", RelativeLayout.class);
    // The photo view is both a field and a click target, so the raw view is kept in viewPhotoView
    // to let unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.photo_act_photoview, "field 'photoView' and method 'onClick'");
    target.photoView = Utils.castView(view, R.id.photo_act_photoview, "field 'photoView'", PhotoView.class);
    viewPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.subscaleview = Utils.findRequiredViewAsType(source, R.id.photo_act_subscaleview, "field 'subscaleview'", SubsamplingScaleImageView.class);
    // The back icon has no field in PhotoAct. Only its listener is set, and the view is kept so
    // unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    viewTopImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAct target = this.target;
    // target also marks whether the binding is active: it becomes null after the first unbind, so
    // a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImg = null;
    target.photoLayout = null;
    target.photoView = null;
    target.subscaleview = null;

    viewPhotoView.setOnClickListener(null);
    viewPhotoView = null;
    viewTopImgBack.setOnClickListener(null);
    viewTopImgBack = null;
  }
}
