/*
 * Reads the device brand, model and OS release directly from android.os.Build fields.
 */
package com.lannelor.fmh.util.system;

import android.os.Build;

public class SystemInfoUtils {

    /** 手机厂商 */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** 手机型号 */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 系统版本，如 "10" */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
