/*
 * Checks web pages shown in WebviewAct and WebviewFrag, and the WeChat share dialog built on them.
 * Pages are reached through the app's router with an h5 deep link, or by tapping through the my
 * tab. After the page loads, browse gives the page content to the activity, in order, through the
 * clients that the activity registered. Sharing is followed until the WeChat SDK refuses the
 * request, which the tests detect through a growing refusal count. Some share paths wait for
 * something first: a plain page shows its dialog only after its text comes back through the
 * JavaScript bridge.
 */
package com.dalsaren.web;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.component.webview.WebviewFrag;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.my.activity.AboutMeAct;
import com.dalsaren.module.home.my.activity.MyFrag;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.wxapi.WXShareDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Web pages in WebviewAct (and WebviewFrag) from the backend's static pages, and sharing a page
 * to WeChat. Under Robolectric the X5 WebView finds no X5 core and wraps the system WebView, which
 * Robolectric records but never fetches, renders or runs script in: {@link #browse} plays the
 * engine's part (fetches the page, reports its title and its end to the app's clients).
 */
public class WebPagesTest extends AppTestBase {

    /**
     * The Robolectric shadow of the wrapped system WebView; it exposes the last loaded URL, the
     * registered clients and the JavaScript interfaces.
     */
    static ShadowWebView engine(View x5) {
        return Shadows.shadowOf(system(x5));
    }

