/*
 * Builds a small floating notice in code, with no layout file: a dark rounded panel holding a
 * spinner and a loading line that names what the map shows, in a transparent, undimmed window.
 * create must come before the view is built, because onCreateDialogView reads name only once, when
 * it composes the text.
 */
package com.valvodex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Short notice shown while a map fills: a spinner over "正在加载附近的<name>...". It closes by
 * itself after SHOW_TIME ms, or on a tap outside.
 */
public class MapLoadDlg extends AbsCustomDialogFragment {
    private static final long SHOW_TIME = 2000;
    private String name = "";

    /** name is what the map shows, e.g. "薪农人". */
    public void create(String name) {
        this.name = name;
    }

    @Override
    public View onCreateDialogView() {
        Context context = getContext();
        // 20 dp turned into pixels by screen density; on a density-3 screen pad is 60 px, which
        // gives 30 px corners and a 30 px gap above the text.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An alpha byte of 0xCC is 204 of 255, so the panel is about 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, pad / 2, 0, 0);
        textView.setText("正在加载附近的" + name + "...");
        layout.addView(textView);
        // The close is timed from when the view is built, so it runs even if the user never taps.
        layout.postDelayed(this::dismissAllowingStateLoss, SHOW_TIME);
        return layout;
    }

    @Override
    public void setAlertDialog(Dialog alertDialog) {
        alertDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void setWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        // With a transparent window background and no dim, only the rounded panel shows, and the
        // map stays fully bright behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
    }
}
