/*
 * A dialog fragment that shows a bottom-anchored confirmation prompt with one OK button. Callers
 * must call create to supply the callback before the user can tap OK. A tap passes alertDialog to
 * the callback and then dismisses the fragment.
 */
package com.dalsaren.module.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dalsaren.R;
import com.valvodex.dialog.AbsCustomDialogFragment;

/**
 * 提示
 */
public class RefundApplyHintDialog extends AbsCustomDialogFragment implements View.OnClickListener {

    private DialogConfirm confirm;
    private View mView;
    private Context context;

    public RefundApplyHintDialog() {
    }

    /**
     * Must be called before OK is tapped: onClick dereferences confirm and would throw if it is
     * null.
     */
    public void create(Context context, DialogConfirm confirm) {
        this.context = context;
        this.confirm = confirm;
    }

    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_refund_apply_dialog, null);

        ((Button) mView.findViewById(R.id.ok_btn)).setOnClickListener(this);
        return mView;
    }

    /**
     * Reads layout params from alertDialog's window but applies them to the window passed in,
     * stretching it to full width with wrap-content height at offset 0, 0.
     */
    @Override
    public void setWindow(Window window) {
        if (window == null)
            return;

        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.white_full_transparency);

        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
    }

    @Override
    public void setAlertDialog(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                confirm.confirm(alertDialog);
                break;
        }

        // Runs for every click, after the callback has received the dialog.
        this.dismiss();
    }

    /**
     * Callback invoked with the dialog when the user confirms.
     */
    public interface DialogConfirm {
        void confirm(Dialog dialog);

    }
}
