/*
 * Butter Knife binding for StoreView: the constructor looks up three required views by id in the
 * source and assigns them to the target, and unbind sets them back to null.
 */
package com.dalsaren.module.home.goods.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Butter Knife binding for StoreView, searching the layout passed to bind.
 */
public class StoreView_ViewBinding implements Unbinder {
    private StoreView target;

    public StoreView_ViewBinding(StoreView target, View source) {
        this.target = target;

        target.logoImg = Utils.findRequiredViewAsType(source, R.id.store_view_img, "field 'logoImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.store_view_name, "field 'nameTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.store_view_info, "field 'infoTv'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreView target = this.target;
        // Calling unbind twice throws here, because the first call clears target before nulling
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoImg = null;
        target.nameTv = null;
        target.infoTv = null;
    }
}
