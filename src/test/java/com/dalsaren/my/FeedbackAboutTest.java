/*
 * Drives the my tab's feedback, about and share screens under Robolectric and checks both the
 * views and the rows the test server stores. Each test opens the my tab through the base class,
 * taps an entry to get the screen it started, then acts on that screen and waits for a toast, a
 * started intent or a stored row. choosePicture plays the gallery round trip for a screen that has
 * just asked for a picture: it prepares a folder with one image, builds the picker from the intent
 * the screen started, ticks the first image, presses done and hands the picker's result back to
 * the screen. The share test reads the refusal count before its tap and waits for it to grow.
 */
package com.dalsaren.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.module.home.my.activity.AboutMeAct;
import com.dalsaren.module.home.my.activity.ShareNonglueAct;
import com.dalsaren.module.home.my.activity.SuggestAct;
import com.dalsaren.wxapi.WXShareDialog;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback with pictures, the about screen and sharing the app. */
public class FeedbackAboutTest extends MyTestBase {

    /** The gallery (PictureSelector) the screen opened, with its first picture ticked and handed back. */
    static void choosePicture(Activity from) throws Exception {
        // A new temporary folder per call, so the picker finds only the picture copied in below.
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.copy(new File("stubs/data/img/farm.png").toPath(), new File(gallery, "field.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Set before the picker is built, so the folder is in place when the picker starts.
        System.setProperty("dalsaren.gallery", gallery.getPath());
        // started skips intents without a component, such as permission requests, so this is the
        // picker's intent; it is kept because receiveResult below must be given the same intent.
        Intent choose = started(from);
        // setup runs create, start and resume, so the picker's grid exists before it is searched.
        PictureSelectorActivity seen = Robolectric.buildActivity(PictureSelectorActivity.class, choose).setup().get();
        // Ticks the picture at position 0 of the first grid in the picker.
        all(seen.getWindow().getDecorView(), GridView.class).get(0).performItemClick(null, 0, 0);
        // The done button is found by its text prefix rather than an id, so any text after the
        // prefix still matches.
        for (TextView done : all(seen.getWindow().getDecorView(), TextView.class)) {
            if (done.getText().toString().startsWith("完成")) done.performClick();
        }
        // Without this result the calling screen never learns of the pick and its grid keeps only
        // the add tile.
        Shadows.shadowOf(from).receiveResult(choose, Activity.RESULT_OK, Shadows.shadowOf(seen).getResultIntent());
    }

    /**
     * Picks a question type, types a description, adds one picture and submits, then checks the
     * stored feedback row.
     */
    @Test
    public void sendsFeedbackWithAPicture() throws Exception {
        // Each test uses its own phone number, so its account and rows stay apart from the other
        // tests'.
        String tel = "13800000641";
        openMyTab(tel);
        SuggestAct s = entry(R.id.my_suggest_layout, SuggestAct.class);
        ((RadioButton) s.findViewById(R.id.suggest_act_rbtn2)).setChecked(true);
        type(s, R.id.suggest_act_et, "希望增加夜间模式");
        RecyclerView pics = s.findViewById(R.id.suggest_act_rv);
        // Before any pick the grid has one row, the add tile, and tapping it makes the screen
        // start the picker.
        waitRows(pics, 1);
        tap(item(pics, 0));
        choosePicture(s);
        // Two rows after the pick: the picture and the add tile.
        waitRows(pics, 2);
        tap(s.findViewById(R.id.suggest_act_btn));
        waitUntil("the thanks", () -> "提交成功，谢谢您的反馈".equals(lastToast()));
        assertTrue(s.isFinishing());
        // The row is looked up by the account's id, so rows of other tests' accounts are never
        // read.
        JSONObject f = server.store.first("feedback", "userId", account(tel).get("id"));
        // Question and description are joined with a bar so one assertion checks both.
        assertEquals("产品建议|希望增加夜间模式", f.getString("question") + "|" + f.getString("description"));
        assertEquals(1, f.getJSONArray("images").size());
        // A path under upload/ shows the picture was uploaded before the feedback was stored.
        assertTrue(f.getJSONArray("images").getString(0).startsWith("upload/"));
    }

    /**
     * Submitting with no description is refused: a toast, the screen stays, and nothing is stored.
     */
    @Test
    public void refusesFeedbackWithoutDescription() throws Exception {
        String tel = "13800000642";
        openMyTab(tel);
        SuggestAct s = entry(R.id.my_suggest_layout, SuggestAct.class);
        tap(s.findViewById(R.id.suggest_act_btn));
        waitUntil("the refusal", () -> "请填写问题描述".equals(lastToast()));
        assertFalse(s.isFinishing());
        // No dialog is left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store.where("feedback", "userId", account(tel).get("id")).isEmpty());
    }

    /**
     * Checks the about screen's texts, the three agreement pages it opens and the dialer for the
     * service line.
     */
    @Test
    public void aboutShowsVersionAndServiceAndOpensTheAgreements() throws Exception {
        // A null phone skips the login; the about screen needs no account.
        openMyTab(null);
        AboutMeAct about = entry(R.id.my_about_layout, AboutMeAct.class);
        // Title, the version shown twice and the service number, joined with bars and checked in
        // one assertion.
        assertEquals("关于农略|V2.3.1|V2.3.1|400-000-0000", text(about, R.id.top_txt) + "|" + text(about, R.id.about_me_tv_l_v1)
                + "|" + text(about, R.id.about_me_tv_l_v2) + "|" + text(about, R.id.about_me_tv_l_4));
        // Bugly's upgrade check: its server can't be reached here, and the tap shows nothing.
        tap(about.findViewById(R.id.about_me_layout_l_v2));

        // pages[i] belongs to rows[i]: the title and the page name the web screen is sent; for
        // example the second row expects 用户协议 and static/register_argeement.html.
        String[][] pages = {{"公司简介", "about_me"}, {"用户协议", "register_argeement"}, {"免责协议", "trade_argeement"}};
        int[] rows = {R.id.about_me_layout_l_1, R.id.about_me_layout_l_2, R.id.about_me_layout_l_3};
        for (int i = 0; i < rows.length; i++) {
            tap(about.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own tap's intent.
            Intent web = Shadows.shadowOf(about).getNextStartedActivity();
            assertEquals(WebviewAct.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i][0], web.getStringExtra("intent_title"));
            // The page address is built on the test server's base URL.
            assertEquals(server.url() + "static/" + pages[i][1] + ".html", web.getStringExtra("intent_content"));
        }

        // Granted first so the tap goes straight to the dialer instead of a permission request.
        Shadows.shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(about.findViewById(R.id.about_me_layout_l_4));
        // Each poll takes one started intent, so intents that are not the dial are used up until
        // the dial appears.
        waitUntil("the dialer", () -> {
            Intent i = Shadows.shadowOf(about).getNextStartedActivity();
            return i != null && Intent.ACTION_DIAL.equals(i.getAction()) && "tel:400-000-0000".equals(i.getDataString());
        });
    }

    /**
     * The share screen shows a QR code, and sharing it to WeChat through the share dialog ends in
     * the SDK's refusal.
     */
    @Test
    public void sharesTheAppsQrCode() throws Exception {
        openMyTab(null);
        ShareNonglueAct share = entry(R.id.my_share_layout, ShareNonglueAct.class);
        // The QR image is set only once it has been made, so its drawable is awaited before
        // sharing.
        waitUntil("the QR code", () -> ((ImageView) share.findViewById(R.id.share_nonglue_qrcode)).getDrawable() != null);
        // The count before the tap, so only a refusal caused by this share satisfies the wait
        // below.
        long before = refusals();
        tap(share.findViewById(R.id.top_img_right));
        waitUntil("the share dialog", () -> fragment(share, WXShareDialog.class) != null);
        // The dialog's views live in the dialog's own window, so they are searched from its decor
        // view.
        tap(fragment(share, WXShareDialog.class).getDialog().getWindow().getDecorView().findViewById(R.id.share_dialog_layout_2));
        waitUntil("WeChat's refusal", () -> refusals() > before);
    }
}
