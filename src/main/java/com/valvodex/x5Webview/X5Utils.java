/*
 * Sets up Tencent X5 web views. initX5WebView starts the X5 core and allows its download without
 * Wi-Fi. initWebview builds a WebView or reuses one, applies the settings from setWebSettings, and
 * attaches either the caller's clients or the static defaults. The default client and chrome
 * client are static fields, so every WebView given null clients shares the same two instances.
 */
package com.valvodex.x5Webview;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

public class X5Utils {

    public static void initX5WebView(Context context){
        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //允许非wifi下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context, cb);

    }

    /**
     * Returns the passed WebView, or a new one built from ct when wv is null. A null wvClient or
     * wvcClient is replaced by the static defaults, while a null dl leaves any existing download
     * listener in place.
     */
    public static WebView initWebview(Context ct, WebView wv, WebViewClient wvClient, WebChromeClient wvcClient, DownloadListener dl){
        if(wv==null){
            wv = new WebView(ct, null);
        }
        // Settings are applied on every call, before the clients are attached, so a reused WebView
        // gets these values again.
        setWebSettings(ct,wv);

        wv.setWebViewClient(wvClient==null?x5WebViewClient:wvClient);
        wv.setWebChromeClient(wvcClient==null?x5WebChromeClient:wvcClient);
        if(dl!=null){
            wv.setDownloadListener(dl);
        }
        return wv;
    }

    /**
     * Each directory comes from Context.getDir with mode 0 (private), which creates it in the
     * app's data folder if it is absent, so the database, app cache and geolocation paths all
     * belong to this app.
     */
    public static void setWebSettings(Context ct,WebView webView) {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setSavePassword(false);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mWebSettings.setSupportZoom(true);//设置页内缩放
        mWebSettings.setBuiltInZoomControls(true);//设置按手势放大缩小
        mWebSettings.setSupportMultipleWindows(false);

        mWebSettings.setDatabaseEnabled(true);
        String dir = ct.getDir("databases", 0).getPath();
        mWebSettings.setDatabasePath(dir);
        mWebSettings.setDomStorageEnabled(true);
        // 支持js
        mWebSettings.setJavaScriptEnabled(true);
        // 地理位置
        mWebSettings.setGeolocationEnabled(true);
        // LOAD_NO_CACHE makes page loads go to the network instead of the HTTP cache; the app
        // cache settings below use a separate store.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // 缓存
        mWebSettings.setAppCacheEnabled(true);
        // Long.MAX_VALUE puts no size limit on the app cache.
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setAppCachePath(ct.getDir("appcache", 0).getPath());
        mWebSettings.setGeolocationDatabasePath(ct.getDir("geolocation", 0).getPath());
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // createInstance runs first so that getInstance has an instance to return; sync then
        // writes the cookies to storage.
        CookieSyncManager.createInstance(ct);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load each URL itself instead
     * of the app taking it over.
     */
    private static WebViewClient x5WebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
        }
    };

    /**
     * Both dialog overrides hand the call to the default WebChromeClient handling.
     */
    private static WebChromeClient x5WebChromeClient = new WebChromeClient() {
        IX5WebChromeClient.CustomViewCallback callback;

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(null, url, message, jsResult);
        }

    };

    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            TbsLog.d("x5webview", "url: " + url);
        }
    };

}
