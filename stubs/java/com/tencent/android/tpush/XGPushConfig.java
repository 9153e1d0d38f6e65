package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for XG push's XGPushConfig (com.tencent.android.tpush, served by no registry here). */
public class XGPushConfig {
    /** The stand-in writes no push log, so there is no debug output to switch. */
    public static void enableDebug(Context context, boolean debug) {
    }
}
