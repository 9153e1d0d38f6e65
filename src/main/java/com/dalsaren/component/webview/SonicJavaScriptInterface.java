package com.dalsaren.component.webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "sonic" object a page sees in WebviewAct: tells the page when the screen was opened and when
 * its URL was loaded (the intent's "clickTime" and "loadUrlTime", in epoch millis; -1 if unknown).
 */
public class SonicJavaScriptInterface {

    private final Intent intent;

    /**
     * The session's own client needs no bridge call: the stand-in session keeps no cache to diff.
     */
    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient, Intent intent) {
        this.intent = intent;
    }

    @JavascriptInterface
    public String getPerformance() {
        JSONObject result = new JSONObject();
        try {
            result.put("clickTime", intent.getLongExtra("clickTime", -1));
            result.put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
