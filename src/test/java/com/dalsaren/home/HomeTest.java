/*
 * Tests the app shell from the launcher on: the start that caches init data and hides the welcome
 * fragment, tab switching and exit on a double back, external links passed through FirstEmptyAct
 * and HomeActHelper.router, the home tab's content and its entry points, the ad dialog and the
 * guide overlays. Navigation checks go through opened, which empties the queue of started intents,
 * idles, runs one action and returns the next started intent, so each check sees only what its own
 * action started. Backend records in server.store are read to build expected values, and in a few
 * places are changed to alter what the app loads next.
 */
package com.dalsaren.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.module.brand.activity.BrandHomeAct;
import com.dalsaren.module.common.expert.activity.CourseArticleDtlAct;
import com.dalsaren.module.common.expert.activity.CourseVideoDtlAct;
import com.dalsaren.module.common.information.activity.DealListAct;
import com.dalsaren.module.common.information.activity.ExampleListAct;
import com.dalsaren.module.common.search.activity.SearchActivity;
import com.dalsaren.module.home.goods.activity.ServerCategoryAct;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.activity.list.ServerListAct;
import com.dalsaren.module.home.goods.activity.list.ShopListAct;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.FirstEmptyAct;
import com.dalsaren.module.home.main.bean.AdDialogEntity;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.module.home.main.dialog.AdDialog;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.dalsaren.module.work.activity.work.WorkDtlAct;
import com.dalsaren.utils.Guide.GuideUtil;
import com.dalsaren.utils.Guide.bean.GHAnalysis;
import com.lannelor.fmh.db.RealmOptHelper;
import com.lannelor.fmh.diskLruCache.DiskCache;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the home shell with its tabs, links into the app, the home tab, the ad dialog and the
 * home guides, from the launcher against the backend stand-in.
 */
public class HomeTest extends AppTestBase {
    /**
     * Guide keys in the order their hints must appear; homeGuidesShowOnceInTurn enables them and
     * dismisses them in this order.
     */
    private static final String[] HOME_GUIDES = {"server", "expert", "standard", "farm"};

    @Test
    public void startShowsOneTabAtATimeAndBackTwiceExits() {
        HomeAct home = startHome();
        // The init data cached on disk under init_entity must carry the backend's start page
        // image.
        InitEntity init = (InitEntity) DiskCache.getInstance(home).get("init_entity");
        assertEquals(server.store.obj("init").getJSONObject("startPage").getString("image"), init.getStartPage().getImage());
        assertTrue(home.welcomeFrag.isHidden());
        assertEquals(Arrays.asList("首页", "分类", "我的", "开工"), texts(home.homeRadioLayout));
        int[] tabs = {R.id.radio_button_one, R.id.radio_button_two, R.id.radio_button_three, R.id.radio_button_four};
        // -1 checks the default state without a click, then tabs are clicked from last to first;
        // Math.max maps -1 to tab 0, so the first pass expects only the first fragment visible.
        for (int t : new int[]{-1, 3, 2, 1, 0}) {
            if (t >= 0) home.findViewById(tabs[t]).performClick();
            // Each switch gets 600 ms to settle before visibility is checked.
            idle(600);
            for (int i = 0; i < 4; i++) assertEquals("tab " + i, i == Math.max(t, 0), !home.fragments[i].isHidden());
        }

        // The first back only raises a toast and leaves the activity running; the second finishes
        // it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", lastToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());

        // The app goes to the background while the start image shows; back in front, its timer opens the tabs.
        ActivityController<HomeAct> away = Robolectric.buildActivity(HomeAct.class).setup();
        waitUntil("the start image", () -> away.get().fragments != null);
        // The first 2100 ms idle passes while the activity is stopped and the second after it
        // resumes; the welcome fragment is checked only after the second.
        away.pause().saveInstanceState(new Bundle()).stop();
        idle(2100);
        away.restart().resume();
        idle(2100);
        assertTrue(away.get().welcomeFrag.isHidden());
    }

