package com.lannelor.fmh.global;

/**
 * Switches read by the base activities.
 */
public class FmhAppCfg {
    /**
     * True: leaving the app (FmhActivity.exit) only sends it to the background; false: every open
     * activity is finished.
     */
    public static Boolean isBackground = false;
    /**
     * -1 until the entry screen sets 1, so an activity that the system restores after killing the
     * process still sees -1 (see BaseActivity.checkKill).
     */
    public static int recyclerKill = -1;
}
