/*
 * Binds NewBreedListAct's view fields by resource id and sends clicks on the back button and the
 * tab row to the activity's onClick. Here the tab row is only a click target, not a field. The
 * constructor fails through Butter Knife if a required view is absent. unbind nulls the four
 * fields, detaches both listeners and may be called only once.
 */
package com.dalsaren.module.common.information.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewBreedListAct_ViewBinding implements Unbinder {
    private NewBreedListAct target;

    /**
     * Keep the two clicked views so unbind can remove their listeners.
     */
    private View view5f79;
    private View view728a;

    public NewBreedListAct_ViewBinding(NewBreedListAct target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public NewBreedListAct_ViewBinding(final NewBreedListAct target, View source) {
        this.target = target;

        View view;
        target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.newbreed_list_act_rv, "field 'recyclerView'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.newbreed_list_act_srl, "field 'srl'", SmartRefreshLayout.class);
        target.tabTv = Utils.findRequiredViewAsType(source, R.id.newbreed_list_tab_tv, "field 'tabTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view5f79 = view;
        // Butter Knife's debouncing listener, in addition to the LimitFastClick check inside
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tab row is only looked up for its click, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.newbreed_list_tab, "method 'onClick'");
        view728a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewBreedListAct target = this.target;
        // A second call throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptxt = null;
        target.recyclerView = null;
        target.srl = null;
        target.tabTv = null;

        view5f79.setOnClickListener(null);
        view5f79 = null;
        view728a.setOnClickListener(null);
        view728a = null;
    }
}
