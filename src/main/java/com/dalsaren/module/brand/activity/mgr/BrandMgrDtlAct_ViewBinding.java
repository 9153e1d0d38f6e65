/*
 * Attaches the detail screen's views and click handlers to BrandMgrDtlAct from its view tree, and
 * detaches them in unbind. The constructor finds each required view by id and assigns it to the
 * matching activity field. The back, sellout and update buttons each go through
 * DebouncingOnClickListener to the activity's single onClick, which switches on the view id. The
 * three view fields keep those buttons so that unbind can clear their listeners.
 */
package com.dalsaren.module.brand.activity.mgr;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandMgrDtlAct_ViewBinding implements Unbinder {
  private BrandMgrDtlAct target;

  private View view2131296679;

  private View view2131298656;

  private View view2131296681;

  public BrandMgrDtlAct_ViewBinding(BrandMgrDtlAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required one, so the layout must contain all nine ids used below.
   */
  public BrandMgrDtlAct_ViewBinding(final BrandMgrDtlAct target, View source) {
    this.target = target;

    View view;
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.brand_mgr_item_times_tv, "field 'timesTv'", TextView.class);
    target.yieldTv = Utils.findRequiredViewAsType(source, R.id.brand_mgr_item_yield_tv, "field 'yieldTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.brand_mgr_item_price_tv, "field 'priceTv'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.brand_state_item, "field 'statusLayout'", RelativeLayout.class);
    target.sellLayout = Utils.findRequiredViewAsType(source, R.id.brand_mgr_dtl_sellout_layout, "field 'sellLayout'", RelativeLayout.class);
    // All three buttons share one onClick, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_mgr_dtl_sellout_btn, "method 'onClick'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_mgr_dtl_update_btn, "method 'onClick'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandMgrDtlAct target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.timesTv = null;
    target.yieldTv = null;
    target.priceTv = null;
    target.statusLayout = null;
    target.sellLayout = null;

    // Removing the listeners drops the references to the activity held by the anonymous listeners.
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
