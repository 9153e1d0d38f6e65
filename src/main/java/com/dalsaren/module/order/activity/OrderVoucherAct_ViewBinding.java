/*
 * Connects OrderVoucherAct's annotated fields and click handler to its layout. The constructor
 * finds each required view, assigns the activity's fields and gives six views a debouncing
 * listener that forwards to onClick. unbind clears the fields and detaches those listeners.
 */
package com.dalsaren.module.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class OrderVoucherAct_ViewBinding implements Unbinder {
    /**
     * Acts as the bound flag: unbind nulls it and refuses to run again once it is null.
     */
    private OrderVoucherAct target;

    /**
     * The six views that received listeners, stored so that unbind can remove exactly those
     * listeners.
     */
    private View topTxtRightView;
    private View topImgBackView;
    private View layout1View;
    private View layout2View;
    private View layout3View;
    private View layout4View;

    /**
     * Looks views up from the decor view, so it needs the content view to be in place already. A
     * missing view makes the lookup fail.
     */
    public OrderVoucherAct_ViewBinding(OrderVoucherAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderVoucherAct_ViewBinding(final OrderVoucherAct target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'titleTv'", TextView.class);
        View view;
        // top_txt_right is both a bound field and a click target, so it is found once and then
        // cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'rightTv' and method 'onClick'");
        target.rightTv = Utils.castView(view, R.id.top_txt_right, "field 'rightTv'", TextView.class);
        topTxtRightView = view;
        // Only clicks that pass Butter Knife's debounce reach onClick. The save path in onClick
        // has no other guard against a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                
            }
        });
        // The four selection images and the two detail sections are read by setView. The two
        // EditTexts are where doCreate attaches its text watchers.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_img_1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_img_2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_img_3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_img_4, "field 'img4'", ImageView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_layout_1_all, "field 'layout1'", LinearLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_layout_2_all, "field 'layout2'", LinearLayout.class);
        target.compEt = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_et_5, "field 'compEt'", EditText.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.voucher_frag_item_et_6, "field 'codeEt'", EditText.class);
        // The back view is bound only for its click, since the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        topImgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                
            }
        });
        // The four row layouts each forward to onClick, whose switch maps row n to setView(n).
        view = Utils.findRequiredView(source, R.id.voucher_frag_item_layout_1, "method 'onClick'");
        layout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                
            }
        });
        view = Utils.findRequiredView(source, R.id.voucher_frag_item_layout_2, "method 'onClick'");
        layout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                
            }
        });
        view = Utils.findRequiredView(source, R.id.voucher_frag_item_layout_3, "method 'onClick'");
        layout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                
            }
        });
        view = Utils.findRequiredView(source, R.id.voucher_frag_item_layout_4, "method 'onClick'");
        layout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                
            }
        });
    }

    @Override
    public void unbind() {
        OrderVoucherAct target = this.target;
        // A second unbind throws IllegalStateException instead of nulling fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.layout1 = null;
        target.layout2 = null;
        target.compEt = null;
        target.codeEt = null;

        // Detaching every stored listener releases the anonymous classes that reference the
        // activity; each stored view is then dropped.
        topTxtRightView.setOnClickListener(null);
        topTxtRightView = null;
        topImgBackView.setOnClickListener(null);
        topImgBackView = null;
        layout1View.setOnClickListener(null);
        layout1View = null;
        layout2View.setOnClickListener(null);
        layout2View = null;
        layout3View.setOnClickListener(null);
        layout3View = null;
        layout4View.setOnClickListener(null);
        layout4View = null;

    }
}
