/*
 * Walks the shop pages: the shop list opened from a button on the home tab, its category filter, a
 * shop's header and four tabs, and collecting a shop after login. Each of ShopDtlAct's tabs is
 * read through a fragment field (allServerFrag, exampleFrag, evaluationFrag, compInfoFrag) after
 * its tab is tapped. Every list is waited on before it is read because its content comes from a
 * backend load.
 */
package com.dalsaren.goods;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.goods.activity.list.ShopListAct;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The shop list with its category filter, a shop's detail tabs, and collecting the shop. */
public class ShopTest extends GoodsTestBase {
    @Test
    public void shopListFiltersAndOpensAShopWithItsTabs() throws Exception {
        HomeAct home = home();
        // This button in the home tab's view opens the shop list.
        tap(home.fragments[0].getView().findViewById(R.id.home_head_favor_btn_all));
        ShopListAct shops = next(home, ShopListAct.class);
        RecyclerView list = shops.findViewById(R.id.shop_list_rv);
        // The wait needs exactly four rows, so a list still loading fails it instead of passing
        // early.
        waitUntil("shops", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("丰收农业服务有限公司", "绿野植保专业合作社", "京郊农机服务站"), firstTexts(list, 3));
        tap(shops.findViewById(R.id.shop_list_tab1));
        // The filter panel reuses the category list id and exists only after the tab has been
        // tapped.
        waitUntil("categories", () -> shops.findViewById(R.id.home_frag_server_r_rv) != null);
        tap(item(shops.findViewById(R.id.home_frag_server_r_rv), 1));
        assertEquals("无人机飞防", text(shops, R.id.shop_list_tab1_tv));
        // Filtering by the second category drops the count from four rows to three.
        waitUntil("filtered", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("丰收农业服务有限公司", "绿野植保专业合作社"), firstTexts(list, 2));

        tap(item(list, 0));
        ShopDtlAct shop = next(shops, ShopDtlAct.class);
        // A filled title is the sign the shop detail has loaded.
        waitUntil("the shop", () -> text(shop, R.id.house_act_title_tv).length() > 0);
        // Header values in order: the speciality line, the address, the deal count and the
        // good-rating percentage as a bare number.
        assertEquals(Arrays.asList("擅长领域：植保服务，农技咨询", "河南省郑州市金水区", "1030", "75"), Arrays.asList(
                text(shop, R.id.house_act_do_tv), text(shop, R.id.house_act_tv_1), text(shop, R.id.house_act_tv_2), text(shop, R.id.house_act_tv_3)));
        ViewGroup tabs = shop.findViewById(R.id.house_act_tablayout);
        assertEquals(Arrays.asList("全部服务", "案例展示", "客户评价", "企业资料"), texts(tabs));
        // The first tab's fragment is read without a tap because it is the one shown first.
        RecyclerView services = shop.allServerFrag.getView().findViewById(R.id.house_detail_all_server_rv);
        waitUntil("its services", () -> services.getAdapter().getItemCount() >= 5);
        assertEquals(Arrays.asList("水稻飞防（暂停接单）", "小麦种植技术指导", "测土配方施肥检测", "果园病虫害统防统治", "小麦玉米无人机飞防"),
                firstTexts(services, 5));

        // Tabs are tapped by index 1 to 3, in the order their labels were checked above.
        tap(tabs.getChildAt(1));
        RecyclerView examples = shop.exampleFrag.getView().findViewById(R.id.house_example_rv);
        waitUntil("its examples", () -> examples.getAdapter().getItemCount() > 0);
        tap(tabs.getChildAt(2));
        RecyclerView evals = shop.evaluationFrag.getView().findViewById(R.id.house_detail_star_rv);
        waitUntil("its evaluations", () -> evals.getAdapter().getItemCount() >= 5);
        // Row 0 of the evaluations is a summary starting with the average and the total; row 3 is
        // an evaluation that names its service.
        assertEquals(Arrays.asList("4.3", "全部评价(4)"), texts(item(evals, 0)).subList(0, 2));
        assertEquals("果园病虫害统防统治", ((TextView) item(evals, 3).findViewById(R.id.star_content_server)).getText().toString());
        tap(tabs.getChildAt(3));
        // No wait precedes this read, so the profile must be filled by the time the tab tap
        // returns.
        assertEquals("郑州丰收农业服务有限公司", ((TextView) shop.compInfoFrag.getView().findViewById(R.id.house_detail_comp_name)).getText().toString());
    }

    @Test
    public void collectTheShopAfterLogin() throws Exception {
        HomeAct home = home();
        tap(home.fragments[0].getView().findViewById(R.id.home_head_favor_btn_all));
        ShopListAct shops = next(home, ShopListAct.class);
        RecyclerView list = shops.findViewById(R.id.shop_list_rv);
        waitUntil("shops", () -> list.getAdapter().getItemCount() == 4);
        // Row 1 is the shop whose id 2 shows up as targetId below.
        tap(item(list, 1));
        ShopDtlAct shop = next(shops, ShopDtlAct.class);
        waitUntil("the shop", () -> text(shop, R.id.house_act_title_tv).length() > 0);
        // Without login the first tap only leads to the login screen.
        tap(shop.findViewById(R.id.house_detail_btn_star));
        assertEquals(LoginAct.class.getName(), Shadows.shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        loginAs("13900000411");
        long user = account("13900000411").getLongValue("id");
        tap(shop.findViewById(R.id.house_detail_btn_star));
        waitUntil("collected", () -> "取消收藏".equals(text(shop, R.id.house_detail_btn_star_tv)));
        // The collect record holds type store and the shop id as targetId; the next tap must
        // delete it again.
        assertEquals("store", server.store.first("collect", "userId", user).getString("type"));
        assertEquals(2, server.store.first("collect", "userId", user).getIntValue("targetId"));
        tap(shop.findViewById(R.id.house_detail_btn_star));
        waitUntil("uncollected", () -> "收藏店铺".equals(text(shop, R.id.house_detail_btn_star_tv)));
        assertEquals(0, server.store.where("collect", "userId", user).size());
    }
}
