package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for SlantedTextView (com.haozhang.lib), which no registry here serves: a corner badge,
 * a triangle in the top right corner with its text written along the slant. Without an exact
 * size it is 40 dp square.
 */
public class SlantedTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private static final String TEXT = "热门";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int side = Math.min(w, getHeight());
        path.reset();
        path.moveTo(w - side, 0);
        path.lineTo(w, 0);
        path.lineTo(w, side);
        path.close();
        paint.setColor(0xFFFF5722);
        canvas.drawPath(path, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.save();
        canvas.rotate(45, w - side / 2f, side / 2f);
        canvas.drawText(TEXT, w - side / 2f, side / 4f, paint);
        canvas.restore();
    }
}
