package com.barryzhang.temptyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/**
 * Stand-in for TEmptyView (com.barryzhang.temptyview), which no registry here serves: while the
 * bound list's adapter has no rows, the empty text is drawn in the middle of the list.
 */
public class TViewUtil {

    public static class EmptyViewBuilder {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String emptyText = "";

        private EmptyViewBuilder(Context context) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        }

        public static EmptyViewBuilder getInstance(Context context) {
            return new EmptyViewBuilder(context);
        }

        public EmptyViewBuilder setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public void bindView(RecyclerView recyclerView) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getAdapter() != null && parent.getAdapter().getItemCount() == 0) {
                        c.drawText(emptyText, parent.getWidth() / 2f,
                                parent.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
                    }
                }
            });
        }
    }
}
