/*
 * Binds the fragment's title text and grid fields to views in its layout and routes back-button
 * clicks to onClick through a debouncing listener. unbind reverses this: it clears both fields,
 * removes the listener and refuses a second call by checking the nulled target.
 */
package com.dalsaren.module.brand.activity.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandPostApplyFrag_ViewBinding implements Unbinder {
    private BrandPostApplyFrag target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View view7f090960;

    public BrandPostApplyFrag_ViewBinding(final BrandPostApplyFrag target, View source) {
        this.target = target;

        View view;
        target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_apply_frag_apply_rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view7f090960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrandPostApplyFrag target = this.target;
        // target is set to null by the first unbind, so a second call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptxt = null;
        target.recyclerView = null;

        view7f090960.setOnClickListener(null);
        view7f090960 = null;
    }
}
