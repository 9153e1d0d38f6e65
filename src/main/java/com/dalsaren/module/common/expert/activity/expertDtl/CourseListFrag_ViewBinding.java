/*
 * Connects CourseListFrag's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.dalsaren.module.common.expert.activity.expertDtl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CourseListFrag_ViewBinding implements Unbinder {
    private CourseListFrag target;

    public CourseListFrag_ViewBinding(CourseListFrag target, View source) {
        this.target = target;

        // Each lookup is required and fails, quoting the field name, if the id is absent or the
        // view has another type.
        target.contLayout = Utils.findRequiredViewAsType(source, R.id.expert_dtl_course_layout, "field 'contLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expert_dtl_course_rv, "field 'recyclerView'", RecyclerView.class);
        target.nodateTv = Utils.findRequiredViewAsType(source, R.id.expert_dtl_course_nodata, "field 'nodateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseListFrag target = this.target;
        // A second unbind throws. Because target is cleared first, any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contLayout = null;
        target.recyclerView = null;
        target.nodateTv = null;
    }
}
