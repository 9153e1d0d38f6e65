package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.internal.FlowLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for LabelsView (com.donkingliang.labels), which no registry here serves: the labels as
 * small outlined texts that wrap onto new lines (laid out by the design library's FlowLayout).
 */
public class LabelsView extends FlowLayout {

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        // The XML label attributes that LabelsView reads, such as text size, color and background,
        // are ignored in this stub, so every label gets the fixed style below.
        super(context, attrs);
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        setItemSpacing(gap);
        setLineSpacing(gap);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextSize(11);
            tv.setTextColor(0xFF666666);
            tv.setPadding((int) (6 * density), (int) (2 * density), (int) (6 * density), (int) (2 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(3 * density);
            bg.setStroke((int) density, 0xFFCCCCCC);
            tv.setBackground(bg);
            addView(tv);
        }
    }
}
