/*
 * Shows an HTML string taken from the fragment arguments in an X5 WebView, and any link followed
 * from it opens inside the same view.
 */
package com.dalsaren.component.webview;

import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.valvodex.x5Webview.X5Utils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebviewFrag extends BaseFragment {

    @BindView(R.id.webview_frag_web)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.webview_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void doActivityCreated() {
        Bundle bundle = getArguments();
        if(null != bundle){
            // Content under intent_content is loaded as HTML text with UTF-8 encoding and no base
            // URL; when there are no arguments, nothing is loaded.
            String strWeb = bundle.getString("intent_content");
            webView.loadDataWithBaseURL(null, strWeb, "text/html", "utf-8", null);
        }
        // 初始化X5浏览器
        X5Utils.initWebview(context,webView,webViewClient,null,null);
    }

    @Override
    public void onDestroy() {
        // Child views are removed before destroy, and the field is nulled so the fragment no
        // longer holds the view.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    private WebViewClient webViewClient = new WebViewClient() {

        // 页面开始加载
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        //当 WebView 加载之页面的时候回调
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url); // 当网页中有超链接的时候会直接调用到该方法，直接在webView中加载该链接
            return true; // true表示事件以及处理，false表示事件未处理
        }
    };
}
