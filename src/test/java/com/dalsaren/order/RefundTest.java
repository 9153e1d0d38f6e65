/*
 * Robolectric tests that take one logged-in account through refunds of paid orders: applying from
 * the order list, the form's validation toasts, changing an application, the refund list by tab, a
 * refund's history, asking the platform to step in, and cancelling. Both tests drive the screens
 * by tapping views and setting texts, wait for asynchronous loads with waitUntil, and check both
 * the texts shown and the rows in the test server's store. The small helpers read a refund
 * detail's status and buttons, submit a form expecting a refusal toast, and open a refund detail
 * by id.
 */
package com.dalsaren.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalsaren.R;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.order.activity.OrderAct;
import com.dalsaren.module.order.activity.refund.BackOrderDetailAct;
import com.dalsaren.module.order.activity.refund.BackOrderHistoryAct;
import com.dalsaren.module.order.activity.refund.BackOrderListAct;
import com.dalsaren.module.order.activity.refund.BackOrderOptAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Refunds of paid orders: applying, changing, the list, the detail and its history, the platform, cancelling. */
public class RefundTest extends OrderTestBase {

    /** Chooses the item of the single-choice dialog that is showing. */
    static void choose(int item) {
        // shownDialog already asserts the latest dialog is showing; the cast assumes it is an
        // AlertDialog whose list is laid out, so getChildAt finds the item's row.
        ListView list = ((AlertDialog) shownDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
    }

    static void submit(BackOrderOptAct form, String refusal) {
        // The form stays open on a refusal, so a test can submit again after filling the missing
        // field.
        tap(form.findViewById(R.id.back_order_opt_ok_btn));
        waitUntil(refusal, () -> refusal.equals(lastToast()));
    }

    /**
     * Opens a refund detail straight from an intent carrying the refund id, without going through
     * any list.
     */
    static BackOrderDetailAct refund(int id) {
        BackOrderDetailAct a = Robolectric.buildActivity(BackOrderDetailAct.class,
                new Intent().setClassName("com.dalsaren", BackOrderDetailAct.class.getName()).putExtra("id", id)).setup().get();
        // The status view is empty until the refund has loaded, so any text there means the screen
        // is filled.
        waitUntil("the refund", () -> status(a).length() > 0);
        return a;
    }

    static String status(BackOrderDetailAct a) {
        // Joining with "|" lets callers match one status piece with contains.
        return String.join("|", texts(a.findViewById(R.id.back_order_detail_status)));
    }

    static String buttons(BackOrderDetailAct a) {
        // Compared as List.toString, e.g. "[撤销申请, 修改申请]"; no buttons gives "[]".
        return texts(a.findViewById(R.id.back_order_detail_opt1)).toString();
    }

    /** Job 5: a refund of a paid order is applied for from the order list, then changed from its detail. */
    @Test
    public void appliesForARefundThenChangesIt() throws Exception {
        HomeAct home = home();
        loginAs("13700000501");
        OrderAct orders = fromMyTab(home, R.id.my_order_tv_2, OrderAct.class);
        RecyclerView rv = orders.findViewById(R.id.order_act_rv);
        // count(700, 1) counts user 700's orders with status 1 in the store, so the list is
        // complete once its size matches.
        waitUntil("the paid orders", () -> rv.getAdapter().getItemCount() == count(700, 1));
        int row = 0;
        while (!texts(item(rv, row)).contains("测土配方施肥检测")) row++;
        View soil = item(rv, row);
        tap(soil.findViewById(R.id.order_item_refund_btn));
        BackOrderOptAct apply = next(orders, BackOrderOptAct.class);
        TextView amount = apply.findViewById(R.id.back_order_opt_money_et);
        // The hint caps the refund at what was paid, 200.0.
        assertEquals(Arrays.asList("申请退款", "最多可退200.0"), Arrays.asList(text(apply, R.id.top_txt), amount.getHint().toString()));
        // Validation runs in order: the reason is refused first, then, once chosen, the missing
        // amount.
        submit(apply, "请选择退款原因");
        tap(apply.findViewById(R.id.back_order_opt_reason));
        // The fourth reason is the one the store is later expected to hold.
        choose(3);
        submit(apply, "请填写退款金额");
        amount.setText("300");
        // Typing 300, above the 200.0 cap, leaves the field at the cap.
        assertEquals("200.0", amount.getText().toString());
        // A lone dot is accepted as input before the real amount replaces it.
        amount.setText(".");
        amount.setText("150");
        ((TextView) apply.findViewById(R.id.back_order_opt_desc_et)).setText("检测日期排不开");
        // A cancelled pick keeps the add tile; a picture unticked in the picker leaves the grid.
        cancelsPicksAndUnticks(apply, apply.findViewById(R.id.back_order_opt_rv));
        tap(apply.findViewById(R.id.back_order_opt_ok_btn));
        // The reason chooser can still be the latest dialog, so the wait asks for one that is
        // showing and has ok_btn.
        waitUntil("the hint", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null);
        tap(shownDialog().findViewById(R.id.ok_btn));
        assertTrue(apply.isFinishing());
        JSONObject f = server.store.first("refund", "orderId", 9008);
        // Only one image is stored because the second pick was unticked in the picker.
        assertEquals(Arrays.asList(1, 150.0, "服务商无法提供服务", "检测日期排不开", 1), Arrays.asList(f.get("status"), f.get("refundAmount"), f.get("reason"), f.get("remark"),
                f.getJSONArray("images").size()));
        // The refund list, opened after the application, shows each refund once.
        RecyclerView refunds = fromMyTab(home, R.id.my_order_tv_6, BackOrderListAct.class).findViewById(R.id.back_order_list_act_rv);
        int all = server.store.where("refund", "userId", 700).size();
        rows(refunds, all);
        // Idling another 1.5 seconds and counting again shows whether a later load adds rows to
        // the list.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) idle(50);
        assertEquals(all, rows(refunds).size());
        List<String> applied = texts(item(refunds, 0));
        assertTrue(String.join(" ", applied), String.join(" ", applied).contains("实付金额：￥ 200.0 退款金额：￥ 150.0"));

        // Back on the order list, the order row shows its refund's state once the list reloads.
        waitUntil("the refund on the order", () -> item(rv, 0) != null && texts(rv).contains("待商家处理"));
        int r = 0;
        while (!texts(item(rv, r)).contains("测土配方施肥检测")) r++;
        tap(item(rv, r).findViewById(R.id.order_item_refund_stat_btn));
        BackOrderDetailAct detail = next(orders, BackOrderDetailAct.class);
        waitUntil("the refund", () -> status(detail).contains("待商家处理"));
        assertEquals("[撤销申请, 修改申请]", buttons(detail));
        // The second button of a pending refund is the change action.
        tap(detail.findViewById(R.id.order_item_btn_2));
        BackOrderOptAct change = next(detail, BackOrderOptAct.class);
        TextView changed = change.findViewById(R.id.back_order_opt_money_et);
        assertEquals(Arrays.asList("修改退款", "150.0"), Arrays.asList(text(change, R.id.top_txt), changed.getText().toString()));
        changed.setText("100");
        tap(change.findViewById(R.id.back_order_opt_ok_btn));
        waitUntil("the change", change::isFinishing);
        // f is not fetched again, so these values are read from the same store object after the
        // change; one change makes updateCnt 1.
        assertEquals(Arrays.asList(1, 100.0, 1), Arrays.asList(f.get("status"), f.get("refundAmount"), f.get("updateCnt")));
        waitUntil("the detail again", () -> texts(detail.findViewById(R.id.back_order_dtl_sup)).contains("100"));
    }

    /**
     * Job 5: the refund list by tab; a refund the merchant refused shows its history, goes to the platform and is
     * cancelled; a finished refund shows what was paid back.
     */
    @Test
    public void listsRefundsTakesOneToThePlatformAndCancelsIt() throws Exception {
        HomeAct home = home();
        loginAs("13700000501");
        BackOrderListAct list = fromMyTab(home, R.id.my_order_tv_6, BackOrderListAct.class);
        RecyclerView rv = list.findViewById(R.id.back_order_list_act_rv);
        int all = server.store.where("refund", "userId", 700).size();
        rows(rv, all);
        // Tab 1 narrows the list to the single refund the merchant refused.
        tap(((ViewGroup) list.findViewById(R.id.back_order_list_act_tab)).getChildAt(1));
        rows(rv, 1);
        assertEquals(Arrays.asList("京郊农机服务站", "商家已拒绝"), texts(item(rv, 0)).subList(0, 2));
        tap(item(rv, 0));
        BackOrderDetailAct detail = next(list, BackOrderDetailAct.class);
        waitUntil("the refund", () -> status(detail).contains("商家已拒绝"));
        // A refused refund also offers asking the platform to step in.
        assertEquals("[撤销申请, 修改申请, 申请平台介入]", buttons(detail));
        tap(detail.findViewById(R.id.back_order_detail_history));
        BackOrderHistoryAct history = next(detail, BackOrderHistoryAct.class);
        RecyclerView steps = history.findViewById(R.id.back_order_list_act_rv);
        assertTrue(texts(item(steps, 0)).contains("拒绝原因：已安排机手，次日到场"));
        // The history has two steps, the first carrying the merchant's refusal reason.
        assertEquals(2, steps.getAdapter().getItemCount());

        tap(detail.findViewById(R.id.order_item_btn_3));
        BackOrderOptAct platform = next(detail, BackOrderOptAct.class);
        assertEquals("申请平台介入", text(platform, R.id.top_txt));
        ((TextView) platform.findViewById(R.id.back_order_opt_desc_et)).setText("");
        // An empty description is refused even though the other fields come filled.
        submit(platform, "请填写退款说明");
        ((TextView) platform.findViewById(R.id.back_order_opt_desc_et)).setText("机手至今未到场");
        tap(platform.findViewById(R.id.back_order_opt_ok_btn));
        waitUntil("the platform", platform::isFinishing);
        waitUntil("the detail again", () -> status(detail).contains("平台处理中"));
        // Once the platform handles it, cancelling is the only action left.
        assertEquals("[撤销申请]", buttons(detail));

        tap(detail.findViewById(R.id.order_item_btn_1));
        Dialog sure = shownDialog();
        tap(((AlertDialog) sure).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("the cancel", () -> "撤销成功".equals(lastToast()) && status(detail).contains("退款关闭"));
        assertEquals("[]", buttons(detail));
        // Refund 9101 is the refused one; the cancel is checked in the store by its status and
        // close type.
        assertEquals(Arrays.asList(6, 1), Arrays.asList(server.store.byId("refund", 9101).get("status"), server.store.byId("refund", 9101).get("refundCloseType")));

        // Refund 9102 is opened directly, not from the list.
        BackOrderDetailAct done = refund(9102);
        assertTrue(status(done).contains("退款成功"));
        TableLayout paid = done.findViewById(R.id.back_order_detail_opt2);
        assertEquals(3, paid.getChildCount());
        // subList(4, 10) takes six texts from the fifth on, one payment row with its type, amount,
        // method, refund and time.
        assertEquals(Arrays.asList("定金", "60", "微信支付", "30.0", "退款成功", "2026-11-17 10:00:00"), texts(paid).subList(4, 10));
    }
}
