/*
 * Connects ExpertListAct's annotated fields and click handler to the views of its layout, and
 * releases them again. The constructor looks up each required view under source, stores it on the
 * activity, and attaches listeners that forward clicks on the back button, the share icon and the
 * tab bar to onClick. The views carrying listeners are also kept in fields so unbind can detach
 * them, and unbind clears every reference once and rejects a second call.
 */
package com.dalsaren.module.common.expert.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertListAct_ViewBinding implements Unbinder {
    private ExpertListAct target;

    private View view2131298656;
    private View view2131298658;
    private View view2131297235;

    public ExpertListAct_ViewBinding(ExpertListAct target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ExpertListAct_ViewBinding(final ExpertListAct target, View source) {
        this.target = target;

        target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
        // The share icon is both a bound field and a click source, so it is looked up once and
        // then cast to ImageView.
        View viewRightImg = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
        target.topRightImg = Utils.castView(viewRightImg, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
        view2131298658 = viewRightImg;
        viewRightImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expert_list_act_rv, "field 'recyclerView'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.expert_list_act_srl, "field 'srl'", SmartRefreshLayout.class);

        target.tabTv = Utils.findRequiredViewAsType(source, R.id.expert_list_tab_tv, "field 'tabTv'", TextView.class);

        view2131298656 = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view2131298656.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131297235 = Utils.findRequiredView(source, R.id.expert_list_tab_layout, "method 'onClick'");
        view2131297235.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind() {
        ExpertListAct target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptxt = null;
        target.topRightImg = null;
        target.recyclerView = null;
        target.srl = null;

        target.tabTv = null;

        // Removing the listeners stops these views from calling back into the released activity.
        view2131298658.setOnClickListener(null);
        view2131298658 = null;

        view2131298656.setOnClickListener(null);
        view2131298656 = null;

        view2131297235.setOnClickListener(null);
        view2131297235 = null;
    }
}
