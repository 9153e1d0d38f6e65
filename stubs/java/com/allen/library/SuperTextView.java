package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for SuperTextView (com.allen.library), which no registry here serves: a row of three
 * columns (left, center, right), each with a top, a middle and a bottom line. A line shows only
 * once it has text, and a column only once one of its lines does.
 */
public class SuperTextView extends LinearLayout {
    private static final int LEFT = 0, CENTER = 3, RIGHT = 6;
    private final TextView[] lines = new TextView[9];

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        int[] gravities = {Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END};
        for (int col = 0; col < 3; col++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(gravities[col]);
            for (int row = 0; row < 3; row++) {
                TextView tv = new TextView(context);
                tv.setTextSize(row == 1 ? 14 : 12);
                tv.setTextColor(row == 1 ? 0xFF333333 : 0xFF999999);
                tv.setGravity(gravities[col]);
                tv.setVisibility(GONE);
                column.addView(tv);
                lines[col * 3 + row] = tv;
            }
            column.setVisibility(GONE);
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void set(int index, CharSequence text) {
        lines[index].setText(text);
        lines[index].setVisibility(text == null || text.length() == 0 ? GONE : View.VISIBLE);
        // A column with no text takes no room, so the columns that show share the row.
        int first = index - index % 3;
        boolean shown = false;
        for (int i = first; i < first + 3; i++) shown |= lines[i].getVisibility() == VISIBLE;
        ((View) lines[index].getParent()).setVisibility(shown ? VISIBLE : GONE);
    }

    public void setLeftTopString(CharSequence s) { set(LEFT, s); }
    public void setLeftString(CharSequence s) { set(LEFT + 1, s); }
    public void setLeftBottomString(CharSequence s) { set(LEFT + 2, s); }
    public void setCenterTopString(CharSequence s) { set(CENTER, s); }
    public void setCenterString(CharSequence s) { set(CENTER + 1, s); }
    public void setCenterBottomString(CharSequence s) { set(CENTER + 2, s); }
    public void setRightTopString(CharSequence s) { set(RIGHT, s); }
    public void setRightString(CharSequence s) { set(RIGHT + 1, s); }
    public void setRightBottomString(CharSequence s) { set(RIGHT + 2, s); }
}
