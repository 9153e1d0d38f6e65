package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry here serves with support-library types. */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
