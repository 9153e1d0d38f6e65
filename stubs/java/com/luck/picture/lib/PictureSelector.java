package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib), whose served builds are AndroidX-only. It
 * stands in for the device gallery: forResult opens PictureSelectorActivity, which lists the
 * images of one folder, and obtainMultipleResult reads the picks back. Options that only change
 * the look (animation, preview, camera button, thumbnail size, async compression) are accepted
 * and left out.
 */
public class PictureSelector {
    static final String EXTRA_THEME = "theme", EXTRA_MODE = "mode", EXTRA_MAX = "max", EXTRA_SPAN = "span",
            EXTRA_SELECTED = "selected", EXTRA_COMPRESS = "compress", EXTRA_COMPRESS_DIR = "compress_dir",
            EXTRA_QUALITY = "quality", EXTRA_MIN_KB = "min_kb", EXTRA_RESULT = "result";
    private final Activity activity;
    private final Intent intent;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The mime type is ignored, so the picker always lists images, unlike the library, where other
     * types open a video or audio gallery.
     */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector theme(int themeStyleId) {
        intent.putExtra(EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        intent.putExtra(EXTRA_MODE, mode);
        return this;
    }

    public PictureSelector maxSelectNum(int max) {
        intent.putExtra(EXTRA_MAX, max);
        return this;
    }

    public PictureSelector imageSpanCount(int spanCount) {
        intent.putExtra(EXTRA_SPAN, spanCount);
        return this;
    }

    /**
     * Only each item's path is passed on, so any other fields of these LocalMedia objects are not
     * carried back; the result holds new LocalMedia built from paths alone.
     */
    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : selected) {
            paths.add(media.getPath());
        }
        intent.putStringArrayListExtra(EXTRA_SELECTED, paths);
        return this;
    }

    public PictureSelector compress(boolean compress) {
        intent.putExtra(EXTRA_COMPRESS, compress);
        return this;
    }

    public PictureSelector compressSavePath(String dir) {
        intent.putExtra(EXTRA_COMPRESS_DIR, dir);
        return this;
    }

    public PictureSelector cropCompressQuality(int quality) {
        intent.putExtra(EXTRA_QUALITY, quality);
        return this;
    }

    public PictureSelector minimumCompressSize(int kb) {
        intent.putExtra(EXTRA_MIN_KB, kb);
        return this;
    }

    public PictureSelector isCamera(boolean enable) {
        return this;
    }

    public PictureSelector previewImage(boolean enable) {
        return this;
    }

    public PictureSelector isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelector setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelector synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelector glideOverride(int width, int height) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
