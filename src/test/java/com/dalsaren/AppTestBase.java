package com.dalsaren;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.FirstEmptyAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.lannelor.fmh.util.activity.ActivityManagerUtil;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on this machine with
 * stubs/data/backend.json; the app's `dalsaren.server` setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = new BackendServer("stubs/data/backend.json").start(0);
            System.setProperty("dalsaren.server", server.url());
        }
    }

    /**
     * Each test starts logged out (the app keeps its user in a static field) and with taps let
     * through: the app's fast-click guard and ButterKnife's debounce keep static state, and the
     * looper clock starts again with each test.
     */
    @Before
    public void freshState() throws Exception {
        HomeActHelper.userInfoEntity = new UserInfoEntity();
        Field last = LimitFastClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app keeps its open screens (ActivityManagerUtil, EventBus) in static state that outlives a
     * test: each test closes them, removes their windows so that late network and image answers
     * can't lay them out after the test, and drops the sticky events it left.
     */
    @After
    public void closeScreens() {
        ActivityManagerUtil screens = ActivityManagerUtil.sharedInstance();
        for (Activity a; (a = screens.currentActivity()) != null; ) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
            screens.finishActivity(a);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Runs the main looper until the condition holds (at most 30 s), while network answers arrive; its clock
     * moves 50 ms a turn, so delayed steps (timers, animations) come due too.
     */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what + " (last toast: " + lastToast() + ")");
    }

    /** The launcher activity, then HomeAct with its four tabs once the welcome page is done. */
    protected static HomeAct startHome() {
        FirstEmptyAct first = Robolectric.buildActivity(FirstEmptyAct.class).setup().get();
        HomeAct home = next(first, HomeAct.class);
        waitUntil("the tab bar", () -> home.homeRadioLayout.getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * Logs the phone in on the backend (asking a code, reading it where the backend keeps it, as
     * the text message would bring it), stores the token as the app does and loads the user.
     */
    protected static void loginAs(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String api = server.url() + "client/api/";
        http.newCall(new Request.Builder().url(api + "account/vcode?username=" + phone).build()).execute().close();
        List<JSONObject> codes = server.store.where("vcode", "tel", phone);
        String code = codes.get(codes.size() - 1).getString("code");
        Request login = new Request.Builder().url(api + "account/login?username=" + phone + "&code=" + code)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response r = http.newCall(login).execute()) {
            String token = JSON.parseObject(r.body().string()).getJSONObject("data").getString("token");
            SharedPreferenceUtil.setValue(RuntimeEnvironment.getApplication(), "token_value", token);
        }
        LoginAct.getUserInfo(RuntimeEnvironment.getApplication(), true);
        waitUntil("the user", () -> HomeActHelper.userInfoEntity.isLogin());
    }

    /**
     * The activity that the given one started, created and resumed; starts without a component
     * (the system's permission request at start) are passed over.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent i;
        do {
            i = Shadows.shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        if (i == null || !i.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + i);
        }
        return Robolectric.buildActivity(type, i).setup().get();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
