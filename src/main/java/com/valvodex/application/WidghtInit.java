package com.valvodex.application;

import android.content.Context;

import com.valvodex.x5Webview.X5Utils;

/**
 * Start-up of the widget libraries: loads the X5 web view core in the background.
 */
public class WidghtInit {

    public WidghtInit(Context context) {
        X5Utils.initX5WebView(context);
    }
}
