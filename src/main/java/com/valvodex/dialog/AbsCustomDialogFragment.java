package com.valvodex.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialog fragments. The dialog is built in this order: onCreateDialogView gives
 * its content (no title), setAlertDialog configures the dialog (cancel rules), then setWindow
 * places and sizes its window; alertDialog is already set in both.
 */
public abstract class AbsCustomDialogFragment extends DialogFragment {
    protected Dialog alertDialog;

    public abstract View onCreateDialogView();

    public abstract void setAlertDialog(Dialog alertDialog);

    public abstract void setWindow(Window window);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        alertDialog = super.onCreateDialog(savedInstanceState);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(onCreateDialogView());
        setAlertDialog(alertDialog);
        setWindow(alertDialog.getWindow());
        return alertDialog;
    }
}
