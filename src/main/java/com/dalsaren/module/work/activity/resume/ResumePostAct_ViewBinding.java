/*
 * Connects ResumePostAct to its layout: the constructor looks up each required view by id, stores
 * it in a field of the activity, and sends clicks on eight views to the activity's single onClick,
 * which gets the clicked view and can tell the views apart by id. References to the clickable
 * views are kept in this object so that unbind can detach their listeners. unbind may be called
 * only once; after it, the activity's view fields and this object's references are all null.
 */
package com.dalsaren.module.work.activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;

public class ResumePostAct_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private ResumePostAct target;

    /**
     * Views that carry a click listener, kept only so unbind can remove it; topRight's view is
     * also held here because it is both a field and a click source.
     */
    private View view7f09097a;
    private View view7f090960;
    private View view7f0907ce;
    private View view7f0907d1;
    private View view7f0907c9;
    private View view7f0907c8;
    private View view7f0907ca;
    private View view7f0907cc;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's window, and the content view must already be set or the required lookups
     * throw.
     */
    public ResumePostAct_ViewBinding(ResumePostAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResumePostAct_ViewBinding(final ResumePostAct target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws when the id is absent or the view is not of the
        // given class; the quoted description is the text that names the field in that error.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
        // topRight is both a field and a click source, so it is looked up once as a plain View and
        // then cast for the field, and that same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRight' and method 'onClick'");
        target.topRight = Utils.castView(view, R.id.top_txt_right, "field 'topRight'", TextView.class);
        view7f09097a = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; every
        // listener here passes the clicked view unchanged, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_1, "field 'nameEt'", EditText.class);
        target.skillEt = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_2, "field 'skillEt'", EditText.class);
        target.skillTypeTv = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_3, "field 'skillTypeTv'", TextView.class);
        target.credentialEt = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_4, "field 'credentialEt'", EditText.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_11, "field 'sexTv'", TextView.class);
        target.ageEt = Utils.findRequiredViewAsType(source, R.id.resume_post_et_10_1, "field 'ageEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_9, "field 'phoneEt'", EditText.class);
        target.salaryTv = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_15, "field 'salaryTv'", TextView.class);
        target.periodTv = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_13, "field 'periodTv'", TextView.class);
        target.workAddrTv = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_6, "field 'workAddrTv'", TextView.class);
        target.workContentEt = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_14, "field 'workContentEt'", EditText.class);
        target.resideAddrTv = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_12, "field 'resideAddrTv'", TextView.class);
        target.evaluateEt = Utils.findRequiredViewAsType(source, R.id.resume_post_cont_7, "field 'evaluateEt'", EditText.class);
        target.evaluateTag = Utils.findRequiredViewAsType(source, R.id.resume_post_tag_8, "field 'evaluateTag'", TagContainerLayout.class);
        // The back button and the row layouts below are bound only for clicks; the activity keeps
        // no field for them, so these references exist only in this object.
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view7f090960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_post_layout_3, "method 'onClick'");
        view7f0907ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_post_layout_6, "method 'onClick'");
        view7f0907d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_post_layout_12, "method 'onClick'");
        view7f0907c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_post_layout_11, "method 'onClick'");
        view7f0907c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_post_layout_13, "method 'onClick'");
        view7f0907ca = view;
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
        // Reads the target into a local before clearing the field, so a repeated call sees null
        // and throws instead of clearing again.
        ResumePostAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind must not use them.
        target.topTitle = null;
        target.topRight = null;
        target.nameEt = null;
        target.skillEt = null;
        target.skillTypeTv = null;
        target.credentialEt = null;
        target.sexTv = null;
        target.ageEt = null;
        target.phoneEt = null;
        target.salaryTv = null;
        target.periodTv = null;
        target.workAddrTv = null;
        target.workContentEt = null;
        target.resideAddrTv = null;
        target.evaluateEt = null;
        target.evaluateTag = null;

        // Each listener is removed before its reference is dropped; the anonymous listeners
        // capture target, so leaving them set would keep the activity reachable from its views.
        view7f09097a.setOnClickListener(null);
        view7f09097a = null;
        view7f090960.setOnClickListener(null);
        view7f090960 = null;
        view7f0907ce.setOnClickListener(null);
        view7f0907ce = null;
        view7f0907d1.setOnClickListener(null);
        view7f0907d1 = null;
        view7f0907c9.setOnClickListener(null);
        view7f0907c9 = null;
        view7f0907c8.setOnClickListener(null);
        view7f0907c8 = null;
        view7f0907ca.setOnClickListener(null);
        view7f0907ca = null;
        view7f0907cc.setOnClickListener(null);
        view7f0907cc = null;
    }
}
