package com.valvodex.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view that a Guide places next to its target: getAnchor gives the side of the target, and
 * getFitPosition how it lines up along that side.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    /** Over the target, starting at its top-left corner. */
    int ANCHOR_OVER = 5;

    /** Lines up with the target's left (or top) edge. */
    int FIT_START = 16;
    /** Lines up with the target's right (or bottom) edge. */
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Extra shift in pixels, added after placing. */
    int getXOffset();

    int getYOffset();
}
