/*
 * Robolectric tests for the My tab of the home screen and the profile screen it opens, run against
 * the test backend whose rows sit in server.store. Each test logs in when it needs to, seeds any
 * rows it needs, and only then opens the tab, so the tab's first load already sees that data. Taps
 * are checked through the intents the home activity queues. opens() empties that queue before each
 * tap, so the one intent left belongs to that tap. The profile tests go a step further: they fill
 * in the profile's dialogs, then compare the saved account row or the refusal toast.
 */
package com.dalsaren.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.module.brand.activity.BrandMyAct;
import com.dalsaren.module.common.circles.activity.my.CirclesMyAct;
import com.dalsaren.module.common.msg.activity.MsgAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.activity.AboutMeAct;
import com.dalsaren.module.home.my.activity.MyFrag;
import com.dalsaren.module.home.my.activity.MyInfoAct;
import com.dalsaren.module.home.my.activity.ShareNonglueAct;
import com.dalsaren.module.home.my.activity.SuggestAct;
import com.dalsaren.module.home.my.activity.addr.AddrListAct;
import com.dalsaren.module.home.my.activity.businessscale.BusiScopeAct;
import com.dalsaren.module.home.my.activity.collect.CollectListAct;
import com.dalsaren.module.home.my.activity.exp.activity.ExpDetailAct;
import com.dalsaren.module.home.my.activity.invite.InviteAct;
import com.dalsaren.module.order.activity.OrderAct;
import com.dalsaren.module.order.activity.refund.BackOrderListAct;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The my tab (user, hints, entries, log out) and the profile screen. */
public class MyTabTest extends AppTestBase {
    private HomeAct home;
    private MyFrag my;

    /**
     * Sets home and my, which view(), opens() and every test read, so each test calls this (or
     * openProfile) first. show takes 3 while the fragment is read from fragments[2]; the cast
     * fails if that slot holds another fragment.
     */
    private void openMyTab() throws Exception {
        home = startHome();
        home.show(3);
        my = (MyFrag) home.fragments[2];
    }

    /**
     * T is inferred from the caller's assignment or cast, so a wrong view type fails at the call
     * site, not here; getView() must already be non-null, i.e. the fragment's view created.
     */
    private <T extends View> T view(int id) {
        return my.getView().findViewById(id);
    }

