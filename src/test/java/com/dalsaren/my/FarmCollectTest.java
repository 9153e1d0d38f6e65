/*
 * Robolectric tests for farm bases reached through the home router, and for the collection screen.
 * The farm tests check default and distance ordering, category filtering through the tab dialog,
 * and collecting or uncollecting from the detail screen against the collect rows in
 * `server.store`. The collection tests seed collect rows for one account plus one foreign row,
 * then check each of the three tabs and the detail screen each row starts. Helpers read row texts
 * and find the list shown for a tab. A static location set on the helper class changes the list's
 * order and is reset after that test.
 */
package com.dalsaren.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsaren.R;
import com.dalsaren.module.common.farm.activity.FarmDetailAct;
import com.dalsaren.module.common.farm.activity.FarmListAct;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.activity.collect.CollectListAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Farm bases from the router's links (list with categories, detail, collecting) and the collection screen's three lists. */
public class FarmCollectTest extends MyTestBase {

    /** The first text of each row of the list. */
    private static List<String> names(RecyclerView rv, int count) {
        List<String> out = new ArrayList<>();
        // `count` must not exceed the rows present, since each index is looked up directly.
        for (int i = 0; i < count; i++) out.add(texts(item(rv, i)).get(0));
        return out;
    }

    private static RecyclerView tab(CollectListAct c, int index) {
        // The list shown before the tap is remembered because each tab swaps in a different
        // RecyclerView. The wait ends when the shown instance changes, not when its rows load.
        RecyclerView before = shownList(c.findViewById(R.id.collect_act_frame));
        tap(((ViewGroup) c.findViewById(R.id.collect_act_tablayout)).getChildAt(index));
        waitUntil("tab " + index, () -> shownList(c.findViewById(R.id.collect_act_frame)) != before);
        return shownList(c.findViewById(R.id.collect_act_frame));
    }

    private static FarmDetailAct farm(HomeAct home, long id) {
        HomeActHelper.router(home, "appscheme://app.example/baseDtl?id=" + id);
        FarmDetailAct d = next(home, FarmDetailAct.class);
        // An empty name means the farm has not loaded yet.
        waitUntil("the farm", () -> text(d, R.id.farm_detail_name).length() > 0);
        return d;
    }

    @Test
    public void listsFarmsByCategoryAndCollectsOne() throws Exception {
        String tel = "13800000621";
        loginAs(tel);
        HomeAct home = startHome();
        HomeActHelper.router(home, "appscheme://app.example/baseList");
        FarmListAct list = next(home, FarmListAct.class);
        RecyclerView rv = list.findViewById(R.id.farm_list_rv);
        waitRows(rv, 4);
        assertEquals("[中牟万亩小麦种植基地, 金水区生态养殖场, 洛阳牡丹育苗基地, 金盏果蔬采摘园]", names(rv, 4).toString());
        // Without a location, a row shows name, category and place but no distance.
        assertEquals("[中牟万亩小麦种植基地, 种植基地, 郑州市 中牟县官渡镇]", texts(item(rv, 0)).toString());

        tap(list.findViewById(R.id.farm_list_tab_layout));
        RecyclerView tabs = inDialog(RecyclerView.class).get(0);
        assertEquals("[全部, 种植基地, 养殖基地, 果蔬基地, 育苗基地]", names(tabs, 5).toString());
        tap(item(tabs, 4));
        // The wait checks that the list is not empty before reading the first row, because the
        // reload may clear it first.
        waitUntil("the category", () -> rv.getAdapter().getItemCount() > 0 && texts(item(rv, 0)).get(0).equals("洛阳牡丹育苗基地"));
        assertEquals("育苗基地", text(list, R.id.farm_list_tab_tv));
        // The adapter's data holds exactly one farm for this category.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        tap(item(rv, 0));
        FarmDetailAct d = next(list, FarmDetailAct.class);
        waitUntil("the farm", () -> text(d, R.id.farm_detail_name).equals("洛阳牡丹育苗基地"));
        assertEquals("[基地详情, 洛阳牡丹育苗基地, 育苗基地, 地址：河南省洛阳市老城区邙山镇, 电话：0379-60000013, 基地介绍, 牡丹种苗繁育与技术指导。, 收藏]",
                texts(d.getWindow().getDecorView()).toString());
        tap(d.findViewById(R.id.farm_detail_collect));
        waitUntil("the collect", () -> text(d, R.id.farm_detail_collect_tv).equals("取消收藏"));
        assertEquals(1, server.store.where("collect", "userId", account(tel).get("id")).size());
        // A fresh detail screen for id 3, the farm just collected, must read the collected state
        // from the backend.
        FarmDetailAct reopened = Robolectric.buildActivity(FarmDetailAct.class, new Intent().putExtra("id", 3L)).setup().get();
        waitUntil("the collected state", () -> text(reopened, R.id.farm_detail_collect_tv).equals("取消收藏"));
        tap(d.findViewById(R.id.farm_detail_collect));
        waitUntil("the cancel", () -> text(d, R.id.farm_detail_collect_tv).equals("收藏"));
        // Cancelling deletes the collect row instead of flagging it.
        assertEquals(0, server.store.where("collect", "userId", account(tel).get("id")).size());
    }

