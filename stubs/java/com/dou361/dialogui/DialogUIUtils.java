package com.dou361.dialogui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.DialogUIListener;

/**
 * Stand-in for DialogUI (com.dou361.dialogui), which no registry here serves: the two dialogs the
 * app uses, built as AlertDialogs and returned unshown for the caller's show().
 */
public class DialogUIUtils {

    public static Dialog showSingleChoose(Context context, CharSequence title, int defaultChosen, CharSequence[] words, DialogUIItemListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(words, defaultChosen, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onItemClick(words[which], which);
                })
                .create();
    }

    public static Dialog showMdAlert(Activity activity, CharSequence title, CharSequence msg, DialogUIListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> listener.onPositive())
                .setNegativeButton("取消", (dialog, which) -> listener.onNegative())
                .create();
    }
}
