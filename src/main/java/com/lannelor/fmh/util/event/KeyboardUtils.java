package com.lannelor.fmh.util.event;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {
    private static final long SHOW_DELAY = 300;

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Focuses the field and asks for the keyboard. */
    public static void showSoftInput(Context context, EditText editText) {
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Like showSoftInput, but forces the keyboard even when the user did not touch the field. */
    public static void showInputMethod(Context context, EditText editText) {
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /** showInputMethod after a short delay, for a field whose window is not yet focused. */
    public static void showInputMethodWithDelay(Context context, EditText editText) {
        editText.postDelayed(() -> showInputMethod(context, editText), SHOW_DELAY);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Hides the keyboard of the activity's window; context must be an Activity. */
    public static void closeSoftInput(Context context) {
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideInputMethod(Activity activity) {
        closeSoftInput(activity);
    }
}
