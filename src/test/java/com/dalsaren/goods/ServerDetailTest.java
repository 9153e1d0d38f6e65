/*
 * Opens the service detail screen either by navigating from home through the services tab, the
 * first category and a row, or directly by an id extra, and checks its banner, price, store block,
 * evaluations, the SKU dialog, buying and collecting. Screens the detail would open are checked
 * through the Robolectric shadow's next started intent, by class name and extras only. Logging in
 * with loginAs partway through changes what the same tap does: before login it leads to the login
 * screen, after it to the order screen or a collect record on the backend.
 */
package com.dalsaren.goods;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.goods.activity.EvaluationListAct;
import com.dalsaren.module.home.goods.activity.ServerCategoryAct;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.order.activity.CommitOrderAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A service's detail: its parts, its evaluations, the SKU dialog, buying and collecting. */
public class ServerDetailTest extends GoodsTestBase {
    /** The services tab, the category 植保服务, then the service at that row. */
    static ServerDetailAct openFromServicesTab(int position) {
        HomeAct home = home();
        home.show(2);
        RecyclerView right = home.fragments[1].getView().findViewById(R.id.home_frag_server_r_rv);
        // The right list fills after a load, so row 0 is tapped only once it exists.
        waitUntil("categories", () -> right.getAdapter().getItemCount() > 0);
        tap(item(right, 0));
        ServerCategoryAct cat = next(home, ServerCategoryAct.class);
        RecyclerView list = cat.findViewById(R.id.home_server_detail_rv);
        // More than position rows are needed so that item(list, position) finds a laid-out row.
        waitUntil("services", () -> list.getAdapter().getItemCount() > position);
        tap(item(list, position));
        ServerDetailAct act = next(cat, ServerDetailAct.class);
        // A non-empty name is the sign the detail has loaded, so callers may read any part of it
        // at once.
        waitUntil("the service", () -> text(act, R.id.goods_view_name).length() > 0);
        return act;
    }

    @Test
    public void detailShowsBannerPriceStoreAndEvaluations() {
        ServerDetailAct act = openFromServicesTab(3);
        // The banner's first child is a ViewPager; three pages with a VideoPlayer as the first
        // child are expected.
        ViewPager pager = (ViewPager) ((ViewGroup) act.findViewById(R.id.servLoopview)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof VideoPlayer);
        // The item block's texts in order: name, price range, then one line of rating, deal count
        // and province.
        assertEquals(Arrays.asList("小麦玉米无人机飞防", "8.00-12.00", "好评率66.7% | 成交320 | 河南省"),
                texts(act.findViewById(R.id.server_detail_item)));
        assertEquals(Arrays.asList("丰收农业服务有限公司", "好评率75% | 成交1030 | 河南省郑州市金水区"),
                Arrays.asList(text(act, R.id.store_view_name), text(act, R.id.store_view_info)));
        assertEquals("评价(3)", text(act, R.id.server_detail_tv_l_3));
        assertEquals("小王", text(act, R.id.star_content_item_client_name));
        assertEquals("购买服务", text(act, R.id.server_detail_buy_btn));

        // Tapping the evaluation header opens the full evaluation list.
        tap(act.findViewById(R.id.server_detail_layout_l_3));
        EvaluationListAct list = next(act, EvaluationListAct.class);
        RecyclerView rv = list.findViewById(R.id.evaluation_act_rv);
        // The wait covers both the rows and the summary score, which are separate views filled by
        // the load.
        waitUntil("evaluations", () -> rv.getAdapter().getItemCount() >= 4 && text(list, R.id.house_detail_all_score).length() > 0);
        // Row 0 is the summary: average, total, a percentage per star from five down to one, then
        // tag counts; three evaluations split one each across 5, 4 and 3 stars give 33.3% each and
        // an average of (5+4+3)/3 = 4.0.
        assertEquals(Arrays.asList("4.0", "全部评价(3)", "5星", "33.3%", "4星", "33.3%", "3星", "33.3%", "2星", "0%", "1星", "0%",
                "服务专业(2)", "价格实惠(1)", "准时到达(1)"), texts(item(rv, 0)));
        // In the list the client name shows only its first character followed by a mask.
        assertEquals("小*", texts(item(rv, 1)).get(0));
    }

