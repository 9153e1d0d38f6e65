/*
 * Connects a BrandStateView to its row: the constructor assigns the six widgets from the source
 * view and routes button clicks to the target's onClick through a debouncing listener. unbind
 * clears the fields and detaches that listener, and may run only once.
 */
package com.dalsaren.module.brand.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandStateView_ViewBinding implements Unbinder {
  private BrandStateView target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View optBtnView;

  public BrandStateView_ViewBinding(BrandStateView target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.brand_state_time_tv, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.brand_state_item_state, "field 'stateTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.brand_state_item_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.brand_state_item_name, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.brand_state_item_type, "field 'typeTv'", TextView.class);
    // The button view is found once and then used both as the optTv field and as the click source.
    view = Utils.findRequiredView(source, R.id.brand_state_item_btn, "field 'optTv' and method 'onClick'");
    // Throws if the view with this id is not a TextView.
    target.optTv = Utils.castView(view, R.id.brand_state_item_btn, "field 'optTv'", TextView.class);
    optBtnView = view;
    // The debouncing listener ignores rapid repeat clicks before onClick and its own fast-click
    // check run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.stateTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.typeTv = null;
    target.optTv = null;

    // Removing the listener drops its reference to the target, so a detached row no longer calls
    // onClick.
    optBtnView.setOnClickListener(null);
    optBtnView = null;
  }
}
