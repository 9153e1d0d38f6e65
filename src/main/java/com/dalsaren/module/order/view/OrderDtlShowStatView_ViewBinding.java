/*
 * Connects the table field of OrderDtlShowStatView to its view and clears that field again on
 * unbind.
 */
package com.dalsaren.module.order.view;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class OrderDtlShowStatView_ViewBinding implements Unbinder {
    private OrderDtlShowStatView target;

    public OrderDtlShowStatView_ViewBinding(OrderDtlShowStatView target, View source) {
        this.target = target;

        // A missing view with this id fails here instead of leaving the field null.
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.back_order_detail_opt2, "field 'tableLayout'", TableLayout.class);
    }

    @Override
    public void unbind() {
        OrderDtlShowStatView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableLayout = null;
    }
}
