package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config): the media kinds; the picker lists images only. */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
