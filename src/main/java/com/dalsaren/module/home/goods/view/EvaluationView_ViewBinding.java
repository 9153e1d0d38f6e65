/*
 * Binding class that Butter Knife uses for EvaluationView. The constructor looks up seven views by
 * id in the source view and stores them in the target's package-private fields, and unbind sets
 * those fields back to null. Each lookup goes through findRequiredViewAsType, which throws if the
 * id is absent or the view has another type, and names the field in the message.
 */
package com.dalsaren.module.home.goods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

import co.lujun.androidtagview.TagContainerLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Butter Knife binding for EvaluationView, searching the layout passed to bind.
 */
public class EvaluationView_ViewBinding implements Unbinder {
    private EvaluationView target;

    public EvaluationView_ViewBinding(EvaluationView target, View source) {
        this.target = target;

        target.headImg = Utils.findRequiredViewAsType(source, R.id.star_content_item_headicon, "field 'headImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.star_content_item_client_name, "field 'nameTv'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.star_content_item_ratingbar, "field 'ratingBar'", MaterialRatingBar.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.star_content_item_time, "field 'timeTv'", TextView.class);
        target.contTv = Utils.findRequiredViewAsType(source, R.id.star_content_cont, "field 'contTv'", TextView.class);
        target.starTv = Utils.findRequiredViewAsType(source, R.id.star_content_star, "field 'starTv'", TextView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.star_content_tag, "field 'tagView'", TagContainerLayout.class);
    }

    @Override
    public void unbind() {
        EvaluationView target = this.target;
        // target doubles as the bound flag, so unbind can run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binding no longer holds the
        // EvaluationView afterwards.
        this.target = null;

        target.headImg = null;
        target.nameTv = null;
        target.ratingBar = null;
        target.timeTv = null;
        target.contTv = null;
        target.starTv = null;
        target.tagView = null;
    }
}
