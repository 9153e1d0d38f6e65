/*
 * Connects the resume detail activity to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the matching activity field. Four views also get click
 * listeners that forward to the activity's onClick. The binding keeps its own references to those
 * four views so that unbind can detach their listeners, and unbind clears every field it set,
 * which means it may run only once.
 */
package com.dalsaren.module.work.activity.resume;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;

public class ResumeDtlAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind detect the earlier one and fail.
     */
    private ResumeDtlAct target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View topRightImgView;
    private View backView;
    private View telBtnView;
    private View updateBtnView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public ResumeDtlAct_ViewBinding(ResumeDtlAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResumeDtlAct_ViewBinding(final ResumeDtlAct target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is missing or the
        // view has the wrong type.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
        target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
        topRightImgView = view;
        // The debouncing listener filters out repeated clicks, then passes the clicked view to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.skillTypeLayout = Utils.findRequiredViewAsType(source, R.id.resume_dtl_skill_type, "field 'skillTypeLayout'", GridLayout.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.resume_dtl_img, "field 'headImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_name, "field 'nameTv'", TextView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_area, "field 'areaTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_sex, "field 'sexTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_age, "field 'ageTv'", TextView.class);
        target.salaryTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_salary, "field 'salaryTv'", TextView.class);
        target.periodTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_work_period, "field 'periodTv'", TextView.class);
        target.workAreaTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_work_area, "field 'workAreaTv'", TextView.class);
        target.workContTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_act_work_cont, "field 'workContTv'", TextView.class);
        target.skillTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_skill, "field 'skillTv'", TextView.class);
        target.evaluateTag = Utils.findRequiredViewAsType(source, R.id.resume_dtl_tag, "field 'evaluateTag'", TagContainerLayout.class);
        target.certificateTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_certificate, "field 'certificateTv'", TextView.class);
        target.evaluateTv = Utils.findRequiredViewAsType(source, R.id.resume_dtl_act_work_evaluate, "field 'evaluateTv'", TextView.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.resume_dtl_act_opt_layout, "field 'btnLayout'", LinearLayout.class);
        // Same pattern for the call button: look it up, cast and store it, keep the view for
        // unbind, and forward its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.resume_dtl_btn1, "field 'telBtn' and method 'onClick'");
        target.telBtn = Utils.castView(view, R.id.resume_dtl_btn1, "field 'telBtn'", Button.class);
        telBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.resume_dtl_btn2, "field 'updateBtnTv' and method 'onClick'");
        target.updateBtnTv = Utils.castView(view, R.id.resume_dtl_btn2, "field 'updateBtnTv'", Button.class);
        updateBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back button has no field; it only gets a listener, and backView keeps the view so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears the target first so any later call throws. It then nulls every bound field and
     * detaches and drops the four listeners, since each listener keeps a reference to the
     * activity.
     */
    @Override
    public void unbind() {
        ResumeDtlAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTitle = null;
        target.topRightImg = null;
        target.skillTypeLayout = null;
        target.headImg = null;
        target.nameTv = null;
        target.areaTv = null;
        target.sexTv = null;
        target.ageTv = null;
        target.salaryTv = null;
        target.periodTv = null;
        target.workAreaTv = null;
        target.workContTv = null;
        target.skillTv = null;
        target.evaluateTag = null;
        target.certificateTv = null;
        target.evaluateTv = null;
        target.btnLayout = null;
        target.telBtn = null;
        target.updateBtnTv = null;

        topRightImgView.setOnClickListener(null);
        topRightImgView = null;
        telBtnView.setOnClickListener(null);
        telBtnView = null;
        updateBtnView.setOnClickListener(null);
        updateBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
