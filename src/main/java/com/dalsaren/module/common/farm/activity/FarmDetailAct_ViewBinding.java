/*
 * Binds FarmDetailAct's view fields to views under source by id, and makes back, share, the phone
 * text and the collect container call target.onClick. Butterknife's findRequired helpers throw
 * when an id is missing or its view has the wrong type, so every listed id must exist in the
 * layout. The four clickable views are kept in fields so unbind can detach their listeners. unbind
 * nulls the target's view fields and those listeners; after the first call, target is null, so a
 * second call throws.
 */
package com.dalsaren.module.common.farm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Binds FarmDetailAct's views and routes back, share, the phone and the collect button to onClick.
 * unbind may run only once.
 */
public class FarmDetailAct_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated unbind is detected.
   */
  private FarmDetailAct target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewTopImgRight;
  private View viewFarmDetailTel;
  private View viewTopImgBack;
  private View viewFarmDetailCollect;

  public FarmDetailAct_ViewBinding(FarmDetailAct target) {
    // With this constructor the window's decor view is the lookup root, so all ids are searched
    // across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FarmDetailAct_ViewBinding(final FarmDetailAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // One view serves as both a field and a click source; the description string names both, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
    target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
    viewTopImgRight = view;
    // Butterknife's debouncing listener ignores a click that arrives before it re-enables itself
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.farm_detail_img, "field 'img'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.farm_detail_name, "field 'nameTv'", TextView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.farm_detail_category, "field 'categoryTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.farm_detail_addr, "field 'addrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.farm_detail_tel, "field 'telTv' and method 'onClick'");
    target.telTv = Utils.castView(view, R.id.farm_detail_tel, "field 'telTv'", TextView.class);
    viewFarmDetailTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contTv = Utils.findRequiredViewAsType(source, R.id.farm_detail_cont, "field 'contTv'", TextView.class);
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.farm_detail_collect_img, "field 'collectImg'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.farm_detail_collect_tv, "field 'collectTv'", TextView.class);
    // The back button gets only a listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    viewTopImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collect container is a separate view from the icon and label bound above; only the
    // container takes clicks.
    view = Utils.findRequiredView(source, R.id.farm_detail_collect, "method 'onClick'");
    viewFarmDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FarmDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails at the check above.
    this.target = null;

    target.toptxt = null;
    target.topRightImg = null;
    target.img = null;
    target.nameTv = null;
    target.categoryTv = null;
    target.addrTv = null;
    target.telTv = null;
    target.contTv = null;
    target.collectImg = null;
    target.collectTv = null;
    // Each anonymous listener holds target, so removing it stops the views from keeping the
    // activity reachable.
    viewTopImgRight.setOnClickListener(null);
    viewTopImgRight = null;
    viewFarmDetailTel.setOnClickListener(null);
    viewFarmDetailTel = null;
    viewTopImgBack.setOnClickListener(null);
    viewTopImgBack = null;
    viewFarmDetailCollect.setOnClickListener(null);
    viewFarmDetailCollect = null;
  }
}
