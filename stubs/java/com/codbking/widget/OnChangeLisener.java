package com.codbking.widget;

import java.util.Date;

/** Stand-in for PickTime's change callback (com.codbking.widget): the date as the wheels turn. */
public interface OnChangeLisener {
    void onChanged(Date date);
}
