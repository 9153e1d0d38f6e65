package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for recyclerview-flexibledivider (com.yqritc), which no registry here serves: draws a
 * line of one colour and thickness after every row but the last, below it (horizontal) or to its
 * right (vertical).
 */
abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final boolean horizontal;

    FlexibleDividerDecoration(int color, int size, boolean horizontal) {
        paint.setColor(color);
        this.size = size;
        this.horizontal = horizontal;
    }

    private boolean isLast(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            return;
        }
        if (horizontal) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = (int) child.getTranslationX();
            int ty = (int) child.getTranslationY();
            if (horizontal) {
                int top = child.getBottom() + lp.bottomMargin + ty;
                c.drawRect(child.getLeft() + tx, top, child.getRight() + tx, top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + tx;
                c.drawRect(left, child.getTop() + ty, left + size, child.getBottom() + ty, paint);
            }
        }
    }

    abstract static class Builder<B extends Builder<B>> {
        /**
         * Without a call to color() this stub paints this one fixed colour, while the library,
         * when no colour, paint or drawable is set, draws the theme's list divider drawable.
         */
        int color = 0xFFDDDDDD;
        int size = 2;

        @SuppressWarnings("unchecked")
        public B color(int color) {
            this.color = color;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B size(int size) {
            this.size = size;
            return (B) this;
        }
    }
}
