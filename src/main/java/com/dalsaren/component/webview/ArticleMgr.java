/*
 * Collects a title, id and description for sharing a web page. For known article and new-breed
 * URLs, the constructor parses the id from the query and fetches the title and subtitle from the
 * server. For other pages, the java_obj JavaScript bridge receives the page HTML after runJS and
 * keeps up to 199 characters of extracted text as the description. Either path ends by setting
 * isGetData, which shareClick's once-a-second timer polls. Once it is set, the timer posts to
 * DoBtnHandler, which opens the share dialog and hands the filled WXshareAnalysis to the chosen
 * target.
 */
package com.dalsaren.component.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.dalsaren.module.common.information.bean.ArticleEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.tencent.smtt.sdk.WebView;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.StrCheckUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class ArticleMgr {

    private Context context;
    private LoadingDialog loadingDialog;
    private WXshareAnalysis analysis = new WXshareAnalysis();
    private DoBtnHandler doBtnHandler = new DoBtnHandler();
    public TitleHandle titleHandle = new TitleHandle();
    private Timer timer = new Timer();
    private boolean isGetData = false;
    private String strUrl;
    private TextView toptxt;

    public ArticleMgr(Context ctx, WebView webview, TextView toptxt, String strUrl) {
        context = ctx;
        this.strUrl = strUrl;
        this.toptxt = toptxt;
        // Only URLs with one of the four known prefixes start a server fetch. Other pages rely on
        // runJS and showSource.
        if (isNonglueArticle(strUrl))
            shareArticleH5(strUrl);
        // The bridge must be registered under "java_obj" because the script in runJS calls
        // window.java_obj.showSource.
        webview.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        analysis.setUrl(strUrl);
    }

    void runJS(WebView view) {
        // Sends the whole inner HTML of the html element to InJavaScriptLocalObj.showSource.
        view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
    }

    /**
     * An existing dialog is reused. timerStart cancels any earlier timer first, so repeated taps
     * never stack timers.
     */
    void shareClick() {
        if (loadingDialog == null) {
            showLoading();
        }
        timerStart();
    }

    private void timerStart() {
        timerCancel();
        timer = new Timer();
        // The first check runs at 0 ms and then every 1000 ms. If isGetData is already true, the
        // dialog is posted at once, and nothing here resets isGetData to false. If data never
        // arrives, the timer keeps polling until timerCancel runs again.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isGetData) {
                    // Posting through the Handler moves dialog work off the Timer thread onto the
                    // looper of the thread that created ArticleMgr.
                    Message message = new Message();
                    message.what = 1;
                    doBtnHandler.sendMessage(message);
                    timerCancel();
                }
            }
        }, 0, 1000);
    }

    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 从文章链接中取出 id，获取文章标题及简介
     */

    private void shareArticleH5(String url) {
        // Tries the four prefixes in order and keeps the first match. A URL matching none returns
        // without fetching.
        String start = URLConstant.ARTICLE_RELEASE;
        if (!url.startsWith(start)) {
            start = URLConstant.ARTICLE_DEBUG;
            if (!url.startsWith(start)) {
                start = URLConstant.NEWBREED_RELEASE;
                if (!url.startsWith(start)) {
                    start = URLConstant.NEWBREED_DEBUG;
                    if (!url.startsWith(start))
                        return;
                }
            }
        }
        // Example: if the URL is the prefix followed by id=42&from=x, tmp splits into id=42 and
        // from=x, and id becomes "42". A pair with no "=" maps to "".
        String tmp = url.replace(start, "");
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = tmp.split("&");
        for (String one : arrSplit) {
            String[] arrSplitEqual = one.split("=");
            mapRequest.put(arrSplitEqual[0], arrSplitEqual.length > 1 ? arrSplitEqual[1] : "");
        }
        String id = mapRequest.get("id");
        // The page name picks the endpoint. A known prefix with neither name, or a missing id,
        // sends no request, so isGetData stays false.
        if (url.contains("article.html"))
            getArticle(id);
        else if (url.contains("newBreed.html")) {
            getNewBreed(id);
        }
    }

    private boolean isNonglueArticle(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        return (url.startsWith(URLConstant.ARTICLE_RELEASE) ||
                url.startsWith(URLConstant.ARTICLE_DEBUG) ||
                url.startsWith(URLConstant.NEWBREED_RELEASE) ||
                url.startsWith(URLConstant.NEWBREED_DEBUG));
    }


    private void getArticle(String id) {
        if (!TextUtils.isEmpty(id)) {
            // Both outcomes dismiss the loading dialog and set isGetData, so the share dialog
            // still opens after a failure, with whatever fields were already filled.
            NetTask.SharedInstance().create(HttpApi.Article.class).getH5Dtl(id).enqueue(new Callback<ArticleEntity, TaskBean>(ArticleEntity.class) {
                @Override
                protected void onSuccess(ArticleEntity data) {
                    // A response without an id leaves the analysis fields unchanged and sends no
                    // title message.
                    if (data.getId() != null) {
                        Message message = new Message();
                        message.obj = data.getTitle();
                        titleHandle.sendMessage(message);
                        analysis.setTitle(data.getTitle());
                        analysis.setId(String.valueOf(data.getId()));
                        analysis.setDesc(data.getSubtitle());
                    }
                    dismissLoading();
                    isGetData = true;
                }

                @Override
                protected void onFail(String message) {
                    AbToastUtil.showToast(context, message);
                    dismissLoading();
                    isGetData = true;
                }
            });
        }
    }

    /**
     * Same flow as getArticle, but through the NewBreed service.
     */
    private void getNewBreed(String id) {
        if (!TextUtils.isEmpty(id)) {
            NetTask.SharedInstance().create(HttpApi.NewBreed.class).getH5Dtl(id).enqueue(new Callback<ArticleEntity, TaskBean>(ArticleEntity.class) {
                @Override
                protected void onSuccess(ArticleEntity data) {
                    if (data.getId() != null) {
                        Message message = new Message();
                        message.obj = data.getTitle();
                        titleHandle.sendMessage(message);
                        analysis.setTitle(data.getTitle());
                        analysis.setId(String.valueOf(data.getId()));
                        analysis.setDesc(data.getSubtitle());
                    }
                    dismissLoading();
                    isGetData = true;
                }

                @Override
                protected void onFail(String message) {
                    AbToastUtil.showToast(context, message);
                    dismissLoading();
                    isGetData = true;
                }
            });
        }
    }

    private class DoBtnHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            analysis.setShareWhat(3);
            WXShareDialog dialog = new WXShareDialog();
            // The picked position is converted by WXUtils.getTarget into a share target before the
            // article is shared.
            dialog.create(context, false,new WXShareDialog.DialogPick() {
                @Override
                public void selected(int position) {
                    analysis.setType(WXUtils.getTarget(position));
                    WXUtils.shareWebArticle(context, analysis);
                }
            });
            // Casts the context to WebviewAct, so ArticleMgr must be built with that activity. Any
            // other Context throws ClassCastException here.
            dialog.show(((WebviewAct) context).getFragManager(), "");
            dismissLoading();
        }
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // Skipped for prefixed pages, so that the HTML text never overwrites a server-provided
            // description.
            if (!isNonglueArticle(strUrl)) {
                System.out.println("====>html=" + html);
                String newHtml = StrCheckUtils.checkChinese(html);
                if (TextUtils.isEmpty(newHtml)) {
                    analysis.setDesc("");
                } else {
                    // Example: a 500-character result keeps its first 199 characters, and so does
                    // a 200-character one. A 150-character result is kept whole.
                    if (newHtml.length() < 200) {
                        analysis.setDesc(newHtml);
                    } else
                        analysis.setDesc(newHtml.substring(0, 199));
                }
                dismissLoading();
                isGetData = true;
            }
        }
    }

    /**
     * Replaces the field with a new dialog on each call; shareClick only calls this when none
     * exists.
     */
    public void showLoading() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingText("加载中...")
                .setInterceptBack(false)
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0).show();
    }

    /**
     * Nulling the field makes repeated calls harmless and lets shareClick show a fresh dialog
     * later.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
    }

    /**
     * When a non-empty title arrives, stores the current text of toptxt as the share title,
     * replacing the title set in onSuccess.
     */
    public class TitleHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String strTitle = (String) msg.obj;
            if (!TextUtils.isEmpty(strTitle)) {
                analysis.setTitle(toptxt.getText().toString());
            }
        }
    }
}
