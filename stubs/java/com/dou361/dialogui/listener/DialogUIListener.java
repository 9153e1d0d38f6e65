package com.dou361.dialogui.listener;

/** Stand-in for DialogUI's button callback (com.dou361.dialogui.listener). */
public interface DialogUIListener {
    void onPositive();

    void onNegative();
}
