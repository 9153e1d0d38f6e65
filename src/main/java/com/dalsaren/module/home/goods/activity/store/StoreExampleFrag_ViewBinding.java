/*
 * Butter Knife binding for StoreExampleFrag: the constructor finds the no-data text and the list
 * by id in the given view and assigns them to the fragment's fields, and unbind sets them back to
 * null.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class StoreExampleFrag_ViewBinding implements Unbinder {
    private StoreExampleFrag target;

    public StoreExampleFrag_ViewBinding(StoreExampleFrag target, View source) {
        this.target = target;

        target.nodateTv = Utils.findRequiredViewAsType(source, R.id.house_example_nodata, "field 'nodateTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.house_example_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreExampleFrag target = this.target;
        // A second unbind throws because target was already cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nodateTv = null;
        target.recyclerView = null;
    }
}
