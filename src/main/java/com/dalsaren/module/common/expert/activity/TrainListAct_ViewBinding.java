/*
 * Connects TrainListAct's annotated fields and click handler to its layout's views, and releases
 * them. The constructor finds each required view under source, assigns it to the activity, and
 * routes clicks on the back button and the tab bar to onClick; those two views are kept in fields
 * so unbind can remove their listeners. unbind clears every reference and may run only once.
 */
package com.dalsaren.module.common.expert.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainListAct_ViewBinding implements Unbinder {
    private TrainListAct target;

    private View view2131298656;
    private View view2131298693;

    public TrainListAct_ViewBinding(TrainListAct target) {
        // The decor view is the search root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TrainListAct_ViewBinding(final TrainListAct target, View source) {
        this.target = target;

        target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.train_list_act_rv, "field 'recyclerView'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.train_list_act_srl, "field 'srl'", SmartRefreshLayout.class);

        target.tabTv = Utils.findRequiredViewAsType(source, R.id.train_list_tab_tv, "field 'tabTv'", TextView.class);

        view2131298656 = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view2131298656.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131298693 = Utils.findRequiredView(source, R.id.train_list_tab_layout, "method 'onClick'");
        view2131298693.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind() {
        TrainListAct target = this.target;
        // target was nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptxt = null;
        target.recyclerView = null;
        target.srl = null;

        target.tabTv = null;

        // Detaching the listeners keeps these views from calling into the released activity.
        view2131298656.setOnClickListener(null);
        view2131298656 = null;

        view2131298693.setOnClickListener(null);
        view2131298693 = null;
    }
}
