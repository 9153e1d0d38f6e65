/*
 * Binds ExpertDtlAct's view fields to views found by id and routes taps on the share icon and the
 * chat button to the activity's onClick. The constructor must run after the activity's layout is
 * set, because every lookup is required and fails on a missing id. The two clickable views are
 * kept in fields so unbind can remove their listeners after clearing every view field.
 */
package com.dalsaren.module.common.expert.activity.expertDtl;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertDtlAct_ViewBinding implements Unbinder {
    private ExpertDtlAct target;

    /**
     * The share icon view, kept only so unbind can detach its listener.
     */
    private View view7f090962;
    /**
     * The chat button view, kept for the same reason.
     */
    private View view7f0903b4;

    public ExpertDtlAct_ViewBinding(ExpertDtlAct target) {
        // With no explicit source, views are looked up under the window's decor view, which spans
        // the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    public ExpertDtlAct_ViewBinding(final ExpertDtlAct target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.expert_dtl_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolTitleTv = Utils.findRequiredViewAsType(source, R.id.expert_dtl_toolbar_title, "field 'toolTitleTv'", TextView.class);
        View view;
        // findRequiredView followed by castView is used here because the raw view is also needed
        // to attach the click listener.
        view = Utils.findRequiredView(source, R.id.top_img_right, "field 'toolRightImg' and method 'onClick'");
        target.toolRightImg = Utils.castView(view, R.id.top_img_right, "field 'toolRightImg'", ImageView.class);
        view7f090962 = view;
        // ButterKnife's debounced listener wraps the tap, and onClick still applies its own
        // LimitFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.srl = Utils.findRequiredViewAsType(source, R.id.house_detail_ptr_frame, "field 'srl'", SmartRefreshLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.expert_dtl_CollapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.expert_dtl_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.expert_dtl_tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.expert_dtl_frame, "field 'frameLayout'", FrameLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.expert_expert_dtl_top_layout, "field 'topLayout'", RelativeLayout.class);
        target.iconImg = Utils.findRequiredViewAsType(source, R.id.expert_dtl_top_icon, "field 'iconImg'", CircularImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.expert_dtl_top_title_tv, "field 'nameTv'", TextView.class);
        target.doTv = Utils.findRequiredViewAsType(source, R.id.expert_dtl_top_do_tv, "field 'doTv'", TextView.class);
        target.typeTv1 = Utils.findRequiredViewAsType(source, R.id.expert_dtl_top_tv_1, "field 'typeTv1'", TextView.class);
        target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.expert_dtl_top_tv_2, "field 'typeTv2'", TextView.class);
        target.typeTv3 = Utils.findRequiredViewAsType(source, R.id.expert_dtl_top_tv_3, "field 'typeTv3'", TextView.class);
        // Same pattern as the share icon, so both taps end up in the single onClick.
        view = Utils.findRequiredView(source, R.id.expert_dtl_btn_tv, "field 'callBtn' and method 'onClick'");
        target.callBtn = Utils.castView(view, R.id.expert_dtl_btn_tv, "field 'callBtn'", TextView.class);
        view7f0903b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExpertDtlAct target = this.target;
        // A second unbind throws; target is cleared before the fields, so any later call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolTitleTv = null;
        target.toolRightImg = null;
        target.srl = null;
        target.toolbarLayout = null;
        target.appBarLayout = null;
        target.tabLayout = null;
        target.frameLayout = null;
        target.topLayout = null;
        target.iconImg = null;
        target.nameTv = null;
        target.doTv = null;
        target.typeTv1 = null;
        target.typeTv2 = null;
        target.typeTv3 = null;
        target.callBtn = null;

        // Removing the listeners stops these views from holding the activity through the captured
        // target.
        view7f090962.setOnClickListener(null);
        view7f090962 = null;
        view7f0903b4.setOnClickListener(null);
        view7f0903b4 = null;
    }
}
