/*
 * Bottom-anchored dialog offering WeChat share targets. create must run before the dialog is
 * shown: it stores the context, the hasMini flag and the DialogPick callback. onCreateDialogView
 * reads hasMini and wires all three option rows to onClick. onClick reports code 1, 2 or 3 to the
 * callback and then dismisses the dialog. Touching outside the dialog closes it without any
 * callback.
 */
package com.dalsaren.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalsaren.R;
import com.valvodex.dialog.AbsCustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class WXShareDialog extends AbsCustomDialogFragment implements View.OnClickListener {

    private View mView;
    private Context context;
    private boolean hasMini;
    private List<SharePickAnalysis> entities = new ArrayList<>();
    private DialogPick dialogPick;

    /**
     * The codes 1, 2 and 3 match WXUtils.shareTosession, shareToTimeLine and shareMiniApp, and
     * getTarget turns them into SDK scenes.
     */
    public interface DialogPick {
        /*typeSelected:1代表微信好友，2代表微信朋友圈，3代表小程序
         * */
        void selected(int typeSelected);
    }

    public void create(Context context, boolean hasMini, DialogPick dialogPick) {
        this.context = context;
        this.dialogPick=dialogPick;
        this.hasMini = hasMini;
        init();
    }

    private void init() {
        entities.add(new SharePickAnalysis(R.mipmap.wx_logo, "微信"));
        entities.add(new SharePickAnalysis(R.mipmap.wx_timeline_logo, "朋友圈"));
        entities.add(new SharePickAnalysis(R.mipmap.wx_mini_logo, "小程序"));
    }

    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.rv_layout, null);
        LinearLayout share_dialog_layout_1 = mView.findViewById(R.id.share_dialog_layout_1);
        LinearLayout share_dialog_layout_2 = mView.findViewById(R.id.share_dialog_layout_2);
        LinearLayout share_dialog_layout_3 = mView.findViewById(R.id.share_dialog_layout_3);
        // With hasMini false the third row is GONE, so it takes no space and cannot be tapped,
        // although its listener is still attached below.
        if (hasMini) {
            share_dialog_layout_3.setVisibility(View.VISIBLE);
        } else {
            share_dialog_layout_3.setVisibility(View.GONE);
        }
        share_dialog_layout_1.setOnClickListener(this);
        share_dialog_layout_2.setOnClickListener(this);
        share_dialog_layout_3.setOnClickListener(this);
        return mView;
    }

    @Override
    public void setWindow(Window window) {
        if (window == null) {
            return;
        }
        // Pins the dialog to the bottom edge with a transparent background; the layout attributes
        // that follow make it full width and as tall as its content, with no offset.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.white_full_transparency);
        WindowManager.LayoutParams wl = alertDialog.getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);
    }

    @Override
    public void setAlertDialog(Dialog alertDialog) {
        // An outside touch cancels the dialog without reaching onClick, so DialogPick.selected is
        // not called.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, so the caller gets the chosen code first; every click
        // dismisses the dialog.
        switch (view.getId()) {
            case R.id.share_dialog_layout_1:
                dialogPick.selected(1);
                break;
            case R.id.share_dialog_layout_2:
                dialogPick.selected(2);
                break;
            case R.id.share_dialog_layout_3:
                dialogPick.selected(3);
                break;
        }
        dismiss();
    }
}
