/*
 * Returns preset Glide RequestOptions for the app's image kinds, each call building a new options
 * object. The presets differ in scaling (fit-center, center-crop, or none), extra transformations
 * (rounded corners or a circle crop), and disk cache strategy: AUTOMATIC lets Glide choose, ALL
 * keeps both source and transformed images, and NONE keeps nothing on disk.
 */
package com.dalsaren.component.gilde;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalsaren.R;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.lannelor.fmh.util.view.AbViewUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide管理类
 */

public class GlideUtils {

    public static RequestOptions CardThumbOpt() {
        return new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    }

    /**
     * Width and height are given in dp, converted to pixels with AbViewUtil.dip2px and truncated,
     * so the image is loaded at that fixed size.
     */
    public static RequestOptions CardThumbOverrideOpt(Context context, int w, int h) {
        return new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override((int) AbViewUtil.dip2px(context, w), (int) AbViewUtil.dip2px(context, h));
    }

    public static RequestOptions CardRunderThumbOpt(Context context) {
        RequestOptions opt = new RequestOptions();
        opt.fitCenter();
        // bitmapTransform returns a fresh options object, so fit-centering here comes from the
        // FitCenter inside the MultiTransformation, which runs before the 10 dp corners are
        // rounded.
        opt = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new FitCenter(),
                new RoundedCornersTransformation((int) AbViewUtil.dip2px(context, 10), 0)));
        return opt.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public static RequestOptions CardRunderNoFitCenterThumbOpt(Context context) {
        RequestOptions opt = new RequestOptions();
        // Rounds corners by 10 dp with no FitCenter step before it.
        opt = RequestOptions.bitmapTransform(new RoundedCornersTransformation((int) AbViewUtil.dip2px(context, 10), 0));
        return opt.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public static RequestOptions CategoryThumbOpt() {
        return new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    }

    /**
     * Avatar loading: a default avatar shows while loading and on error, and the result is cropped
     * to a circle.
     */
    public static RequestOptions HeadCircleOpt() {
        RequestOptions opt = new RequestOptions()
                .placeholder(R.mipmap.avatar_default_86)
                .error(R.drawable.avatar_default_86)
                .fitCenter();
        opt = opt.transform(new CropCircleTransformation());
        // ALL keeps both the downloaded source and the circle-cropped result on disk.
        return opt.diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions BannerOpt() {
        return new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

    }

    /**
     * NONE means every load fetches the image again rather than reading it from the disk cache.
     */
    public static RequestOptions PhotoOpt() {
        return new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

    }

    /**
     * Center-crop fills the target and cuts off overflow; nothing is cached on disk.
     */
    public static RequestOptions DetailOpt() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public static RequestOptions StartImgOpt() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * No scaling option and no disk cache; Glide's other defaults apply.
     */
    public static RequestOptions NormalOpt() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

}