    /** The intent the tap on the entry starts (earlier starts are passed over). */
    private Intent opens(int id) {
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        // After the drain above, the only started intent left in the queue can be the one this tap
        // causes.
        tap(view(id));
        // Robolectric returns null when the tap started nothing, which makes assertOpens fail on
        // getComponent().
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(Class<? extends Activity> screen, int id) {
        assertEquals(screen.getName(), opens(id).getComponent().getClassName());
    }

    @Test
    public void showsTheUserAndOpensTheMyScreens() throws Exception {
        openMyTab();
        // Logged out, the name field shows the login/register label and the logout entry is gone.
        assertEquals("登录/注册", ((TextView) view(R.id.my_name_tv)).getText().toString());
        assertEquals(View.GONE, view(R.id.my_logout_tv).getVisibility());
        // While logged out, the all-orders entry leads to the login screen instead of the orders.
        assertOpens(LoginAct.class, R.id.my_order_all);
        assertOpens(SuggestAct.class, R.id.my_suggest_layout);
        assertOpens(ShareNonglueAct.class, R.id.my_share_layout);
        assertOpens(AboutMeAct.class, R.id.my_about_layout);

        loginAs("13800000011");
        // The expected nickname ends in 0011, the last four digits of the phone just logged in.
        waitUntil("the user", () -> "用户0011".equals(((TextView) view(R.id.my_name_tv)).getText().toString()));
        assertEquals("未认证企业", ((TextView) view(R.id.my_cert_tv)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.my_logout_tv).getVisibility());
        assertOpens(MyInfoAct.class, R.id.my_head_layout);
        assertOpens(MyInfoAct.class, R.id.my_info_layout);
        int[] orderTabs = {R.id.my_order_all, R.id.my_order_tv_1, R.id.my_order_tv_2, R.id.my_order_tv_3,
                R.id.my_order_tv_4, R.id.my_order_tv_5};
        // Each order entry passes its index in orderTabs as intent_content1, e.g. my_order_tv_3
        // sends 3 and the all-orders entry sends 0.
        for (int tab = 0; tab < orderTabs.length; tab++) {
            Intent i = opens(orderTabs[tab]);
            assertEquals(OrderAct.class.getName(), i.getComponent().getClassName());
            assertEquals(tab, i.getIntExtra("intent_content1", -1));
        }
        assertOpens(BackOrderListAct.class, R.id.my_order_tv_6);
        assertOpens(MsgAct.class, R.id.my_msg_layout);
        assertOpens(BusiScopeAct.class, R.id.my_scope_layout);
        assertOpens(BrandMyAct.class, R.id.my_brand_layout);
        assertOpens(AddrListAct.class, R.id.my_addr_layout);
        assertOpens(CollectListAct.class, R.id.my_collect_layout);
        assertOpens(CirclesMyAct.class, R.id.my_circles_layout);
        assertOpens(ExpDetailAct.class, R.id.my_exp_layout);
        Intent invite = opens(R.id.my_invite_layout);
        assertEquals(InviteAct.class.getName(), invite.getComponent().getClassName());
        assertEquals("用户0011", invite.getStringExtra("intent_content"));
        // The invite screen gets the id of the logged-in user held in the static
        // HomeActHelper.userInfoEntity.
        assertEquals(HomeActHelper.userInfoEntity.getId().intValue(), invite.getIntExtra("id", 0));
        Intent company = opens(R.id.my_company_layout);
        assertEquals(WebviewAct.class.getName(), company.getComponent().getClassName());
        // The company form opens in the webview with the stored login token appended as a query
        // parameter.
        assertTrue(company.getStringExtra("intent_content").endsWith(
                "static/appForm.html?token=" + SharedPreferenceUtil.getValue(home, "token_value")));
    }

    @Test
    public void hintsCountTheUsersOwnOrdersRefundsMessagesAndScales() throws Exception {
        // Logging in first gives the account an id to attach the rows to; the rows are inserted
        // before openMyTab so the tab's first fetch counts them.
        loginAs("13800000012");
        JSONObject me = account("13800000012");
        Object id = me.get("id");
        // Six orders with statuses 0, 2, 1, 3, 3 and 4; two more with status 5 differ only in
        // commented; the next row carries userId -1, not this user.
        for (int status : new int[]{0, 2, 1, 3, 3, 4}) server.store.insert("order", row("userId", id, "status", status));
        server.store.insert("order", row("userId", id, "status", 5, "commented", false));
        server.store.insert("order", row("userId", id, "status", 5, "commented", true));
        server.store.insert("order", row("userId", -1, "status", 0));
        server.store.insert("refund", row("userId", id, "status", 2));
        server.store.insert("refund", row("userId", id, "status", 5));
        server.store.insert("information", row("userId", id, "read", false));
        server.store.insert("information", row("userId", id, "read", true));
        server.store.insert("userScale", row("userId", id, "name", "水稻"));
        server.store.insert("userScale", row("userId", id, "name", "小麦"));
        openMyTab();
        // Waiting on the first badge being shown and reading "2" means the counts have arrived
        // before the other badges are read.
        waitUntil("the hints", () -> view(R.id.my_order_tv_1).isShown() && badge(view(R.id.my_order_tv_1)).equals("2"));
        List<String> badges = new ArrayList<>();
        for (int b : new int[]{R.id.my_order_tv_2, R.id.my_order_tv_3, R.id.my_order_tv_4, R.id.my_order_tv_5,
                R.id.my_order_tv_6, R.id.my_msg_tv}) {
            badges.add(badge(view(b)));
        }
        // Expected badges in order: order entries 2 to 5, then the refund entry and the message
        // entry, the latter against the one unread information row.
        assertEquals("[1, 2, 1, 1, 1, 1]", badges.toString());
        // The badge on the home screen's tab image is expected to be on as well.
        assertTrue(home.threeImg.isShowBadge());
        // The two scale rows are joined with 、 in the order they were inserted.
        assertEquals("水稻、小麦", ((TextView) view(R.id.my_scope_tv)).getText().toString());
        // The account has no region set, so the info line prompts for one.
        assertEquals("请完善所在地区", ((TextView) view(R.id.my_info_tv)).getText().toString());
    }

    @Test
    public void logsOut() throws Exception {
        loginAs("13800000013");
        openMyTab();
        waitUntil("the user", () -> view(R.id.my_logout_tv).getVisibility() == View.VISIBLE);
        tap(view(R.id.my_logout_tv));
        // Clicks the positive button of every MaterialDialog shown so far, which confirms the
        // logout prompt.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog) ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
        }
        waitUntil("the logout", () -> "已退出登录".equals(lastToast()));
        // After the logout toast, the saved token is the empty string, the static user entity is
        // logged out, the backend account has no token and the name field is back to the login
        // label.
        assertEquals("", SharedPreferenceUtil.getValue(home, "token_value"));
        assertFalse(HomeActHelper.userInfoEntity.isLogin());
        assertNull(account("13800000013").get("token"));
        assertEquals("登录/注册", ((TextView) view(R.id.my_name_tv)).getText().toString());
    }

