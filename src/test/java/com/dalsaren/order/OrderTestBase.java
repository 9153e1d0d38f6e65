package com.dalsaren.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.luck.picture.lib.PictureSelectorActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens asked for a result, the gallery, the backend as the logged-in account, and reading the order lists. */
abstract class OrderTestBase extends AppTestBase {

    /** The my tab's entry opens its screen. */
    static <T extends Activity> T fromMyTab(HomeAct home, int entry, Class<T> type) {
        home.show(3);
        tap(home.fragments[2].getView().findViewById(entry));
        return next(home, type);
    }

    /** A call to the backend as the logged-in account. */
    static JSONObject api(String method, String path, Object body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + "client/api/" + path)
                .header("x-auth-token", SharedPreferenceUtil.getValue(RuntimeEnvironment.getApplication(), "token_value"));
        boolean none = body == null && (method.equals("GET") || method.equals("DELETE"));
        b.method(method, none ? null : RequestBody.create(MediaType.parse("application/json"), body == null ? "" : JSON.toJSONString(body)));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    /** A new unpaid order of the logged-in account for this SKU. */
    static long order(int skuId, int quantity) throws Exception {
        return api("POST", "order", row("skuId", skuId, "quantity", quantity)).getLongValue("data");
    }

    static Dialog shownDialog() {
        Dialog d = dialog();
        assertTrue(d.isShowing());
        return d;
    }

    interface Work<T> {
        void on(T screen) throws Exception;
    }

    /** Builds the screen the activity started for a result, works it and hands its result back. */
    static <T extends Activity> void answer(Activity from, Class<T> type, Work<T> work) throws Exception {
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, asked.intent).setup().get();
        work.on(screen);
        assertTrue(screen.isFinishing());
        Shadows.shadowOf(from).receiveResult(asked.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
    }

    private static File gallery;

    /** Picks the first image of a gallery folder in the picker the activity started. */
    static void pickImage(Activity from) throws Exception {
        pickImage(from, 0);
    }

    /** Taps these images (ticking, or unticking one already picked) of a two-image gallery folder in the picker, then 完成. */
    static void pickImage(Activity from, int... positions) throws Exception {
        if (gallery == null) {
            gallery = Files.createTempDirectory("gallery").toFile();
            Files.copy(new File("stubs/data/img/banner.png").toPath(), new File(gallery, "field.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.copy(new File("stubs/data/img/farm.png").toPath(), new File(gallery, "farm.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("dalsaren.gallery", gallery.getPath());
        answer(from, PictureSelectorActivity.class, picker -> {
            GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
            for (int p : positions) grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
            assertTrue(find(picker.getWindow().getDecorView(), TextView.class, "完成").performClick());
        });
    }

    /**
     * On a form's picture grid: the picker is cancelled (the add tile stays), two pictures are
     * picked and uploaded, then the second is unticked in the picker (it leaves the grid).
     */
    static void cancelsPicksAndUnticks(Activity form, RecyclerView pics) throws Exception {
        tap(item(pics, 0));
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, pics.getAdapter().getItemCount());
        tap(item(pics, 0));
        pickImage(form, 0, 1);
        uploaded(pics, 2);
        tap(item(pics, 0));
        pickImage(form, 1);
        assertEquals(2, pics.getAdapter().getItemCount());
    }

    /** Waits until the grid's first pictures have their upload keys, then a little for the upload's callback. */
    static void uploaded(RecyclerView pics, int count) {
        waitUntil("the uploads", () -> rows(pics).stream().limit(count).allMatch(b -> ((ImageBean) b).getKey() != null));
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) idle(50);
    }

    /** The rows the list shows, each as its texts. */
    static List<List<String>> rows(RecyclerView rv, int count) {
        waitUntil(count + " rows", () -> rows(rv).size() == count);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(texts(item(rv, i)));
        return out;
    }

    static int count(long user, int... statuses) {
        int n = 0;
        for (JSONObject o : server.store.where("order", "userId", user)) {
            for (int s : statuses) n += o.getIntValue("status") == s && (s != 5 || !o.getBooleanValue("commented")) ? 1 : 0;
        }
        return n;
    }

    static OrderDetailAct detail(long id) {
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class,
                new Intent().setClassName("com.dalsaren", OrderDetailAct.class.getName()).putExtra("intent_content1", id)).setup().get();
        waitUntil("the order", () -> text(detail, R.id.order_state).length() > 0);
        return detail;
    }
}
