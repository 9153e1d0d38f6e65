/*
 * Supplies runtime hooks to the Sonic SDK. Cookies are read and written through the browser
 * CookieManager, log levels map to Android Log calls, and responses are wrapped in
 * WebResourceResponse. Several hooks return fixed values: every URL counts as a Sonic URL, the
 * network is always reported valid, the user agent and account are constants, and no direct host
 * address is given. Toasts and error notifications do nothing.
 */
package com.dalsaren.component.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SonicRuntimeImpl extends SonicRuntime {
    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void postTaskToThread(Runnable task, long delayMills) {
        // Starts a new thread for each task and does not use delayMills, so a delayed task runs at
        // once.
        Thread thread = new Thread(task,"SonicThread");
        thread.start();
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    @Override
    public void log(String tag, int level, String message) {
        // Levels other than ERROR and INFO, such as Log.WARN, fall through to the debug log.
        switch (level){
            case Log.ERROR:
                Log.e(tag,message);
                break;
            case Log.INFO:
                Log.i(tag,message);
                break;
            default:
                Log.d(tag,message);
                break;
        }
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeType,encoding,data);
        // Response headers are attached only on API 21 and later; on older versions they are
        // dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resourceResponse.setResponseHeaders(headers);
        }

        return resourceResponse;
    }

    @Override
    public File getSonicCacheDir() {
        // Defers to the base class's cache directory.
        return super.getSonicCacheDir();
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public String getCurrentUserAccount() {
        return "sonic-demo-master";
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false without touching cookies for an empty URL or a null or empty list.
        // Otherwise it sets each cookie string in order and returns true.
        if (TextUtils.isEmpty(url) || cookies == null || cookies.size() <= 0) {
            return false;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        for(String cookie : cookies){
            cookieManager.setCookie(url, cookie);
        }

        return true;
    }

    @Override
    public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
    }

    @Override
    public String getHostDirectAddress(String url) {
        return null;
    }
}