    static WebView system(View x5) {
        // Unwraps the X5 view to the system WebView it holds, which is the view Robolectric
        // shadows.
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    /** Fetches the page WebviewAct asked for and reports it as the engine would; the HTML, or the HTTP status. */
    static String browse(WebviewAct w) throws Exception {
        WebView sys = system(w.findViewById(R.id.webview_act_web));
        ShadowWebView sh = Shadows.shadowOf(sys);
        // The URL the activity last asked the engine to load, which is fetched again here with
        // OkHttp.
        String url = sh.getLastLoadedUrl();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed response turns into its status code as text, for example "404" for the
            // missing article, and still runs through the page callbacks below.
            String html = r.isSuccessful() ? r.body().string() : String.valueOf(r.code());
            sh.getWebViewClient().onPageStarted(sys, url, null);
            // The title is the text between the first <title> and </title>; 7 is the length of the
            // opening tag. A page without a title tag reports none.
            if (html.contains("<title>")) {
                sh.getWebChromeClient().onReceivedTitle(sys, html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
            }
            // Runs after the title callback, matching a real engine's order; the progress view is
            // checked as gone only after this point.
            sh.getWebViewClient().onPageFinished(sys, url);
            return html;
        }
    }

    static String title(WebviewAct w) {
        return text(w, R.id.top_txt);
    }

    static WXShareDialog dialog(FragmentActivity w) {
        return fragment(w, WXShareDialog.class);
    }

    static WebviewAct openH5(HomeAct home, String url) throws Exception {
        // The target URL is URL-encoded into the url query parameter, so its own ? and = survive
        // the router's parsing of the deep link.
        HomeActHelper.router(home, "appscheme://app.example/h5?url=" + URLEncoder.encode(url, "UTF-8"));
        return next(home, WebviewAct.class);
    }

    @Test
    public void opensAnArticleAndSharesItToWeChat() throws Exception {
        WebviewAct w = openH5(startHome(), URLConstant.ARTICLE_RELEASE + "id=1");
        // The loaded URL must be the backend's static article page with the same id query.
        assertEquals(server.url() + "static/article.html?id=1", engine(w.findViewById(R.id.webview_act_web)).getLastLoadedUrl());
        assertTrue(browse(w).contains("<h3>春耕备耕全面展开</h3><p>春耕备耕全面展开。</p>"));
        assertEquals("春耕备耕全面展开", title(w));
        assertEquals(View.GONE, w.findViewById(R.id.webview_act_progress).getVisibility());

        tap(w.findViewById(R.id.top_img_right));
        waitUntil("the share dialog", () -> dialog(w) != null);
        View sheet = dialog(w).getDialog().getWindow().getDecorView();
        // An article's sheet offers two targets under its heading; the shop's sheet below adds a
        // third, the mini program.
        assertEquals("[分享到, 微信, 朋友圈]", texts(sheet).toString());
        tap(sheet.findViewById(R.id.share_dialog_layout_2));
        // No WeChat app here: the SDK refuses the request; the share code shows nothing of its own.
        waitUntil("WeChat's refusal", () -> refusals() > 0);
        // Idling the main looper lets the dialog's dismissal run before the test checks that the
        // dialog is gone.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(w));
    }

    @Test
    public void sharesAShopAsAMiniProgramCard() throws Exception {
        HomeAct home = startHome();
        HomeActHelper.router(home, "appscheme://app.example/storeDetail?id=1");
        ShopDtlAct shop = next(home, ShopDtlAct.class);
        // A non-empty shop title shows that the shop's data has loaded before sharing begins.
        waitUntil("the shop", () -> ((TextView) shop.findViewById(R.id.house_act_title_tv)).length() > 0);
        tap(shop.findViewById(R.id.top_img_right));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View sheet = dialog(shop).getDialog().getWindow().getDecorView();
        assertEquals("[分享到, 微信, 朋友圈, 小程序]", texts(sheet).toString());
        // The refusal count keeps growing through the run, so this wait compares against the count
        // taken just before the tap.
        long before = refusals();
        tap(sheet.findViewById(R.id.share_dialog_layout_3));
        // The card's cover is the shop's logo from the backend; then the SDK refuses the request.
        waitUntil("WeChat's refusal", () -> refusals() > before);
    }

    @Test
    public void sharesAMissingArticleAfterTheRefusalAndAPlainPageOnceItsTextArrives() throws Exception {
        HomeAct home = startHome();
        WebviewAct missing = openH5(home, URLConstant.ARTICLE_RELEASE + "id=99");
        // The backend refuses the missing article, and the app shows this as a toast, before the
        // page is browsed.
        waitUntil("the refusal", () -> "内容不存在".equals(lastToast()));
        // The static page itself answers 404, which browse returns as text.
        assertEquals("404", browse(missing));
        tap(missing.findViewById(R.id.top_img_right));
        // Even after the refusal, the share button still opens the dialog.
        waitUntil("the share dialog", () -> dialog(missing) != null);

        WebviewAct plain = openH5(home, URLConstant.getExpertListShareUrl());
        assertTrue(browse(plain).contains("<li>张建国</li>"));
        assertEquals("专家智库", title(plain));
        tap(plain.findViewById(R.id.top_img_right));
        // Two seconds of idling show that a plain page opens no dialog before its text arrives.
        idle(2000);
        assertNull(dialog(plain));
        // The page's text comes back through the bridge that the app's script calls.
        Object bridge = engine(plain.findViewById(R.id.webview_act_web)).getJavascriptInterface("java_obj");
        // showSource is looked up reflectively on the registered bridge object and made
        // accessible, so the call works even when the bridge's class is not public.
        Method show = bridge.getClass().getMethod("showSource", String.class);
        show.setAccessible(true);
        // Calling it with page HTML, as the page's script does, is what lets the share dialog
        // open.
        show.invoke(bridge, "<head></head><body><h3>专家智库</h3></body>");
        waitUntil("the share dialog", () -> dialog(plain) != null);
    }

    @Test
    public void opensTheAgreementAndTheCompanyFormFromTheMyTab() throws Exception {
        HomeAct home = startHome();
        // Tab index 3 is the my tab, whose fragment sits at index 2 of fragments.
        home.show(3);
        MyFrag my = (MyFrag) home.fragments[2];
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        tap(my.getView().findViewById(R.id.my_about_layout));
        AboutMeAct about = next(home, AboutMeAct.class);
        tap(about.findViewById(R.id.about_me_layout_l_2));
        WebviewAct w = next(about, WebviewAct.class);
        assertTrue(browse(w).contains("<p>二、用户应妥善保管账号，不得转让或出借。</p>"));
        assertEquals("用户协议", title(w));
        // The agreement page hides its share button as INVISIBLE, which keeps its place in the top
        // bar.
        assertEquals(View.INVISIBLE, w.findViewById(R.id.top_img_right).getVisibility());
        tap(w.findViewById(R.id.top_img_back));
        assertTrue(w.isFinishing());

        loginAs("13800000061");
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        tap(my.getView().findViewById(R.id.my_company_layout));
        WebviewAct form = next(home, WebviewAct.class);
        assertTrue(browse(form).contains("<p>账号：13800000061</p>"));
        assertEquals("企业认证", title(form));
    }

    @Test
    public void webviewFragShowsItsHtmlInsideAScreen() {
        HomeAct home = startHome();
        WebviewFrag frag = new WebviewFrag();
        Bundle args = new Bundle();
        args.putString("intent_content", "<p>种植要点</p>");
        frag.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists for the assertion,
        // which expects the HTML argument to reach loadDataWithBaseURL unchanged.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        assertEquals("<p>种植要点</p>", engine(frag.getView().findViewById(R.id.webview_frag_web)).getLastLoadDataWithBaseURL().data);
    }
}
