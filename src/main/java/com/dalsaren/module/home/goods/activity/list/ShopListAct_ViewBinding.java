/*
 * Connects ShopListAct's annotated fields and onClick to views in its layout, and undoes that in
 * unbind. The constructor finds each view by id and fails if one is absent or of the wrong type.
 * It gives each of the three clickable views a debouncing listener that forwards to
 * target.onClick. Those views are kept in fields so unbind can detach them, and unbind may run
 * only once.
 */
package com.dalsaren.module.home.goods.activity.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListAct_ViewBinding implements Unbinder {
    private ShopListAct target;

    private View view7f090960;
    private View view7f090962;
    private View view7f0908ba;

    public ShopListAct_ViewBinding(ShopListAct target) {
        // With no root view given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ShopListAct_ViewBinding(final ShopListAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'titleTv'", TextView.class);
        target.tabTv1 = Utils.findRequiredViewAsType(source, R.id.shop_list_tab1_tv, "field 'tabTv1'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.shop_list_srl, "field 'srl'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_list_rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view7f090960 = view;
        // Repeat clicks that arrive before the first one is handled are ignored. The tapped view
        // goes to onClick, where its id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_img_right, "method 'onClick'");
        view7f090962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_list_tab1, "method 'onClick'");
        view7f0908ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopListAct target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tabTv1 = null;
        target.srl = null;
        target.recyclerView = null;

        // Removing the listeners stops these views from reaching the activity through target.
        view7f090960.setOnClickListener(null);
        view7f090960 = null;
        view7f090962.setOnClickListener(null);
        view7f090962 = null;
        view7f0908ba.setOnClickListener(null);
        view7f0908ba = null;
    }
}
