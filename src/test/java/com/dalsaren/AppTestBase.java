package com.dalsaren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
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

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    /** Runs the main looper with its clock moved on by ms. */
    protected static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap once the app's 500 ms fast-click guard has passed; then 50 ms for what it posts (layouts, dialogs). */
    protected static void tap(View v) {
        idle(600);
        assertTrue(v.performClick());
        idle(50);
    }

    /** The home screen with the permission request of its start taken off the started list. */
    protected static HomeAct home() {
        HomeAct home = startHome();
        idle(600);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A JSON object (a store row, a request body) of these keys and values. */
    protected static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The data of the list's adapter (a BaseQuickAdapter). */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** The row at the adapter position, brought on screen first. */
    protected static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The views of the type under v, in layout order. */
    protected static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    /** The first view of the type under v whose text starts so (any text when null); null if none. */
    protected static <T extends View> T find(View v, Class<T> type, String textStart) {
        for (T t : all(v, type)) if (textStart == null || ((TextView) t).getText().toString().startsWith(textStart)) return t;
        return null;
    }

    /** The first TextView under v whose text is exactly this; null if none. */
    protected static TextView find(View v, String text) {
        for (TextView t : all(v, TextView.class)) if (text.contentEquals(t.getText())) return t;
        return null;
    }

    /** The dialog shown last, once the looper has run. */
    protected static Dialog dialog() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The views of the type in the dialog showing last. */
    protected static <T extends View> List<T> inDialog(Class<T> type) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<T> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) out = all(d.getWindow().getDecorView(), type);
        }
        return out;
    }

    /** Picks the entry once the list offers it. */
    protected static void pick(AdapterView<?> list, String name) {
        waitUntil(name, () -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
    }

    /** The next Intent the activity started, which must be for this class. */
    protected static Intent started(Activity a, Class<?> type) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The activity's fragment of the type; null if none. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The backend's account row of the phone. */
    protected static JSONObject account(String tel) {
        return server.store.first("account", "tel", tel);
    }

    /** How often the WeChat SDK refused a request: no WeChat app is installed here. */
    protected static long refusals() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.equals("sendReq failed for wechat app signature check failed")).count();
    }

    /** The badge's text; empty when it shows none. */
    protected static String badge(BGABadgeTextView v) {
        return v.isShowBadge() ? v.getBadgeViewHelper().getBadgeText() : "";
    }
}
