/*
 * Binds WorkFrag to its views for ButterKnife: the constructor looks up each required view in
 * source, casts it into the fragment's fields and sends clicks on the two clickable views to
 * WorkFrag.onClick through debouncing listeners. unbind reverses this once, clearing the fields
 * and the listeners.
 */
package com.dalsaren.module.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkFrag_ViewBinding implements Unbinder {
    private WorkFrag target;

    /**
     * Kept only so unbind can remove the click listeners; these two views are the only ones given
     * listeners.
     */
    private View viewTopTxtLeft;

    private View viewTopImgRight;

    public WorkFrag_ViewBinding(final WorkFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if the id is absent,
        // so every bound id must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.top_txt_left, "field 'topLeftTv' and method 'onClick'");
        target.topLeftTv = Utils.castView(view, R.id.top_txt_left, "field 'topLeftTv'", TextView.class);
        viewTopTxtLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
        target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
        viewTopImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_work_tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.home_work_srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WorkFrag target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeftTv = null;
        target.topTxt = null;
        target.topRightImg = null;
        target.tabLayout = null;
        target.srl = null;

        // Removing the listeners drops their references to the fragment, which they reach through
        // the captured target.
        viewTopTxtLeft.setOnClickListener(null);
        viewTopTxtLeft = null;
        viewTopImgRight.setOnClickListener(null);
        viewTopImgRight = null;
    }
}
