package com.lannelor.fmh.global;

import android.os.Environment;

public class FmhConstants {
    /** External storage root, without a trailing slash. */
    public static final String APP_SD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
}
