/*
 * Binds SelectSalaryFrag to its view: it stores the title, save button, both salary inputs and the
 * unit label in the fragment, and sends clicks on the save button, back button and unit row to the
 * fragment's onClick. unbind clears those fields and removes the three listeners, and it throws if
 * called a second time.
 */
package com.dalsaren.module.work.activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class SelectSalaryFrag_ViewBinding implements Unbinder {
    private SelectSalaryFrag target;

    /**
     * Kept only so unbind can detach the listeners; the anonymous listeners hold target, so
     * detaching them stops these views from keeping the fragment reachable.
     */
    private View view7f090960;
    private View view7f09097a;
    private View view7f0907cc;

    /**
     * The only constructor takes the root view explicitly; each required lookup throws if its id
     * is missing from that view.
     */
    public SelectSalaryFrag_ViewBinding(final SelectSalaryFrag target, View source) {
        this.target = target;

        View view;
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
        // The save button is looked up once and serves both as the topRight field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRight' and method 'onClick'");
        target.topRight = Utils.castView(view, R.id.top_txt_right, "field 'topRight'", TextView.class);
        view7f09097a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.salaryLowEt = Utils.findRequiredViewAsType(source, R.id.resume_post_et_5_1, "field 'salaryLowEt'", EditText.class);
        target.salaryHighEt = Utils.findRequiredViewAsType(source, R.id.resume_post_et_5_2, "field 'salaryHighEt'", EditText.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_15, "field 'unitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view7f090960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_post_layout_15, "method 'onClick'");
        view7f0907cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectSalaryFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail on the null check above.
        this.target = null;

        target.topTitle = null;
        target.topRight = null;
        target.salaryLowEt = null;
        target.salaryHighEt = null;
        target.unitTv = null;

        view7f09097a.setOnClickListener(null);
        view7f09097a = null;
        view7f090960.setOnClickListener(null);
        view7f090960 = null;
        view7f0907cc.setOnClickListener(null);
        view7f0907cc = null;
    }
}
