package com.lannelor.fmh.util.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class AbFileUtil {

    /** Decodes an image file; null if it is missing or not an image. */
    public static Bitmap getBitmapFromSD(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Creates the directory and any missing parents. */
    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
