/*
 * Links EvaluationListAct's annotated fields and its back-button handler to views found under a
 * root view, and removes those links in unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.dalsaren.module.home.goods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class EvaluationListAct_ViewBinding implements Unbinder {
    private EvaluationListAct target;

    private View view7f090960;

    public EvaluationListAct_ViewBinding(EvaluationListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationListAct_ViewBinding(final EvaluationListAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluation_act_rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view7f090960 = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the click to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationListAct target = this.target;
        // A second unbind call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptxt = null;
        target.recyclerView = null;

        // Clearing the listener drops its reference to the activity.
        view7f090960.setOnClickListener(null);
        view7f090960 = null;
    }
}
