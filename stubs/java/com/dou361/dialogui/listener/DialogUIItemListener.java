package com.dou361.dialogui.listener;

/** Stand-in for DialogUI's item callback (com.dou361.dialogui.listener): the chosen item. */
public interface DialogUIItemListener {
    void onItemClick(CharSequence text, int position);
}
