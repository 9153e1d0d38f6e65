/*
 * Shows an AddressSelector's view in a dialog that sits at the bottom of the screen, spans the
 * full width and is 256 dp tall. The constructor applies the bottom_dialog style, then sizes and
 * places the window, and selection events are passed straight through to the selector.
 */
package com.dalsaren.component.AddrSelect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;

import com.dalsaren.R;

import mlxy.utils.Dev;

public class AddrDialog extends Dialog {

    private AddressSelector selector;

    public AddrDialog(final Context context, AddressSelector addressSelector) {
        super(context, R.style.bottom_dialog);
        this.selector = addressSelector;
        init(context);
    }

    private void init(Context context) {
        // The selector's view must be the content before the window is sized, since the layout
        // params set below apply to the window that holds it.
        setContentView(selector.getView());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 256 dp is turned into pixels for this device and truncated to an int.
        lp.height = (int) Dev.dp2px(context, 256);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Only forwards to the selector; the dialog keeps no listener of its own.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        selector.setOnAddressSelectedListener(onAddressSelectedListener);
    }
}
