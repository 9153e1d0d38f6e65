/*
 * Binds ServerCategoryAct's views with ButterKnife. The constructor finds each required view in
 * the source view and stores it in the activity's fields. It also gives the back button, the right
 * header button and the sort bar a debouncing click listener that forwards to the activity's
 * onClick. unbind clears those fields and listeners and works only once.
 */
package com.dalsaren.module.home.goods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ServerCategoryAct_ViewBinding implements Unbinder {
  private ServerCategoryAct target;

  private View view6d5;

  private View view7b2;

  private View view7a9;

  public ServerCategoryAct_ViewBinding(ServerCategoryAct target) {
    // With no source view given, the activity window's decor view is the root searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public ServerCategoryAct_ViewBinding(final ServerCategoryAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string is used in that
    // error.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.top_img_back, "field 'backBtn'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    view6d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.top_img_right, "field 'shareBtn'", ImageView.class);
    view7b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeRV = Utils.findRequiredViewAsType(source, R.id.home_server_detail_type_rv, "field 'typeRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.server_detail_layout_change_1, "field 'changeLayout' and method 'onClick'");
    target.changeLayout = Utils.castView(view, R.id.server_detail_layout_change_1, "field 'changeLayout'", RelativeLayout.class);
    view7a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.server_detail_change_title_tv, "field 'changeTv'", TextView.class);
    target.detailRV = Utils.findRequiredViewAsType(source, R.id.home_server_detail_rv, "field 'detailRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServerCategoryAct target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.shareBtn = null;
    target.typeRV = null;
    target.changeLayout = null;
    target.changeTv = null;
    target.detailRV = null;

    // Removing the listeners drops the views' references back to the activity.
    view6d5.setOnClickListener(null);
    view6d5 = null;
    view7b2.setOnClickListener(null);
    view7b2 = null;
    view7a9.setOnClickListener(null);
    view7a9 = null;
  }
}
