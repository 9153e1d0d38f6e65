/*
 * Turns image files and drawables into bytes or bitmaps; drawableToBytes draws the drawable into a
 * new bitmap through AbImageUtil, compresses it to PNG, then recycles that bitmap.
 */
package com.lannelor.fmh.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImgUtils {

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] imageFileToBytes(File file) {
        // A missing or unreadable file throws an IOException, which yields null; the stream is
        // closed either way.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return AbImageUtil.drawableToBitmap(drawable);
    }

    /** The drawable as PNG bytes. */
    public static byte[] drawableToBytes(Drawable drawable) {
        // Recycling is allowed because this bitmap was made just for this call.
        return AbImageUtil.bitmap2Bytes(drawableToBitmap(drawable), Bitmap.CompressFormat.PNG, true);
    }
}
