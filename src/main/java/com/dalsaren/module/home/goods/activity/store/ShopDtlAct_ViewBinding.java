/*
 * Connects ShopDtlAct's bound fields to the views in its layout. It sends clicks on the share
 * icon, the call button and the favourite button to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the activity has set
 * its content view. Each lookup is required and throws if the id is missing or the view has
 * another type. unbind clears every field and listener and may run only once.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDtlAct_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private ShopDtlAct target;

    /**
     * These hold the three clickable views so unbind can still remove their listeners after the
     * target's fields are set to null.
     */
    private View view7f090962;
    private View view7f0904e0;
    private View view7f0904e1;

    public ShopDtlAct_ViewBinding(ShopDtlAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopDtlAct_ViewBinding(final ShopDtlAct target, View source) {
        this.target = target;

        View view;
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.house_act_CollapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.house_act_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolTitleTv = Utils.findRequiredViewAsType(source, R.id.house_act_toolbar_title, "field 'toolTitleTv'", TextView.class);
        // Uses findRequiredView and then castView because this view is needed twice, as a typed
        // field and as the holder of the click listener. The description names both the field and
        // the method for the error message.
        view = Utils.findRequiredView(source, R.id.top_img_right, "field 'toolRightImg' and method 'onClick'");
        target.toolRightImg = Utils.castView(view, R.id.top_img_right, "field 'toolRightImg'", ImageView.class);
        view7f090962 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick. This is
        // a first check, and the activity then applies its own LimitFastClick check.
        view7f090962.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.srl = Utils.findRequiredViewAsType(source, R.id.house_detail_ptr_frame, "field 'srl'", SmartRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.house_act_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.house_act_tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.house_act_frame, "field 'frameLayout'", FrameLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.house_detail_layout_bottom, "field 'bottomLayout'", LinearLayout.class);
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.house_dtl_title_bg_layout, "field 'bgLayout'", RelativeLayout.class);
        target.iconImg = Utils.findRequiredViewAsType(source, R.id.hosue_act_img_icon, "field 'iconImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.house_act_title_tv, "field 'titleTv'", TextView.class);
        target.doTv = Utils.findRequiredViewAsType(source, R.id.house_act_do_tv, "field 'doTv'", TextView.class);
        target.locTv = Utils.findRequiredViewAsType(source, R.id.house_act_tv_1, "field 'locTv'", TextView.class);
        target.dealTv = Utils.findRequiredViewAsType(source, R.id.house_act_tv_2, "field 'dealTv'", TextView.class);
        target.goodTv = Utils.findRequiredViewAsType(source, R.id.house_act_tv_3, "field 'goodTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_detail_btn_call, "field 'callBtn' and method 'onClick'");
        target.callBtn = Utils.castView(view, R.id.house_detail_btn_call, "field 'callBtn'", LinearLayout.class);
        view7f0904e0 = view;
        view7f0904e0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_detail_btn_star, "field 'starBtn' and method 'onClick'");
        target.starBtn = Utils.castView(view, R.id.house_detail_btn_star, "field 'starBtn'", LinearLayout.class);
        view7f0904e1 = view;
        view7f0904e1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.starBtnImg = Utils.findRequiredViewAsType(source, R.id.house_detail_btn_star_img, "field 'starBtnImg'", ImageView.class);
        target.starBtnTv = Utils.findRequiredViewAsType(source, R.id.house_detail_btn_star_tv, "field 'starBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopDtlAct target = this.target;
        // Calling unbind a second time throws here instead of clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLayout = null;
        target.toolbar = null;
        target.toolTitleTv = null;
        target.toolRightImg = null;
        target.srl = null;
        target.appBarLayout = null;
        target.tabLayout = null;
        target.frameLayout = null;
        target.bottomLayout = null;
        target.bgLayout = null;
        target.iconImg = null;
        target.titleTv = null;
        target.doTv = null;
        target.locTv = null;
        target.dealTv = null;
        target.goodTv = null;
        target.callBtn = null;
        target.starBtn = null;
        target.starBtnImg = null;
        target.starBtnTv = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold the activity.
        view7f090962.setOnClickListener(null);
        view7f090962 = null;
        view7f0904e0.setOnClickListener(null);
        view7f0904e0 = null;
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
    }
}
