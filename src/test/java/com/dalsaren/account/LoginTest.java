/*
 * Drives the login screens end to end against the local backend: phone and code from the my tab,
 * the input checks, and WeChat login with a phone bound to a new WeChat user. Helpers read the
 * code the backend stored, where a text message would bring it. They also build WeChat's answer
 * through the SDK's own channel, since no WeChat app is installed here. Each test checks the app's
 * state (the static user, the stored token, which screens finish) against the backend's account
 * rows.
 */
package com.dalsaren.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.BindPhoneAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.activity.MyFrag;
import com.dalsaren.wxapi.WXEntryActivity;
import com.dalsaren.wxapi.WXUtils;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in by phone and code, and by WeChat with a phone bound to a new WeChat user. */
public class LoginTest extends AppTestBase {
    /** Asks for a code with the screen's button and types the one the backend sent. */
    static void sendAndTypeCode(Activity a, int sendId, int codeId, String tel) {
        // Counting the codes before the tap lets the wait tell a new code from one an earlier step
        // left for the same phone.
        int before = server.store.where("vcode", "tel", tel).size();
        tap(a.findViewById(sendId));
        // The wait needs both the new row and the success toast, so the app has handled the answer
        // before the code is typed.
        waitUntil("the code", () -> server.store.where("vcode", "tel", tel).size() > before && "验证码发送成功！".equals(lastToast()));
        List<JSONObject> codes = server.store.where("vcode", "tel", tel);
        // The last row is the newest code; earlier ones for the same phone are passed over.
        type(a, codeId, codes.get(codes.size() - 1).getString("code"));
    }

    /** The my tab's login entry opens LoginAct. */
    static LoginAct openLogin() {
        HomeAct home = startHome();
        // The loop drains activity starts left by the start and the tab switch, so next sees only
        // the one the tap causes.
        home.show(3);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        tap(((MyFrag) home.fragments[2]).getView().findViewById(R.id.my_head_layout));
        return next(home, LoginAct.class);
    }

    /** What WeChat sends back after authorising: the SDK's own channel builds the intent. */
    static Intent weChatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The answer is addressed to this app's package and carries its WeChat app id.
        args.content = "weixin://sendresp?appid=" + WXUtils.wxAppId;
        args.bundle = b;
        // Sending starts an activity in the app; its intent is read back from the application's
        // shadow, and the tests hand it to WXEntryActivity.
        assertTrue(MMessageActV2.send(app, args));
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void logsInByPhoneFromTheMyTab() {
        LoginAct login = openLogin();
        type(login, R.id.login_phone, "13800000001");
        sendAndTypeCode(login, R.id.login_get_verify_btn, R.id.login_verify, "13800000001");
        tap(login.findViewById(R.id.login_btn));
        waitUntil("the user", () -> HomeActHelper.userInfoEntity.isLogin());
        assertTrue(login.isFinishing());
        JSONObject account = account("13800000001");
        // The token the app stored must equal the one the backend gave the account, which shows
        // the app saved the login answer.
        assertEquals(account.getString("token"), SharedPreferenceUtil.getValue(login, "token_value"));
        assertEquals("用户0001", HomeActHelper.userInfoEntity.getNickname());
        assertEquals(account.getInteger("id"), HomeActHelper.userInfoEntity.getId());
    }

    @Test
    public void refusesEmptyPhoneBadPhoneAndWrongCode() {
        LoginAct login = openLogin();
        // Each check is tapped before the next field is filled, so the toasts come one at a time:
        // empty phone, then a seven-digit phone on the code button, then a missing code.
        tap(login.findViewById(R.id.login_btn));
        assertEquals("请填写手机号！", lastToast());
        type(login, R.id.login_phone, "1380000");
        tap(login.findViewById(R.id.login_get_verify_btn));
        assertEquals("请填写正确的手机号！", lastToast());
        type(login, R.id.login_phone, "13800000002");
        tap(login.findViewById(R.id.login_btn));
        assertEquals("请输入验证码！", lastToast());
        sendAndTypeCode(login, R.id.login_get_verify_btn, R.id.login_verify, "13800000002");
        // A real code is sent first and then overwritten with a wrong one, so the refusal comes
        // from the backend's check and not from the screen's own checks.
        type(login, R.id.login_verify, "000000");
        tap(login.findViewById(R.id.login_btn));
        waitUntil("the refusal", () -> "登陆失败验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A failed login leaves no account row on the backend.
        assertNull(account("13800000002"));
    }

    @Test
    public void logsInWithWeChatBindingAPhoneOnce() {
        LoginAct login = openLogin();
        // With no WeChat app installed, the button only shows a toast; the test carries on by
        // feeding the SDK's answer in directly.
        tap(login.findViewById(R.id.login_wx));
        assertEquals("请先安装微信客户端！", lastToast());

        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wxcode1")).setup();
        // peek waits without taking the intent, leaving it for next to take.
        waitUntil("the bind page", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneAct bind = next(login, BindPhoneAct.class);
        type(bind, R.id.bind_phone_phone, "13800000003");
        sendAndTypeCode(bind, R.id.bind_phone_get_verify_btn, R.id.bind_phone_verify, "13800000003");
        // The screen ties the sent code to its number: a different number is refused with a toast,
        // and restoring the first number lets the login through.
        type(bind, R.id.bind_phone_phone, "13800000004");
        tap(bind.findViewById(R.id.bind_phone_login_btn));
        assertEquals("请先点击发送验证码！", lastToast());
        type(bind, R.id.bind_phone_phone, "13800000003");
        tap(bind.findViewById(R.id.bind_phone_login_btn));
        waitUntil("the user", () -> HomeActHelper.userInfoEntity.isLogin());
        assertTrue(bind.isFinishing());
        // Binding closes both the bind page and the login page that opened it.
        assertTrue(login.isFinishing());
        JSONObject account = account("13800000003");
        assertEquals(account.getString("token"), SharedPreferenceUtil.getValue(login, "token_value"));

        // The same WeChat user again: bound now, so logged straight in.
        HomeActHelper.userInfoEntity.setLogin(false);
        // A fresh LoginAct is built directly, not from the tab, to be the screen the second answer
        // closes.
        LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wxcode1")).setup();
        waitUntil("the user", () -> HomeActHelper.userInfoEntity.isLogin());
        assertTrue(again.isFinishing());
        // The same WeChat code now maps to the bound account, so no bind page opens and the user's
        // phone is the one bound earlier.
        assertEquals("13800000003", HomeActHelper.userInfoEntity.getTel());
    }
}