    /**
     * Logs in, opens the tab and taps the info entry, then waits until the profile shows the phone
     * number in its second field, i.e. the profile data has loaded.
     */
    private MyInfoAct openProfile(String tel) throws Exception {
        loginAs(tel);
        openMyTab();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        tap(view(R.id.my_info_layout));
        MyInfoAct info = next(home, MyInfoAct.class);
        waitUntil("the profile", () -> tel.equals(text(info, R.id.my_info_cont_2)));
        return info;
    }

    @Test
    public void editsAndSavesTheProfile() throws Exception {
        // Puts a copy of the stub logo into a fresh temp folder and names that folder in the
        // dalsaren.gallery property before the profile opens; the picture selector later is
        // expected to list it as its first item.
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.copy(new File("stubs/data/img/logo.png").toPath(), new File(gallery, "me.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("dalsaren.gallery", gallery.getPath());
        MyInfoAct info = openProfile("13800000014");
        type(info, R.id.my_info_cont_3, "老王");

        tap(info.findViewById(R.id.my_info_layout_l_4));
        // Position 1 of the sex list gives 男, which is saved as sex 1 in the account row checked
        // below.
        inDialog(ListView.class).get(0).performItemClick(null, 1, 1);
        assertEquals("男", text(info, R.id.my_info_cont_4));

        tap(info.findViewById(R.id.my_info_layout_l_5));
        // Only the first picker, the year, is set; month and day stay at their first value, so the
        // field reads 1990-01-01.
        inDialog(NumberPicker.class).get(0).setValue(1990);
        for (Button b : inDialog(Button.class)) if ("确定".contentEquals(b.getText())) b.performClick();
        assertEquals("1990-01-01", text(info, R.id.my_info_cont_5));

        tap(info.findViewById(R.id.my_info_layout_l_6));
        ListView regions = inDialog(ListView.class).get(0);
        // The province is picked first so the same list reloads with its cities; the field shows
        // both names joined with 、.
        pick(regions, "河南省");
        pick(regions, "郑州市");
        waitUntil("the region", () -> "河南省、郑州市".contentEquals(((TextView) info.findViewById(R.id.my_info_cont_6)).getText()));

        tap(info.findViewById(R.id.my_info_layout_l_7));
        // Waits for the label list to fill past three entries before tapping the third (index 2),
        // which is 合作社.
        waitUntil("the labels", () -> !inDialog(RecyclerView.class).isEmpty() && inDialog(RecyclerView.class).get(0).getChildCount() > 2);
        inDialog(RecyclerView.class).get(0).getChildAt(2).performClick();
        for (View ok : inDialog(View.class)) if (ok.getId() == R.id.my_label_btn) tap(ok);
        assertEquals("合作社", text(info, R.id.my_info_cont_7));

        tap(info.findViewById(R.id.my_info_layout_l_1));
        Intent choose = Shadows.shadowOf(info).getNextStartedActivity();
        // Builds the selector activity from the intent the avatar tap started, taps its first grid
        // cell, then hands the selector's result back to the profile as RESULT_OK.
        PictureSelectorActivity gallerySeen = Robolectric.buildActivity(PictureSelectorActivity.class, choose).setup().get();
        all(gallerySeen.getWindow().getDecorView(), GridView.class).get(0).performItemClick(null, 0, 0);
        Shadows.shadowOf(info).receiveResult(choose, Activity.RESULT_OK, Shadows.shadowOf(gallerySeen).getResultIntent());

        tap(info.findViewById(R.id.top_txt_right));
        waitUntil("the save", () -> "个人资料已更新！".equals(lastToast()));
        JSONObject me = account("13800000014");
        // Eight saved fields joined with |: nickname, sex, birthday, province id and name, city id
        // and name, tag.
        assertEquals("老王|1|1990-01-01|410000|河南省|410100|郑州市|合作社", String.join("|", me.getString("nickname"),
                me.getString("sex"), me.getString("birthday"), me.getString("provinceId"), me.getString("provinceName"),
                me.getString("cityId"), me.getString("cityName"), me.getString("tag")));
        // The chosen picture has been uploaded, so the logo holds an upload/ path, and the profile
        // closed after the save.
        assertTrue(me.getString("logo").startsWith("upload/"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void refusesToSaveWithoutCity() throws Exception {
        // The fresh account has no city, so saving is refused with the choose-a-city toast and the
        // profile stays open.
        MyInfoAct info = openProfile("13800000015");
        tap(info.findViewById(R.id.top_txt_right));
        waitUntil("the refusal", () -> "请选择城市".equals(lastToast()));
        assertFalse(info.isFinishing());
    }
}
