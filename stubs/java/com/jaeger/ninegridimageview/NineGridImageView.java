package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for NineGridImageView (com.jaeger.ninegridimageview), which no registry here serves:
 * up to nine square image cells, three to a row. The app only shows image keys, so the items are
 * Strings. An empty list hides the view.
 */
public class NineGridImageView extends ViewGroup {
    private static final int COLUMNS = 3, MAX = 9;
    private final int gap;
    private NineGridImageViewAdapter<String> adapter;
    private ItemImageClickListener listener;
    private List<String> data;

    public interface ItemImageClickListener {
        void onItemImageClick(Context context, ImageView imageView, int index, List<String> list);
    }

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap and the nine-image limit are fixed in this stub, whereas NineGridImageView reads
        // imgGap and maxSize from XML.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<String> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener listener) {
        this.listener = listener;
    }

    public void setImagesData(List<String> list) {
        data = list;
        int count = list == null ? 0 : Math.min(list.size(), MAX);
        setVisibility(count == 0 ? GONE : VISIBLE);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView iv;
            if (i < getChildCount()) {
                iv = (ImageView) getChildAt(i);
            } else {
                iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(iv);
            }
            final int index = i;
            iv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemImageClick(getContext(), (ImageView) v, index, data);
                }
            });
            adapter.onDisplayImage(getContext(), iv, list.get(i));
        }
        requestLayout();
    }

    private int cellSize() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        int cell = cellSize();
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
