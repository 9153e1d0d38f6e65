package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry here serves with support-library types: one tab's title and icons. */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
