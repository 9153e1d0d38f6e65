/*
 * Connects an ArticleView to its inflated views. The constructor looks up the five required child
 * views into the target's fields and attaches click listeners to the all button and the item
 * layout, and these forward to target.onClick. unbind undoes all of this once, and a second call
 * throws.
 */
package com.dalsaren.module.common.information.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ArticleView_ViewBinding implements Unbinder {
    private ArticleView target;

    /**
     * These are kept so that unbind can remove the two listeners it attached.
     */
    private View view7f090095;
    private View view7f090098;

    public ArticleView_ViewBinding(final ArticleView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the source or
        // the view has another type.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.article_item, "field 'itemLayout'", LinearLayout.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.article_item_img, "field 'goodsImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.article_item_title, "field 'titleTv'", TextView.class);
        target.title2Tv = Utils.findRequiredViewAsType(source, R.id.article_item_title2, "field 'title2Tv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.article_item_time, "field 'timeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.article_btn_all, "method 'onClick'");
        view7f090095 = view;
        // DebouncingOnClickListener filters quick repeat clicks before doClick, in addition to the
        // LimitFastClick check in ArticleView.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_item_layout, "method 'onClick'");
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleView target = this.target;
        // target is set to null first, so a repeat unbind hits this check instead of clearing
        // everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLayout = null;
        target.goodsImg = null;
        target.titleTv = null;
        target.title2Tv = null;
        target.timeTv = null;

        // Removing the listeners drops the anonymous classes' references to the target, so the
        // views no longer keep the ArticleView alive.
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
    }
}
