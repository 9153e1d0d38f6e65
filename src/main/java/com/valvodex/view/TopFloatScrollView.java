package com.valvodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position, so a page can float a bar at the top
 * once the content has scrolled past a point.
 */
public class TopFloatScrollView extends ScrollView {

    /** Both methods receive the new scrollY; implement either. */
    public interface OnScrollListener {
        default void onScrollChanged(int scrollY) {
        }

        default void onScroll(int scrollY) {
        }
    }

    private OnScrollListener onScrollListener;

    public TopFloatScrollView(Context context) {
        super(context);
    }

    public TopFloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopFloatScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(t);
            onScrollListener.onScroll(t);
        }
    }
}
