/*
 * Has no callback of its own: the result goes out over the default EventBus to whatever has
 * registered for that event type. setCancelable(false) leaves the button as the user's only way to
 * close it.
 */
package com.dalsaren.module.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dalsaren.R;
import com.dalsaren.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单已取消dialog, shown after the server accepted a cancel. Its button closes it and tells the
 * order screens to reload.
 */
public class OrderCancelOkDialog extends Dialog implements View.OnClickListener {

    public OrderCancelOkDialog(Activity context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_cancel_ok_dialog);
        setCancelable(false);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    public void show(Activity activity) {
        show();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = activity.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Order is an inner class of OrderStateChangeEvent, so an outer instance is created only
        // to construct it, and only the Order object is posted.
        EventBus.getDefault().post(new Event.OrderStateChangeEvent().new Order());
    }
}
