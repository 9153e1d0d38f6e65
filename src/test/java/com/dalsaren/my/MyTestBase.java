package com.dalsaren.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsaren.AppTestBase;
import com.dalsaren.module.home.main.activity.HomeAct;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The my tab's entries, taps, typing, lists and dialogs of the my screens. */
abstract class MyTestBase extends AppTestBase {
    HomeAct home;

    /** Logs the phone in (when given), starts the app and shows the my tab. */
    void openMyTab(String tel) throws Exception {
        if (tel != null) loginAs(tel);
        home = startHome();
        home.show(3);
    }

    /** The screen that the my tab's entry opens. */
    <T extends Activity> T entry(int id, Class<T> type) {
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        click(home.fragments[2].getView().findViewById(id));
        return next(home, type);
    }

    JSONObject me(String tel) {
        return server.store.first("account", "tel", tel);
    }

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A tap after the app's fast-click guard has passed. */
    static void click(View v) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(v.performClick());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row at the adapter position, brought on screen first. */
    static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the list's first rows, one string a row. */
    static List<String> rows(RecyclerView rv, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(String.join("|", texts(item(rv, i))));
        return out;
    }

    static void waitRows(RecyclerView rv, int count) {
        waitUntil(count + " rows", () -> rv.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() >= count);
    }

    static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /** The views of the type in the dialog showing last. */
    static <T extends View> List<T> inDialog(Class<T> type) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<T> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) out = find(d.getWindow().getDecorView(), type, new ArrayList<>());
        }
        return out;
    }

    /** Picks the entry once the list offers it. */
    static void pick(AdapterView<?> list, String name) {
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

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The list under the view that shows now (of a tab layout's fragments). */
    static RecyclerView shownList(View root) {
        for (RecyclerView rv : find(root, RecyclerView.class, new ArrayList<>())) if (rv.isShown()) return rv;
        return null;
    }

    /** The next activity the screen started, passing over permission requests. */
    static Intent started(Activity a) {
        Intent i;
        do {
            i = Shadows.shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** How often the WeChat SDK refused a request: no WeChat app is installed here. */
    static long refusals() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.equals("sendReq failed for wechat app signature check failed")).count();
    }
}
