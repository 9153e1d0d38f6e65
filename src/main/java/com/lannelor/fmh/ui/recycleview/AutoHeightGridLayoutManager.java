package com.lannelor.fmh.ui.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView inside a scrolling page: the list takes the height of all its rows
 * (wrap_content is measured from the children) and never scrolls by itself.
 */
public class AutoHeightGridLayoutManager extends GridLayoutManager {

    public AutoHeightGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
