package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for NineGridImageView's adapter (com.jaeger.ninegridimageview): loads one item into its cell. */
public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);
}