    @Test
    public void linkOpensItsScreenThroughHomeAndNoLinkCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://app.example/storeDetail?id=2"));
        // FirstEmptyAct finishes at once and passes the link on to home, which starts the linked
        // shop only after its own start, so that intent is polled for rather than read once.
        FirstEmptyAct first = Robolectric.buildActivity(FirstEmptyAct.class, link).setup().get();
        assertTrue(first.isFinishing());
        HomeAct home = next(first, HomeAct.class);
        Intent[] opened = new Intent[1];
        waitUntil("the linked shop", () -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertOpened(opened[0], ShopDtlAct.class);
        assertEquals(2, opened[0].getIntExtra("id", 0));

        // A view intent without data finishes and starts nothing.
        FirstEmptyAct empty = Robolectric.buildActivity(FirstEmptyAct.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void routerPassesTheLinksParameters() {
        HomeAct home = startHome();
        // A fixed location is put into HomeActHelper.location so the work-detail link can pass its
        // coordinates as strings.
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(34.75);
        here.setLongitude(113.62);
        HomeActHelper.location = here;

        Intent i = route(home, "servingDetail?id=5");
        assertOpened(i, ServerDetailAct.class);
        assertEquals(5, i.getIntExtra("id", 0));
        i = route(home, "orderDetail?id=9");
        assertOpened(i, OrderDetailAct.class);
        // orderDetail passes its id as a long under intent_content1, unlike the int id of
        // servingDetail.
        assertEquals(9L, i.getLongExtra("intent_content1", 0));
        i = route(home, "h5?url=https://page.example/a.html");
        assertOpened(i, WebviewAct.class);
        assertEquals("https://page.example/a.html", i.getStringExtra("intent_content"));
        assertTrue(i.getBooleanExtra("is_article", false));
        // thinkTankCourse chooses the screen by type: 0 the video course and 1 the article.
        assertOpened(route(home, "thinkTankCourse?type=0&id=3"), CourseVideoDtlAct.class);
        i = route(home, "thinkTankCourse?type=1&id=3");
        assertOpened(i, CourseArticleDtlAct.class);
        assertEquals(3L, i.getLongExtra("id", 0));
        i = route(home, "startWorkingDtl?id=4");
        assertOpened(i, WorkDtlAct.class);
        assertEquals(4, i.getIntExtra("id", 0));
        // startWorkingDtl adds intent_type 1 and the coordinates of the location set above.
        assertEquals(1, i.getIntExtra("intent_type", 0));
        assertEquals("34.75", i.getStringExtra("intent_lat"));
        assertEquals("113.62", i.getStringExtra("intent_lng"));
        assertEquals(6L, route(home, "baseDtl?id=6").getLongExtra("id", 0));
        assertEquals(5L, route(home, "recruitDtl?id=5").getLongExtra("id", 0));

        // Service lists: -1 the full list, 0 the category tab, else that category's screen.
        assertOpened(route(home, "servingList?categoryId=-1"), ServerListAct.class);
        // categoryId=0 starts no screen and shows the category tab, fragments[1].
        assertNull(route(home, "servingList?categoryId=0"));
        assertFalse(home.fragments[1].isHidden());
        // The router's extra is the entry for id 1 in categoryMap, so the map must hold it before
        // routing.
        waitUntil("the categories", () -> HomeActHelper.categoryMap.containsKey(1));
        i = route(home, "servingList?categoryId=1");
        assertOpened(i, ServerCategoryAct.class);
        assertEquals(HomeActHelper.categoryMap.get(1), i.getSerializableExtra("intent_content"));
        // startWorking also starts no screen and shows fragments[3].
        assertNull(route(home, "startWorking"));
        assertFalse(home.fragments[3].isHidden());
    }

    @Test
    public void homeTabShowsTheIndexAndItsEntriesOpenTheirScreens() throws Exception {
        // Location and storage permissions are granted before start so the city lookup is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        loginAs("13900000012");
        HomeAct home = startHome();
        TextView city = home.findViewById(R.id.home_head_btn_city);
        // The expected city is the dalsaren.city system property when set, else the default given
        // here.
        String located = System.getProperty("dalsaren.city", "海口市");
        waitUntil("the located city", () -> city.getText().toString().equals(located));
        // The located city is also sent to the backend and saved on the logged-in account.
        waitUntil("the city uploaded", () -> located.equals(account("13900000012").getString("locationCity")));
        RecyclerView funcs = home.findViewById(R.id.home_head_func_gv);
        JSONObject index = server.store.obj("home");
        // The function grid has one cell per module in the backend index, so equal counts mean the
        // index has been bound.
        waitUntil("the home index", () -> funcs.getAdapter().getItemCount() == index.getJSONArray("modules").size());
        // The extra idle lets the other home lists bind before all texts are gathered.
        idle(500);
        List<String> shown = texts(home.fragments[0].getView());
        List<String> expected = new ArrayList<>();
        // Expected names come straight from modules and categories, and from the store and serving
        // records whose ids the index lists; containsAll ignores order and extra texts.
        for (String k : new String[]{"modules", "categories"}) {
            for (Object o : index.getJSONArray(k)) expected.add(((JSONObject) o).getString("name"));
        }
        for (Object id : index.getJSONArray("stores")) expected.add(server.store.byId("store", id).getString("name"));
        for (Object id : index.getJSONArray("servings")) expected.add(server.store.byId("serving", id).getString("name"));
        assertTrue(shown + " lacks some of " + expected, shown.containsAll(expected));

        // Each entry is checked by the class of the screen it starts, and list rows also by the id
        // compared against the index.
        assertOpened(opened(home, () -> firstImage(home.findViewById(R.id.home_head_banner)).performClick()), ServerDetailAct.class);
        assertOpened(opened(home, () -> item(home, R.id.home_head_func_gv, 0).performClick()), BrandHomeAct.class);
        assertOpened(opened(home, () -> item(home, R.id.home_head_goods_type_gv, 3).performClick()), ServerListAct.class);
        Intent i = opened(home, () -> home.findViewById(R.id.home_online_shore_banner).performClick());
        assertOpened(i, ShopDtlAct.class);
        assertEquals(1, i.getIntExtra("id", 0));
        i = opened(home, () -> item(home, R.id.home_head_store_lv, 1).performClick());
        assertOpened(i, ShopDtlAct.class);
        assertEquals(index.getJSONArray("stores").getIntValue(1), i.getIntExtra("id", 0));
        i = opened(home, () -> item(home, R.id.home_head_goods_lv, 2).performClick());
        assertOpened(i, ServerDetailAct.class);
        assertEquals(index.getJSONArray("servings").getIntValue(2), i.getIntExtra("id", 0));
        i = opened(home, () -> item(home, R.id.home_head_example_lv, 0).performClick());
        assertOpened(i, ServerDetailAct.class);
        // An example row opens the detail of the service its example record points to, not the
        // example itself.
        assertEquals(server.store.byId("example", index.getJSONArray("excellentExamples").get(0)).getIntValue("servingId"), i.getIntExtra("id", 0));
        assertOpened(opened(home, () -> home.findViewById(R.id.home_head_layout_search).performClick()), SearchActivity.class);
        assertOpened(opened(home, () -> home.findViewById(R.id.home_head_favor_btn_all).performClick()), ShopListAct.class);
        assertOpened(opened(home, () -> home.findViewById(R.id.home_deal_more).performClick()), DealListAct.class);
        assertOpened(opened(home, () -> home.findViewById(R.id.home_head_example_btn_all).performClick()), ExampleListAct.class);

        // Pull to refresh loads the index again.
        JSONObject first = index.getJSONArray("modules").getJSONObject(0);
        // The backend index is edited in place; the finally block restores the name so later tests
        // see the original data.
        String name = first.getString("name");
        try {
            first.put("name", name + "新");
            // The reload shows once the first grid cell contains the new name.
            pull(home.findViewById(R.id.home_head_ptr_frame));
            waitUntil("the reloaded index", () -> texts(item(home, R.id.home_head_func_gv, 0)).contains(name + "新"));
        } finally {
            first.put("name", name);
        }

        // The hot section's button starts no screen and switches to the category tab instead.
        assertNull(opened(home, () -> home.findViewById(R.id.home_head_hot_btn_all).performClick()));
        assertFalse(home.fragments[1].isHidden());
    }

    @Test
    public void adDialogShowsTwiceAfterTheUpgradeCheckFindsNoNewVersion() {
        AdDialogEntity ad = new AdDialogEntity();
        // A record with the same id as the init activity is saved in Realm before any start; the
        // loop expects the dialog on starts 1 and 2, and the third start expects none.
        ad.setId(server.store.obj("init").getJSONObject("activity").getInteger("id"));
        RealmOptHelper.getInstance(Realm.getDefaultInstance()).add(ad);
        for (int start = 1; start <= 2; start++) {
            HomeAct home = startHome();
            waitUntil("the ad dialog", () -> adDialog(home) != null);
            // Tapping the image closes the dialog, after which adDialog finds no showing dialog
            // and returns null.
            adDialog(home).getDialog().findViewById(R.id.ad_dlg_img).performClick();
            idle(300);
            assertNull(adDialog(home));
        }
        HomeAct third = startHome();
        // A second passes before absence is asserted, since on earlier starts the dialog appeared
        // only after a wait.
        idle(1000);
        assertNull(adDialog(third));
    }

    @Test
    public void homeGuidesShowOnceInTurn() {
        Realm realm = Realm.getDefaultInstance();
        // InitGuide fills the guide table; each home guide is flagged to show and its hint text
        // read, giving the texts to look for.
        GuideUtil.InitGuide(realm);
        for (String key : HOME_GUIDES) realm.where(GHAnalysis.class).equalTo("actViewName", key).findFirst().setShow(true);
        List<String> hints = new ArrayList<>();
        for (String key : HOME_GUIDES) hints.add(realm.where(GHAnalysis.class).equalTo("actViewName", key).findFirst().getActViewHint());

        HomeAct home = startHome();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (String hint : hints) {
            waitUntil(hint, () -> texts(decor).contains(hint));
            // The guide mask is taken as the decor view's last child; a down and an up at (1,1)
            // dismiss it, and its hint must then be gone.
            View mask = decor.getChildAt(decor.getChildCount() - 1);
            long t = SystemClock.uptimeMillis();
            mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
            assertFalse(texts(decor).contains(hint));
        }

        // A new start shows none of the hints, so each dismissal is remembered.
        HomeAct again = startHome();
        idle(1500);
        List<String> shown = texts(again.getWindow().getDecorView());
        for (String hint : hints) assertFalse(shown.contains(hint));
    }

    private static void assertOpened(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** What the home screen opens on the action (null if nothing), after the last tap has cooled down. */
    private static Intent opened(HomeAct home, Runnable action) {
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The loop just above empties the queue of started intents, so only this action's start
        // can be returned.
        idle(600);
        action.run();
        // 100 ms lets a posted start happen before the queue is read.
        idle(100);
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent route(HomeAct home, String link) {
        // Links are built on the app's scheme and host, so callers pass only the path and query.
        return opened(home, () -> HomeActHelper.router(home, "appscheme://app.example/" + link));
    }

    private static View item(HomeAct home, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be on screen.
        return ((RecyclerView) home.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search for the first ImageView, used to tap a banner page without knowing its
     * layout.
     */
    private static ImageView firstImage(View v) {
        if (v instanceof ImageView) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static AdDialog adDialog(HomeAct home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only a dialog fragment whose dialog is showing counts, so a dismissed AdDialog still
            // held by the manager yields null.
            if (f instanceof AdDialog && ((AdDialog) f).getDialog() != null && ((AdDialog) f).getDialog().isShowing()) {
                return (AdDialog) f;
            }
        }
        return null;
    }

    /** A finger drawn down the list from its top, far enough to start a refresh. */
    private static void pull(ViewGroup v) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Down at y 20, a move every 20 px from 40 to 420, then up at 420: a 400 px drag whose
        // event times grow with y.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 420; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, 100, 420, 0));
        // Robolectric draws no frames, so the spinner's animation, whose end starts the refresh,
        // is ended here as its last frame would.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i).getAnimation() != null) end.invoke(v.getChildAt(i));
        }
    }
}
