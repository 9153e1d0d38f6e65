/*
 * Butter Knife binding for GoodsView: four required views are looked up by id in the source and
 * stored in the target's fields, and unbind nulls them again. A missing id or a view of another
 * type makes findRequiredViewAsType throw.
 */
package com.dalsaren.module.home.goods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Butter Knife binding for GoodsView, searching the layout passed to bind.
 */
public class GoodsView_ViewBinding implements Unbinder {
    private GoodsView target;

    public GoodsView_ViewBinding(GoodsView target, View source) {
        this.target = target;

        // picImg is required even when type 1 hides it, so the layout must still contain it.
        target.picImg = Utils.findRequiredViewAsType(source, R.id.goods_view_img, "field 'picImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.goods_view_name, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.goods_view_price, "field 'priceTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.goods_view_info, "field 'infoTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsView target = this.target;
        // A second unbind throws, since the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picImg = null;
        target.nameTv = null;
        target.priceTv = null;
        target.infoTv = null;
    }
}
