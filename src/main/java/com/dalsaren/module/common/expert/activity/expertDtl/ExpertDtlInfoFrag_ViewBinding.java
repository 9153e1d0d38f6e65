/*
 * Binds two views from the source layout into fields of an ExpertDtlInfoFrag, and unbind later
 * nulls those same fields; unbind may run only once per binding.
 */
package com.dalsaren.module.common.expert.activity.expertDtl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;

@SuppressWarnings("ALL")
public class ExpertDtlInfoFrag_ViewBinding implements Unbinder {

    private ExpertDtlInfoFrag target;

    public ExpertDtlInfoFrag_ViewBinding(ExpertDtlInfoFrag target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the expected type, and the
        // quoted text names the field in that error.
        target.evaluateTag = Utils.findRequiredViewAsType(source, R.id.expert_dtl_tag, "field 'evaluateTag'", TagContainerLayout.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.expert_dtl_desc_tv, "field 'descTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpertDtlInfoFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.evaluateTag = null;
        target.descTv = null;
    }
}
