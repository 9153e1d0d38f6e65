/*
 * Wires BrandPostOkAct's back, watch and apply views to its onClick through debouncing listeners.
 * There are no field bindings, since the activity declares none; unbind removes the listeners.
 */
package com.dalsaren.module.brand.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandPostOkAct_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; its null state is how unbind detects a
     * repeated call.
     */
    private BrandPostOkAct target;

    private View view7f090960;
    private View view7f09021e;
    private View view7f0901d2;

    public BrandPostOkAct_ViewBinding(BrandPostOkAct target) {
        // Searches from the window's decor view, so all three ids must be present in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public BrandPostOkAct_ViewBinding(BrandPostOkAct target, View source) {
        this.target = target;

        View view;
        // A missing id throws here, with the "method 'onClick'" text in its message.
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view7f090960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_post_watch, "method 'onClick'");
        view7f09021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_post_apply, "method 'onClick'");
        view7f0901d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike BrandMyAct's binding there are no target fields to null, so only the stored views
        // and their listeners are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090960.setOnClickListener(null);
        view7f090960 = null;
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
        view7f0901d2.setOnClickListener(null);
        view7f0901d2 = null;
    }
}
