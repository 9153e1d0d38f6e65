package com.lannelor.fmh.util.view;

import android.content.Context;

public class AbViewUtil {

    /** dp to pixels, unrounded; callers cast or add 0.5f. */
    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
