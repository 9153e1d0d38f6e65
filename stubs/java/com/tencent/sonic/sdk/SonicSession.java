package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's SonicSession (com.tencent.sonic.sdk, served by no registry here): a
 * plain session for one URL. When its client reports ready it has the client load the URL; it
 * keeps no cache, so every resource request goes to the network.
 */
public class SonicSession {
    private final String url;
    private SonicSessionClient client;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null || destroyed) {
            return false;
        }
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    public void destroy() {
        destroyed = true;
        client = null;
    }

    void onClientReady() {
        if (!destroyed) {
            client.loadUrl(url, null);
        }
    }
}
