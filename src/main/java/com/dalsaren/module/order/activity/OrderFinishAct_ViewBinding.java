/*
 * Connects OrderFinishAct's annotated fields and click handler to its layout. The constructor
 * looks up each required view in the given root, stores it into the activity's field and wires the
 * OK and back views to onClick. unbind reverses all of this.
 */
package com.dalsaren.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class OrderFinishAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call detectable.
     */
    private OrderFinishAct target;

    /**
     * Kept so that unbind can detach the click listeners it attached.
     */
    private View btnOkView;
    private View topImgBackView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set. Every lookup is
     * required and fails if a view is absent.
     */
    public OrderFinishAct_ViewBinding(OrderFinishAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderFinishAct_ViewBinding(final OrderFinishAct target, View source) {
        this.target = target;

        // The quoted description only appears in the error raised when the view is missing or has
        // the wrong type.
        target.top_txt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'top_txt'", TextView.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.head_lv_server_item_img, "field 'titleImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.head_lv_server_item_name, "field 'titleTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.goods_item_tv_info, "field 'infoTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.head_lv_server_item_money, "field 'moneyTv'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        btnOkView = view;
        // Butter Knife's debouncing listener drops a click that arrives while a previous debounced
        // click is still being handled, which adds to the LimitFastClick check in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners forward to the same onClick, which tells the two views apart by
                // id.
                target.onClick(p0);
                
            }
        });
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        topImgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                
            }
        });
    }

    @Override
    public void unbind() {
        OrderFinishAct target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_txt = null;
        target.titleImg = null;
        target.titleTv = null;
        target.infoTv = null;
        target.moneyTv = null;
        target.tv_info = null;
        target.commit_tv = null;

        // Clearing the listeners stops the views from holding on to the activity through the
        // anonymous classes.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        topImgBackView.setOnClickListener(null);
        topImgBackView = null;

    }
}
