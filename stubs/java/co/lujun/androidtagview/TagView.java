/*
 * Extends TextView and takes its text through setText, whereas AndroidTagView's TagView is a plain
 * View that draws its text itself and takes it in its constructor.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for AndroidTagView (co.lujun.androidtagview), which no registry here serves: one
 * rounded tag with its own border, background and text colours.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final GradientDrawable background = new GradientDrawable();
    private final int borderWidth;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        borderWidth = Math.max(1, (int) (0.5f * d));
        background.setCornerRadius(15 * d);
        background.setColor(0xFFF5F5F5);
        background.setStroke(borderWidth, 0xFFDDDDDD);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(0xFF666666);
        setPadding((int) (10 * d), (int) (5 * d), (int) (10 * d), (int) (5 * d));
    }

    public void setTagBorderColor(int color) {
        background.setStroke(borderWidth, color);
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }
}
