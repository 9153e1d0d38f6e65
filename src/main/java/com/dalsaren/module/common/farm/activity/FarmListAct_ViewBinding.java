/*
 * Finds FarmListAct's views by id, stores them in its fields and attaches click listeners that all
 * forward to target.onClick, which tells the buttons apart by view id. The views that hold
 * listeners are kept so unbind can detach them and clear every field it set.
 */
package com.dalsaren.module.common.farm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsaren.R;

/**
 * Binds FarmListAct's views and routes back, share and the category picker to onClick. unbind may run
 * only once.
 */
public class FarmListAct_ViewBinding implements Unbinder {
  private FarmListAct target;

  private View viewTopImgRight;
  private View viewTopImgBack;
  private View viewFarmListTabLayout;

  public FarmListAct_ViewBinding(FarmListAct target) {
    // With no source given, lookups search the activity's whole decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FarmListAct_ViewBinding(final FarmListAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if no view has that id or the view is not of the stated type;
    // the string names the field in that error.
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // top_img_right is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
    target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
    viewTopImgRight = view;
    // Clicks pass through Butter Knife's DebouncingOnClickListener before reaching onClick, which
    // applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.farm_list_tab_tv, "field 'tabTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.farm_list_rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.farm_list_srl, "field 'srl'", SmartRefreshLayout.class);
    // The back button and the tab layout are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    viewTopImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.farm_list_tab_layout, "method 'onClick'");
    viewFarmListTabLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FarmListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.toptxt = null;
    target.topRightImg = null;
    target.tabTv = null;
    target.recyclerView = null;
    target.srl = null;
    // Listeners are removed so the views no longer refer back to the activity through the
    // anonymous listener classes.
    viewTopImgRight.setOnClickListener(null);
    viewTopImgRight = null;
    viewTopImgBack.setOnClickListener(null);
    viewTopImgBack = null;
    viewFarmListTabLayout.setOnClickListener(null);
    viewFarmListTabLayout = null;
  }
}
