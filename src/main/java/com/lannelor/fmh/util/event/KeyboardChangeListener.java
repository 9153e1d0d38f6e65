package com.lannelor.fmh.util.event;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports when the soft keyboard opens or closes in an activity, judged from how much of the
 * window the visible frame leaves uncovered at the bottom.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        /** keyboardHeight is 0 when isShow is false. */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private KeyboardListener keyboardListener;
    private boolean isShow;

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    private KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        int rootHeight = contentView.getRootView().getHeight();
        int keyboardHeight = rootHeight - frame.bottom;
        // More than a quarter of the window covered counts as an open keyboard, which a status or
        // navigation bar alone never reaches.
        boolean show = keyboardHeight > rootHeight / 4;
        if (show != isShow) {
            isShow = show;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}
