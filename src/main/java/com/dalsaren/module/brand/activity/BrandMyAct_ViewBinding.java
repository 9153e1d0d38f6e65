/*
 * Connects BrandMyAct to its layout through Butter Knife. The constructor looks up seven views
 * into the activity's fields and gives five views debouncing click listeners that forward to
 * onClick. unbind undoes both. The view7f… fields keep the clicked views so their listeners can be
 * removed after the activity's fields are cleared.
 */
package com.dalsaren.module.brand.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandMyAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses its null state to detect a second
     * call.
     */
    private BrandMyAct target;

    private View view7f090960;
    private View view7f0901cd;
    private View view7f0901c9;
    private View view7f0901cb;
    private View view7f0901c7;

    public BrandMyAct_ViewBinding(BrandMyAct target) {
        // Searches from the window's decor view, so every id below must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public BrandMyAct_ViewBinding(BrandMyAct target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when an id is absent, naming the field
        // or method from the description string.
        target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
        View view;
        // top_img_back is both the backImg field and a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.top_img_back, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.top_img_back, "field 'backImg'", ImageView.class);
        view7f090960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_my_rv, "field 'recyclerView'", RecyclerView.class);
        target.passTxt = Utils.findRequiredViewAsType(source, R.id.brand_my_btn_pass_tv, "field 'passTxt'", TextView.class);
        target.checkingTxt = Utils.findRequiredViewAsType(source, R.id.brand_my_btn_checking_tv, "field 'checkingTxt'", TextView.class);
        target.notpassTxt = Utils.findRequiredViewAsType(source, R.id.brand_my_btn_notpass_tv, "field 'notpassTxt'", TextView.class);
        target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.brand_my_btn_cancel_tv, "field 'cancelTxt'", TextView.class);
        // The clickable tab ids differ from the _tv labels bound above: the containers take the
        // clicks while showBtn recolours the labels.
        view = Utils.findRequiredView(source, R.id.brand_my_btn_pass, "method 'onClick'");
        view7f0901cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_my_btn_checking, "method 'onClick'");
        view7f0901c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_my_btn_notpass, "method 'onClick'");
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_my_btn_cancel, "method 'onClick'");
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before nulling the field, so a repeated unbind throws instead
        // of touching cleared views.
        BrandMyAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTxt = null;
        target.backImg = null;
        target.recyclerView = null;
        target.passTxt = null;
        target.checkingTxt = null;
        target.notpassTxt = null;
        target.cancelTxt = null;

        // Removing the listeners stops the stored views from calling back into the activity.
        view7f090960.setOnClickListener(null);
        view7f090960 = null;
        view7f0901cd.setOnClickListener(null);
        view7f0901cd = null;
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
    }
}
