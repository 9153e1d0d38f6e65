/*
 * Connects BrandInfoAct's @BindView fields and @OnClick handler to the views of its layout,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id
 * under the source view and casts it to the field's type. For the three clickable ids (share icon,
 * logo and bottom bar) it installs a DebouncingOnClickListener that forwards to target.onClick.
 * unbind undoes all of this a single time, clearing the fields and removing the listeners.
 */
package com.dalsaren.module.brand.activity.info;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p><b>Package:</b> com.dalsaren.module.brand.activity.info </p>
 * <p><b>Classname:</b> BrandInfoAct_ViewBinding </p>
 */

public class BrandInfoAct_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    private BrandInfoAct target;
    /**
     * The clickable views are kept here so unbind can remove their listeners. The bottom layout
     * has no field on the activity, so bottomLayoutView is its only reference.
     */
    private View toolRightView;
    private View titleImgView;
    private View bottomLayoutView;

    /**
     * Uses the window's decor view as the root, so lookups cover the whole activity layout.
     */
    public BrandInfoAct_ViewBinding(BrandInfoAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrandInfoAct_ViewBinding(final BrandInfoAct target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is missing or has
        // the wrong type.
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.brand_info_CollapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.brand_info_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolTitleTv = Utils.findRequiredViewAsType(source, R.id.brand_info_toolbar_title, "field 'toolTitleTv'", TextView.class);

        View view;
        // This id is both a field and a click target, so the view is looked up once, then cast for
        // the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.brand_info_top_right, "field 'toolRightImg' and method 'onClick'");
        target.toolRightImg = Utils.castView(view, R.id.brand_info_top_right, "field 'toolRightImg'", ImageView.class);
        toolRightView = view;
        // The debouncing listener filters out repeated clicks before calling doClick, which passes
        // the clicked view to target.onClick so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.brand_info_frame, "field 'frameLayout'", FrameLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.brand_info_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.brand_info_tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.titleTagView = Utils.findRequiredViewAsType(source, R.id.brand_info_item_tag_tv, "field 'titleTagView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.brand_info_item_img, "field 'titleImg' and method 'onClick'");
        target.titleImg = Utils.castView(view, R.id.brand_info_item_img, "field 'titleImg'", RoundedImageView.class);
        titleImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.brand_info_item_name, "field 'titleTv'", TextView.class);


        // The bottom layout is bound only for its click and no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.brand_info_bottom_layout, "method 'onClick'");
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrandInfoAct target = this.target;
        // A second call to unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLayout = null;
        target.toolbar = null;
        target.toolTitleTv = null;
        target.toolRightImg = null;
        target.frameLayout = null;
        target.appBarLayout = null;
        target.tabLayout = null;
        target.titleTagView = null;
        target.titleImg = null;
        target.titleTv = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        toolRightView.setOnClickListener(null);
        toolRightView = null;

        titleImgView.setOnClickListener(null);
        titleImgView = null;

        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
    }
}
