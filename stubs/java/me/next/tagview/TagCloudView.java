package me.next.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.internal.FlowLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for TagCloudView (me.next.tagview), which no registry here serves: the tags as small
 * outlined texts that wrap onto new lines (laid out by the design library's FlowLayout). Null
 * clears them.
 */
public class TagCloudView extends FlowLayout {

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        setItemSpacing(gap);
        setLineSpacing(gap);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextSize(10);
            tv.setTextColor(0xFFFF8800);
            tv.setPadding((int) (4 * density), (int) density, (int) (4 * density), (int) density);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(2 * density);
            bg.setStroke((int) density, 0xFFFF8800);
            tv.setBackground(bg);
            addView(tv);
        }
    }
}