    @Test
    public void skuDialogChecksStockAndBuysAfterLogin() throws Exception {
        ServerDetailAct act = openFromServicesTab(3);
        // This layout opens the SKU dialog.
        tap(act.findViewById(R.id.server_detail_layout_l_1));
        Dialog d = dialog();
        ViewGroup rows = d.findViewById(R.id.server_detail_sku_list_layout);
        // Each SKU row keeps its options in a flow layout; the first row is read as crop and the
        // second as area.
        ViewGroup crop = rows.getChildAt(0).findViewById(R.id.flow_layout_hot), area = rows.getChildAt(1).findViewById(R.id.flow_layout_hot);
        TextView stock = d.findViewById(R.id.server_detail_sku_stock_tv), sure = d.findViewById(R.id.btn_sure);
        // Confirming with no selection only raises a toast.
        tap(sure);
        assertEquals("请选择完整规格~！", lastToast());
        // Option pairs (crop 0, area 1) and (crop 1, area 1) have zero stock and leave confirm
        // unclickable; (crop 1, area 0) has five.
        tap(crop.getChildAt(0));
        tap(area.getChildAt(1));
        assertEquals("库存0件", stock.getText().toString());
        assertFalse(sure.isClickable());
        tap(crop.getChildAt(1));
        assertEquals("库存0件", stock.getText().toString());
        tap(area.getChildAt(0));
        assertEquals("库存5件", stock.getText().toString());
        assertEquals("¥12", ((TextView) d.findViewById(R.id.head_lv_server_item_money)).getText().toString());
        assertTrue(sure.isClickable());
        // Five taps push past the stock of five; the count stops at 5 and the overflow raises a
        // toast.
        for (int i = 0; i < 5; i++) tap(d.findViewById(R.id.iv_add));
        assertEquals("数量超出范围~！", lastToast());
        assertEquals("5", ((TextView) d.findViewById(R.id.et_good_num)).getText().toString());

        // Without login the selection text is still written back to the detail, and the tap leads
        // to the login screen.
        tap(sure);
        assertEquals("玉米;100亩以内", text(act, R.id.server_detail_tv_cont_1));
        assertEquals(LoginAct.class.getName(), Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // After login the same confirm starts the order screen with quantity 5 in intent_content1
        // and 103 in intent_content2, and closes the dialog.
        loginAs("13900000401");
        tap(sure);
        Intent buy = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(CommitOrderAct.class.getName(), buy.getComponent().getClassName());
        assertEquals(5, buy.getIntExtra("intent_content1", 0));
        assertEquals(103, buy.getIntExtra("intent_content2", 0));
        assertFalse(d.isShowing());
        // Reopening the dialog shows the same price, so the chosen SKU is kept.
        tap(act.findViewById(R.id.server_detail_layout_l_1));
        assertEquals("¥12", ((TextView) dialog().findViewById(R.id.head_lv_server_item_money)).getText().toString());
    }

    @Test
    public void collectNeedsLoginThenTogglesOnTheBackend() throws Exception {
        ServerDetailAct act = openFromServicesTab(3);
        // On this screen radio_button_three is the collect button.
        tap(act.findViewById(R.id.radio_button_three));
        assertEquals(LoginAct.class.getName(), Shadows.shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        loginAs("13900000402");
        // The user id is read from the account record so collect rows can be counted by userId.
        long user = account("13900000402").getLongValue("id");
        tap(act.findViewById(R.id.radio_button_three));
        waitUntil("collected", () -> "取消收藏".equals(text(act, R.id.radio_button_three_text)));
        assertEquals(1, server.store.where("collect", "userId", user).size());
        // detail(1) builds a new screen for the same service, whose collected state must come from
        // the backend record.
        ServerDetailAct again = detail(1);
        assertEquals("取消收藏", text(again, R.id.radio_button_three_text));
        tap(again.findViewById(R.id.radio_button_three));
        waitUntil("uncollected", () -> "收藏".equals(text(again, R.id.radio_button_three_text)));
        assertEquals(0, server.store.where("collect", "userId", user).size());
    }

    /**
     * Builds the detail directly with an id extra, skipping navigation; setClassName points the
     * intent at ServerDetailAct in the app package.
     */
    static ServerDetailAct detail(int id) {
        ServerDetailAct act = Robolectric.buildActivity(ServerDetailAct.class,
                new Intent().setClassName("com.dalsaren", ServerDetailAct.class.getName()).putExtra("id", id)).setup().get();
        waitUntil("the service", () -> text(act, R.id.goods_view_name).length() > 0);
        return act;
    }

    /** One default SKU: zero stock is refused, a free service is applied for, points must suffice. */
    @Test
    public void singleSkuBuyFollowsStockPriceAndPoints() throws Exception {
        loginAs("13900000403");
        // Service 5 has no stock, so buying only raises a toast.
        ServerDetailAct none = detail(5);
        tap(none.findViewById(R.id.server_detail_buy_btn));
        assertEquals("该服务当前0库存！", lastToast());
        assertEquals("申请服务", text(detail(4), R.id.server_detail_buy_btn));
        ServerDetailAct points = detail(9);
        // Service 9 is paid with points; with too few, the button is relabelled and unclickable
        // and the SKU entry refuses with a toast.
        assertEquals("积分不足", text(points, R.id.server_detail_buy_btn));
        assertFalse(points.findViewById(R.id.server_detail_buy_btn).isClickable());
        tap(points.findViewById(R.id.server_detail_layout_l_1));
        assertEquals("积分不足无法购买！", lastToast());
        // Raising the account's integral to 200 and building a new screen switches the button to
        // exchange; the started intent carries 901 in intent_content2.
        account("13900000403").put("integral", 200);
        ServerDetailAct enough = detail(9);
        assertEquals("积分换购", text(enough, R.id.server_detail_buy_btn));
        tap(enough.findViewById(R.id.server_detail_buy_btn));
        assertEquals(901, Shadows.shadowOf(enough).getNextStartedActivity().getIntExtra("intent_content2", 0));
    }
}
