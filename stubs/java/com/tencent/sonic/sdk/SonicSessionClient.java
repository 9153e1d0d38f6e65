package com.tencent.sonic.sdk;

import android.os.Bundle;

/**
 * Stand-in for VasSonic's SonicSessionClient (com.tencent.sonic.sdk, served by no registry here):
 * the WebView side of a session. Subclasses load pages into their WebView.
 */
public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** Called once the WebView is set up; the session then has this client load its URL. */
    public void clientReady() {
        session.onClientReady();
    }

    public void pageFinish(String url) {
    }

    /** A plain session holds no cached copy, so the WebView fetches the resource itself. */
    public Object requestResource(String url) {
        return null;
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
