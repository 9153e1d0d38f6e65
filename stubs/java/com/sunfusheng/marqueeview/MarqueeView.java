package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MarqueeView (com.sunfusheng.marqueeview), which no registry here serves: one line
 * that shows the items in turn, switching every few seconds.
 */
public class MarqueeView<T> extends TextView {
    private static final long INTERVAL = 3000;
    private List<T> items = new ArrayList<>();
    private int index;
    /**
     * Each switch only replaces the text, with no flip animation, unlike the library, which
     * animates items through a ViewFlipper.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((index + 1) % items.size());
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void startWithList(List<T> list) {
        items = list;
        removeCallbacks(next);
        if (items.isEmpty()) {
            setText(null);
            return;
        }
        show(0);
        if (items.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private void show(int i) {
        index = i;
        T item = items.get(i);
        setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
