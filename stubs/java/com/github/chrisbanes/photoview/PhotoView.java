package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry here serves: the served PhotoView 1.2.4 under the 2.x name. */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
