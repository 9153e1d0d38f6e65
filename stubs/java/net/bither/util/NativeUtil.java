package net.bither.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for bither's NativeUtil (net.bither.util, a libjpeg JNI wrapper), which no registry
 * here serves: writes the bitmap as a JPEG file with Bitmap.compress.
 */
public class NativeUtil {
    private static final int QUALITY = 80;
    private static final int MAX_300K = 300 * 1024;

    public static void compressBitmap(Bitmap bitmap, String filePath) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        write(out, filePath);
    }

    /** Lowers the quality step by step until the JPEG is under 300 KB (or the quality is 10). */
    public static void compressBitmap300K(Bitmap bitmap, String filePath) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() >= MAX_300K && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        write(out, filePath);
    }

    private static void write(ByteArrayOutputStream out, String filePath) {
        try (FileOutputStream file = new FileOutputStream(filePath)) {
            out.writeTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
