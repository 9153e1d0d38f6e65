/*
 * show(Activity) sizes the window after showing it, and setCancelable(false) in onCreate stops
 * back presses and outside touches from closing it, so the user can only leave through the button
 * and its callback.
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
 * 评价成功dialog. Its only button closes it and hands over to finishOkBtn.
 */
public class EvaluateOkDialog extends Dialog implements View.OnClickListener {

    private SetOkOrCancelOnClickListener listener;

    public EvaluateOkDialog(Context context, SetOkOrCancelOnClickListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_evaluate_ok_dialog);
        setCancelable(false);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    public void show(Activity activity) {
        show();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the display width, with the multiply done before the divide: a 1080 px
        // display gives 1080 * 4 / 5 = 864 px.
        p.width = activity.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The listener is called without a null check, so it must be non-null.
        listener.finishOkBtn();
    }

    public interface SetOkOrCancelOnClickListener {
        void finishOkBtn();
    }
}
