/*
 * Shows one web page in an X5 WebView, with a title bar, a load progress bar and an optional share
 * button, and serves the page through a Sonic session bound to the same URL. beforCreate reads and
 * URL-decodes the address from the intent, then builds the Sonic session and its client. doCreate
 * loads the page, wires the WebView and Chrome clients, and exposes the session client to page
 * script as "sonic". The WebView client sends resource requests and page finish to the Sonic
 * client, while the Chrome client updates the title and turns page file-chooser requests into an
 * image picker whose result onActivityResult hands back to the waiting callback. When the intent
 * marks the page as an article, an ArticleMgr receives the title, page-finish and share events.
 */
package com.dalsaren.component.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.base.activity.BaseActivity;
import com.valvodex.x5Webview.X5Utils;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.StrConvertUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebviewAct extends BaseActivity {


    //顶部
    @BindView(R.id.top_layout_4)
    RelativeLayout topLayout;
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.top_img_right)
    ImageView topRightImg;

    // 文章
    @BindView(R.id.webview_act_layout)
    LinearLayout layout;
    @BindView(R.id.webview_act_web)
    WebView webView;
    @BindView(R.id.webview_act_progress)
    MagicProgressBar progressBar;

    /**
     * Decoded page address, set in beforCreate and then passed to Sonic, the WebView and
     * ArticleMgr.
     */
    private String strUrl;
    /**
     * Stays null unless the intent's is_article flag is true; every use checks for null first, so
     * non-article pages skip title forwarding, the post-load script and sharing.
     */
    private ArticleMgr articleMgr;

    // 文件上传用
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息
    /**
     * Pending chooser callbacks: the array form comes from onShowFileChooser and the single form
     * from the openFileChooser overloads; onActivityResult answers whichever is set and then nulls
     * it so it is answered only once.
     */
    private ValueCallback<Uri[]> mValueCallback;// 表单的数据信息

    @Override
    protected void beforCreate() {
        super.beforCreate();
        // 开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The address arrives URL-encoded under intent_content; an empty or missing value closes
        // the screen before any session is created.
        strUrl = getIntent().getStringExtra("intent_content");
        if (TextUtils.isEmpty(strUrl)) {
            finish();
            return;
        } else {
            try {
                strUrl = URLDecoder.decode(strUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                AbToastUtil.showToast(context, "URL解析错误：" + strUrl);
                e.printStackTrace();
                finish();
                return;
            }
        }

        // Step 1. Create sonic session
        sonicSession = SonicEngine.getInstance().createSession(strUrl, new SonicSessionConfig.Builder().build()); // 创建SonicSession，最好把url传过去。
        // A null session is treated as fatal by throwing, so doCreate and the clients can count on
        // sonicSession being set until onDestroy clears it.
        if (null == sonicSession) {
            throw new UnknownError("create session fail!"); // 当创建失败时抛出异常
        }

        // Step 2. Bind session client to sonic session
        sonicSessionClient = new SonicSessionClientImpl();
        // The same client object is later given to the JavaScript bridge in doCreate, so page
        // script and the session share one client.
        sonicSession.bindClient(sonicSessionClient);
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // A screen that beforCreate closed sets up no page.
        if (isFinishing()) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        /*
         * 设置右上角按钮
         */
        topRightImg.setImageDrawable(resources.getDrawable(R.mipmap.share_black_44));
        /*
         * 设置标题
         */
        String strTitle = getIntent().getStringExtra("intent_title");
        if (!TextUtils.isEmpty(strTitle)) {
            toptxt.setText(strTitle);
            toptxt.setTextColor(resources.getColor(R.color.ali_txt_deep));
        }

        webView.loadUrl(strUrl);

        // 初始化X5浏览器
        X5Utils.initWebview(context, webView, webViewClient, x5WebChromeClient, null);

        // 移除searchBoxJavaBridge_，避免addJavascriptInterface导致的安全漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        Intent intent = getIntent();
        // The current time is put on the activity's intent as loadUrlTime, and that intent is
        // handed to the sonic bridge together with the session client.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, intent), "sonic");

        // Only article pages get an ArticleMgr and a visible share icon; INVISIBLE on other pages
        // hides the icon but keeps its space in the bar.
        boolean isArticle = getIntent().getBooleanExtra("is_article", false);
        if (isArticle) {
            articleMgr = new ArticleMgr(context, webView, toptxt, strUrl);
            topRightImg.setVisibility(View.VISIBLE);
        } else {
            topRightImg.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.webview_act;
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed and nulled first, so the WebView client's null checks stop
        // forwarding to it.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }

        // The WebView is taken out of its parent before it is destroyed, and the field is nulled
        // so the activity no longer holds it.
        layout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        webView = null;

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + webView.canGoBack());
        // Back steps through the page history while there is any; only on the first page does the
        // key fall through to the default handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页

            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.top_img_back, R.id.top_img_right})
    public void onClick(View view) {
        // 是否快速点击
        if (LimitFastClick.isFastClick())
            return;
        // Fast repeat taps are dropped before this point; the share icon does nothing when
        // articleMgr is null.
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                if (null != articleMgr) {
                    articleMgr.shareClick();
                }
                break;
        }
    }

    /**
     * 上传文件，选择凭证 ，启动方式选择
     */
    private void startImageSelector() {

        // Opens the gallery for a single image, with the camera allowed and compression on;
        // request code 188 is what onActivityResult matches to recognise this result.
        PictureSelector.create(this).
                openGallery(PictureMimeType.ofImage()).
                theme(R.style.picture_default_style).
                isCamera(true).
                imageSpanCount(4).
                selectionMode(PictureConfig.SINGLE).
                previewImage(false).
                isZoomAnim(false).
                setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)
                .compress(true).synOrAsy(true).
                        compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)
                .glideOverride(160, 160).
                        cropCompressQuality(80).
                        minimumCompressSize(100).
                        forResult(188);
    }

    /**
     * 重写方法 处理选择文件的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //  已选择凭证图片
        if (resultCode == RESULT_OK
                && requestCode == 188) {
            // Only the first picked item is read, which matches the single-selection mode; the
            // compressed copy's path is used when compression ran.
            if (null != mValueCallback) {
                LocalMedia mediaById = PictureSelector.obtainMultipleResult(data).get(0);
                Uri uri = null;
                String path;
                if (mediaById.isCompressed()) {// 是否压缩
                    path = mediaById.getCompressPath();
                } else {
                    path = mediaById.getPath();
                }
                // A content URI for the path is preferred; when none is found, the raw path is
                // parsed as a URI.
                Uri selectUri = StrConvertUtil.getImageContentUri(context, path);
                uri = selectUri != null ? selectUri : Uri.parse(path);
                mValueCallback.onReceiveValue(new Uri[]{uri});
                mValueCallback = null;
            }
            // The single-URI callback gets the same picked image; each callback is handled on its
            // own in case both were set.
            if (null != mUploadMessage) {
                LocalMedia mediaById = PictureSelector.obtainMultipleResult(data).get(0);
                Uri uri = null;
                String path;
                if (mediaById.isCompressed()) {// 是否压缩
                    path = mediaById.getCompressPath();
                } else {
                    path = mediaById.getPath();
                }
                Uri selectUri = StrConvertUtil.getImageContentUri(context, path);
                uri = selectUri != null ? selectUri : Uri.parse(path);
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            }

        } else {
            // A cancel or any other result still answers a waiting callback and clears it.
            if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (null != mValueCallback) {
                mValueCallback.onReceiveValue(new Uri[]{Uri.parse("")});
                mValueCallback = null;
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        // 页面开始加载
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // The bar is shown when loading starts and hidden again in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
        }

        //当 WebView 加载之页面的时候回调
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            progressBar.setVisibility(View.GONE);
            // Page finish is reported to the Sonic client with the finished URL, then ArticleMgr
            // runs its script on the loaded page.
            if (sonicSession != null) {
                sonicSession.getSessionClient().pageFinish(s);
            }
            if (null != articleMgr) {
                articleMgr.runJS(webView);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The request-object form delegates to the string-URL overload below, so both forms go
            // through the same Sonic lookup.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url); // 当网页中有超链接的时候会直接调用到该方法，直接在webView中加载该链接
            return true; // true表示事件以及处理，false表示事件未处理
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
            WebResourceResponse response = null;
            if (sonicSession != null) {
                // A null response lets the WebView fetch the resource itself; a non-null one is
                // served from the Sonic session.
                response = (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
            }
            return response;
        }
    };

    private WebChromeClient x5WebChromeClient = new WebChromeClient() {
        IX5WebChromeClient.CustomViewCallback callback;

        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            // A non-null title replaces the bar text, and for articles it is also posted to
            // ArticleMgr's titleHandle as a Message whose obj is the title.
            if (null != s) {
                toptxt.setText(s);
                toptxt.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
                if (null != articleMgr) {
                    Message msg = new Message();
                    msg.obj = s;
                    articleMgr.titleHandle.sendMessage(msg); // 发送消息 回调显示
                }
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(null, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> fChooserCallback, FileChooserParams fileChooserParams) {
            // Storing the callback and returning true tells the WebView that the answer will come
            // later, from onActivityResult.
            mValueCallback = fChooserCallback;
            startImageSelector();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> callback, String acceptTypes, String capture) {
            mUploadMessage = callback;
            startImageSelector();
        }

        // These overloads without @Override take the same path, each storing the single-URI
        // callback and opening the picker.
        public void openFileChooser(ValueCallback<Uri> callback, String acceptTypes) {
            mUploadMessage = callback;
            startImageSelector();
        }

        public void openFileChooser(ValueCallback<Uri> callback) {
            mUploadMessage = callback;
            startImageSelector();
        }

    };


    /**
     * Created in beforCreate and nulled in onDestroy; the WebView client checks it for null before
     * each use.
     */
    private SonicSession sonicSession;

    /**
     * Bound to sonicSession in beforCreate and also handed to the sonic JavaScript bridge in
     * doCreate.
     */
    private SonicSessionClientImpl sonicSessionClient = null;

}
