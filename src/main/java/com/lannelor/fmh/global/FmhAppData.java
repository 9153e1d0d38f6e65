package com.lannelor.fmh.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * App-wide values filled at start-up: the screen size in pixels (setScreenInfo), and the package
 * info and phone model (FMHApplication.onCreate).
 */
public class FmhAppData {
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static int SCREEN_STATUSBAR_HEIGHT;
    public static PackageInfo PACKAGE_INFO;
    public static String TXT_PHONE_MODEL;

    public static void setScreenInfo(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        SCREEN_STATUSBAR_HEIGHT = id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
