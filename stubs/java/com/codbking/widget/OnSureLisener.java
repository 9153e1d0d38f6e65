package com.codbking.widget;

import java.util.Date;

/** Stand-in for PickTime's confirm callback (com.codbking.widget): the picked date. */
public interface OnSureLisener {
    void onSure(Date date);
}
