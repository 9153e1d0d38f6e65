package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves: renders the HTML
 * with android.text.Html, loads each &lt;img&gt; through Glide (scaled to the TextView's width
 * with autoFix) and, when clickable, makes each image call the click listener with its index.
 * Pending loads are kept per Context, so clear(context) cancels them.
 */
public class RichText {
    private static final Map<Object, List<CustomTarget<Bitmap>>> LOADS = new HashMap<>();
    private final String html;
    /**
     * Both flags start false in this stub. In the library, autoFix defaults to true, so images are
     * scaled to fit unless it is turned off. Images there also become clickable once an image
     * click listener is set. Here they respond only when clickable(true) is called as well.
     */
    private boolean autoFix, clickable;
    private OnImageClickListener imageClickListener;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public RichText imageClick(OnImageClickListener listener) {
        imageClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        Spanned spanned = Html.fromHtml(html, source -> load(textView, source), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        if (clickable && imageClickListener != null) {
            for (int i = 0; i < images.length; i++) {
                final int index = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        imageClickListener.imageClicked(urls, index);
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
    }

    private Drawable load(TextView textView, String source) {
        ImageHolder holder = new ImageHolder();
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (autoFix && max > 0) {
                    height = height * max / width;
                    width = max;
                }
                holder.image = new BitmapDrawable(textView.getResources(), bitmap);
                holder.image.setBounds(0, 0, width, height);
                holder.setBounds(0, 0, width, height);
                textView.setText(textView.getText());
                forget(textView.getContext(), this);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                forget(textView.getContext(), this);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                forget(textView.getContext(), this);
            }
        };
        synchronized (LOADS) {
            List<CustomTarget<Bitmap>> list = LOADS.get(textView.getContext());
            if (list == null) {
                list = new ArrayList<>();
                LOADS.put(textView.getContext(), list);
            }
            list.add(target);
        }
        Glide.with(textView.getContext()).asBitmap().load(source).into(target);
        return holder;
    }

    private static void forget(Context context, CustomTarget<Bitmap> target) {
        synchronized (LOADS) {
            List<CustomTarget<Bitmap>> list = LOADS.get(context);
            if (list != null && list.remove(target) && list.isEmpty()) {
                LOADS.remove(context);
            }
        }
    }

    public static void clear(Object tag) {
        List<CustomTarget<Bitmap>> list;
        synchronized (LOADS) {
            list = LOADS.remove(tag);
        }
        if (list != null && tag instanceof Context) {
            for (CustomTarget<Bitmap> target : list) {
                Glide.with(((Context) tag).getApplicationContext()).clear(target);
            }
        }
    }

    public static void recycle() {
        List<Object> tags;
        synchronized (LOADS) {
            tags = new ArrayList<>(LOADS.keySet());
        }
        for (Object tag : tags) {
            clear(tag);
        }
    }

    /** Stands in the text until its image has loaded, then draws it. */
    private static class ImageHolder extends Drawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
