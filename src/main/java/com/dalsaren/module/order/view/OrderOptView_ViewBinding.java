/*
 * Connects each OrderOptView button field to its view and sends clicks on all nine buttons to the
 * single onClick method, which tells them apart by view id. The constructor keeps each clicked
 * view in its own field so that unbind can remove the listeners later. unbind clears both the
 * target's button fields and those listeners.
 */
package com.dalsaren.module.order.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class OrderOptView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private OrderOptView target;

    /**
     * Each of the nine view fields here holds the button that received a click listener, in the
     * same order the constructor binds them, so unbind can detach exactly those listeners.
     */
    private View view7f0906fa;

    private View view7f0906fb;

    private View view7f0906fd;

    private View view7f090708;

    private View view7f0906fc;

    private View view7f0906ff;

    private View view7f09070a;

    private View view7f09070b;

    private View view7f0906e8;

    public OrderOptView_ViewBinding(OrderOptView target, View source) {
        this.target = target;

        // One local is reused for every button. It is looked up, cast into the target's Button
        // field, stored, and given its listener before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error naming the field and method when the layout lacks
        // this id, so a renamed id shows up at bind time rather than as a null button.
        view = Utils.findRequiredView(source, R.id.order_item_call_btn, "field 'callBtn' and method 'onClick'");
        target.callBtn = Utils.castView(view, R.id.order_item_call_btn, "field 'callBtn'", Button.class);
        view7f0906fa = view;
        // The debouncing listener drops any click, on this or another bound button, that arrives
        // before the previous click's posted re-enable has run. This keeps a fast double tap from
        // running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining eight buttons repeat the same lookup, cast, store and listen steps; only
        // the id, field and holder differ.
        view = Utils.findRequiredView(source, R.id.order_item_cancel_btn, "field 'cancelBtn' and method 'onClick'");
        target.cancelBtn = Utils.castView(view, R.id.order_item_cancel_btn, "field 'cancelBtn'", Button.class);
        view7f0906fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_item_delete_btn, "field 'deleteBtn' and method 'onClick'");
        target.deleteBtn = Utils.castView(view, R.id.order_item_delete_btn, "field 'deleteBtn'", Button.class);
        view7f0906fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_item_pay_btn, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(view, R.id.order_item_pay_btn, "field 'payBtn'", Button.class);
        view7f090708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_item_confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view, R.id.order_item_confirm_btn, "field 'confirmBtn'", Button.class);
        view7f0906fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_item_evaluate_btn, "field 'evaluateBtn' and method 'onClick'");
        target.evaluateBtn = Utils.castView(view, R.id.order_item_evaluate_btn, "field 'evaluateBtn'", Button.class);
        view7f0906ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_item_refund_btn, "field 'refundBtn' and method 'onClick'");
        target.refundBtn = Utils.castView(view, R.id.order_item_refund_btn, "field 'refundBtn'", Button.class);
        view7f09070a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_item_refund_stat_btn, "field 'refundStatBtn' and method 'onClick'");
        target.refundStatBtn = Utils.castView(view, R.id.order_item_refund_stat_btn, "field 'refundStatBtn'", Button.class);
        view7f09070b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_act_sample_btn, "field 'sampleBtn' and method 'onClick'");
        target.sampleBtn = Utils.castView(view, R.id.order_act_sample_btn, "field 'sampleBtn'", Button.class);
        view7f0906e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderOptView target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the target's references to the views, so any use of the
        // buttons after unbind hits null.
        target.callBtn = null;
        target.cancelBtn = null;
        target.deleteBtn = null;
        target.payBtn = null;
        target.confirmBtn = null;
        target.evaluateBtn = null;
        target.refundBtn = null;
        target.refundStatBtn = null;
        target.sampleBtn = null;

        // Listeners are removed because each one captures the target; leaving them in place would
        // keep the OrderOptView reachable from its views.
        view7f0906fa.setOnClickListener(null);
        view7f0906fa = null;
        view7f0906fb.setOnClickListener(null);
        view7f0906fb = null;
        view7f0906fd.setOnClickListener(null);
        view7f0906fd = null;
        view7f090708.setOnClickListener(null);
        view7f090708 = null;
        view7f0906fc.setOnClickListener(null);
        view7f0906fc = null;
        view7f0906ff.setOnClickListener(null);
        view7f0906ff = null;
        view7f09070a.setOnClickListener(null);
        view7f09070a = null;
        view7f09070b.setOnClickListener(null);
        view7f09070b = null;
        view7f0906e8.setOnClickListener(null);
        view7f0906e8 = null;
    }
}
