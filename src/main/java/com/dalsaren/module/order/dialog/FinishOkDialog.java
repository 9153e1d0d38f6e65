/*
 * Two buttons share one click handler that tells them apart by view id, and setCancelable(false)
 * means back presses and outside touches don't close it, so a user's choice always goes through
 * one of the two callbacks.
 */
package com.dalsaren.module.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dalsaren.R;

/**
 * 确认完成成功dialog: "去评价" calls finishOkBtn, "稍后再说" calls finishCancelBtn; either closes it.
 */
public class FinishOkDialog extends Dialog implements View.OnClickListener {

    private SetOkOrCancelOnClickListener listener;

    public FinishOkDialog(Context context, SetOkOrCancelOnClickListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_finish_ok_dialog);
        setCancelable(false);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    public void show(Activity activity) {
        show();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the display width, e.g. 1080 px gives 864 px.
        p.width = activity.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any id other than ok_btn counts as cancel, and only the two buttons have this listener.
        // The listener is called without a null check, so it must be non-null.
        if (v.getId() == R.id.ok_btn) {
            listener.finishOkBtn();
        } else {
            listener.finishCancelBtn();
        }
    }

    public interface SetOkOrCancelOnClickListener {
        void finishOkBtn();

        void finishCancelBtn();
    }
}
