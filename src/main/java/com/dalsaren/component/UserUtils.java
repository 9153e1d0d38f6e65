/*
 * Provides a static logout entry point that takes a Context.
 */
package com.dalsaren.component;

import android.content.Context;

public class UserUtils {

    public static void logout(Context context) {
    }
}