    @Test
    public void listsTheNearestFarmsFirst() throws Exception {
        AMapLocation here = new AMapLocation("");
        here.setLatitude(34.70);
        here.setLongitude(112.47);
        // The static location makes the list sort by distance, and the finally block clears it so
        // other tests keep the default order.
        HomeActHelper.location = here;
        try {
            FarmListAct list = Robolectric.buildActivity(FarmListAct.class).setup().get();
            RecyclerView rv = list.findViewById(R.id.farm_list_rv);
            waitRows(rv, 4);
            assertEquals("[洛阳牡丹育苗基地, 金水区生态养殖场, 中牟万亩小麦种植基地, 金盏果蔬采摘园]", names(rv, 4).toString());
            // The first farm lies at the set location, so its distance shows as 0.0km in a fourth
            // text.
            assertEquals("[洛阳牡丹育苗基地, 育苗基地, 洛阳市 老城区邙山镇, 0.0km]", texts(item(rv, 0)).toString());
            assertEquals("金水区生态养殖场 111.1km", texts(item(rv, 1)).get(0) + " " + texts(item(rv, 1)).get(3));
        } finally {
            HomeActHelper.location = null;
        }
    }

    @Test
    public void farmDetailWithoutPhoneOrLogin() throws Exception {
        HomeAct home = startHome();
        FarmDetailAct d = farm(home, 2);
        assertEquals("电话：暂无", text(d, R.id.farm_detail_tel));
        tap(d.findViewById(R.id.farm_detail_tel));
        assertEquals("暂无联系电话", lastToast());
        tap(d.findViewById(R.id.farm_detail_collect));
        // Collecting without login starts the login screen.
        assertEquals(LoginAct.class.getName(), started(d).getComponent().getClassName());

        Robolectric.buildActivity(FarmDetailAct.class, new Intent().putExtra("id", 99L)).setup();
        waitUntil("the refusal", () -> "内容不存在".equals(lastToast()));
    }

    @Test
    public void collectionListsShowTheAccountsServicesShopsAndFarms() throws Exception {
        String tel = "13800000622";
        loginAs(tel);
        Object id = account(tel).get("id");
        server.store.insert("collect", row("userId", id, "type", "serving", "targetId", 1L));
        server.store.insert("collect", row("userId", id, "type", "serving", "targetId", 4L));
        server.store.insert("collect", row("userId", id, "type", "store", "targetId", 2L));
        server.store.insert("collect", row("userId", id, "type", "base", "targetId", 4L));
        // A row for user -1 checks that the lists only show the account's own collections.
        server.store.insert("collect", row("userId", -1, "type", "base", "targetId", 1L));
        openMyTab(null);
        CollectListAct c = entry(R.id.my_collect_layout, CollectListAct.class);
        RecyclerView servings = shownList(c.findViewById(R.id.collect_act_frame));
        waitRows(servings, 2);
        assertEquals("[小麦种植技术指导, 小麦玉米无人机飞防]", names(servings, 2).toString());
        // Targets 1 and 4 were inserted in that order, but the second row opens id 1, so the list
        // does not follow insertion order.
        tap(item(servings, 1));
        Intent svr = started(c);
        assertEquals(ServerDetailAct.class.getName() + " 1", svr.getComponent().getClassName() + " " + svr.getIntExtra("id", 0));

        RecyclerView stores = tab(c, 1);
        waitRows(stores, 1);
        // The shop name is read from the store rather than written into the test.
        assertEquals("[" + server.store.byId("store", 2).getString("name") + "]", names(stores, 1).toString());
        tap(item(stores, 0));
        assertEquals(ShopDtlAct.class.getName(), started(c).getComponent().getClassName());

        RecyclerView farms = tab(c, 2);
        waitRows(farms, 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) farms.getAdapter()).getData().size());
        assertEquals("[金盏果蔬采摘园]", names(farms, 1).toString());
        tap(item(farms, 0));
        Intent farm = started(c);
        assertEquals(FarmDetailAct.class.getName() + " 4", farm.getComponent().getClassName() + " " + farm.getLongExtra("id", 0));

        // Eleven services come in pages of ten, again after the screen is left and come back to.
        for (long t : new long[]{2, 3, 5, 6, 7, 8, 9, 10, 11}) server.store.insert("collect", row("userId", id, "type", "serving", "targetId", t));
        ActivityController<CollectListAct> again = Robolectric.buildActivity(CollectListAct.class).setup();
        RecyclerView all = shownList(again.get().findViewById(R.id.collect_act_frame));
        for (int round = 0; round < 2; round++) {
            // Waiting for exactly 10 after each resume shows that coming back reloads from the
            // first page. Scrolling to the end then brings in the 11th.
            waitRows(all, 10);
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            waitRows(all, 11);
            again.pause().resume();
        }
    }
}
