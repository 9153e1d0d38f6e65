/*
 * Runs the order flows end to end: placing an order from a service's SKU dialog, paying through
 * Alipay and WeChat answers, listing orders by state and cancelling, confirming and rating,
 * sending an opinion on drafts, and an order with a zero total. Each test starts home through the
 * base class, logs an account in, drives the screens by tapping views and waiting for texts,
 * dialogs or started intents, and finally reads the rows the test server stored. fromWeChat builds
 * the intent that the WeChat SDK delivers to the pay entry activity, so the app's own answer
 * handling runs on it. values flattens an order's requirement values into one list string, so a
 * single regex can check them.
 */
package com.dalsaren.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalsaren.R;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.my.activity.addr.AddrListAct;
import com.dalsaren.module.order.activity.CommitOrderAct;
import com.dalsaren.module.order.activity.OrderAct;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.dalsaren.module.order.activity.OrderEvaluateAct;
import com.dalsaren.module.order.activity.OrderFinishAct;
import com.dalsaren.module.order.activity.OrderVoucherAct;
import com.dalsaren.module.order.activity.sample.SampleAct;
import com.dalsaren.module.order.activity.sample.SampleUpdateAct;
import com.dalsaren.module.order.activity.sample.SampleUpdateShowAct;
import com.dalsaren.module.order.adapter.OrderListAdapter;
import com.dalsaren.module.order.dialog.EvaluateOkDialog;
import com.dalsaren.module.order.dialog.FinishOkDialog;
import com.dalsaren.module.order.dialog.PayDialog;
import com.dalsaren.wxapi.WXPayEntryActivity;
import com.dalsaren.wxapi.WXUtils;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Placing an order, paying it, the order screens and manuscripts, against the backend stand-in. */
public class OrderTest extends OrderTestBase {
    /**
     * Job 1: the SKU dialog opens the commit screen with the service and the default address; the required requirement
     * fields are refused while empty; another address, the form, a photo and a company invoice are given; the total
     * follows the quantity; the order is stored and the pay dialog opens.
     */
    @Test
    public void placesAnOrderFromTheSkuDialog() throws Exception {
        // Home is started before the login so the app is running when the account is set.
        home();
        loginAs("13700000601");
        JSONObject me = account("13700000601");
        // Two addresses for the account; only the first is major, so the commit screen starts with
        // it.
        for (String who : new String[]{"王强", "李娟"}) {
            server.store.insert("address", row("userId", me.get("id"), "receiver", who, "tel", "13700000601", "provinceName", "河南省",
                    "cityName", "郑州市", "areaName", "中牟县", "areaId", 410122, "address", "官渡镇" + who + "家", "major", who.equals("王强")));
        }
        // An explicit component and the service id 1 open the service detail directly.
        ServerDetailAct detail = Robolectric.buildActivity(ServerDetailAct.class,
                new Intent().setClassName("com.dalsaren", ServerDetailAct.class.getName()).putExtra("id", 1)).setup().get();
        waitUntil("the service", () -> text(detail, R.id.goods_view_name).length() > 0);
        tap(detail.findViewById(R.id.server_detail_layout_l_1));
        // The SKU dialog that the tap opened.
        Dialog sku = shownDialog();
        ViewGroup rows = sku.findViewById(R.id.server_detail_sku_list_layout);
        // The first choice in each of the two SKU rows.
        tap(((ViewGroup) rows.getChildAt(0).findViewById(R.id.flow_layout_hot)).getChildAt(0));
        tap(((ViewGroup) rows.getChildAt(1).findViewById(R.id.flow_layout_hot)).getChildAt(0));
        tap(sku.findViewById(R.id.btn_sure));
        CommitOrderAct commit = next(detail, CommitOrderAct.class);
        // Price and address load separately, so both are awaited.
        waitUntil("the order's price", () -> text(commit, R.id.price_tv).length() > 0 && text(commit, R.id.tv_addr_name).length() > 0);
        assertEquals("王强 13700000601\n河南省郑州市中牟县官渡镇王强家", text(commit, R.id.tv_addr_name));
        assertEquals("上门服务", text(commit, R.id.freightTypeName));
        ViewGroup form = commit.findViewById(R.id.layout_order);
        // Five requirement rows, indexes 0 to 4, matching the five values checked at the end.
        assertEquals(5, form.getChildCount());

        // The first submit is refused for the empty place, the next for the missing growth stage,
        // in the form's order.
        tap(commit.findViewById(R.id.btn_ok));
        waitUntil("the refusal", () -> "请填写作业地点".equals(lastToast()));
        ((TextView) form.getChildAt(1).findViewById(R.id.order_item_status_tv)).setText("中牟县官渡镇北地");
        tap(commit.findViewById(R.id.btn_ok));
        waitUntil("the refusal", () -> "请选择作物生长期".equals(lastToast()));
        // The second tag of the growth stage row.
        tap(((ViewGroup) form.getChildAt(2).findViewById(R.id.order_item_tagflowlayout)).getChildAt(1));
        ViewGroup extras = form.getChildAt(3).findViewById(R.id.order_item_tagflowlayout);
        // The two extras are picked second first; the stored value shows them as asserted at the
        // end.
        tap(extras.getChildAt(1));
        tap(extras.getChildAt(0));

        RecyclerView photos = form.getChildAt(4).findViewById(R.id.image_list_item_rv);
        // The first tile of the photo row asks for a picture, which pickImage then supplies.
        tap(photos.findViewHolderForAdapterPosition(0).itemView);
        pickImage(commit);

        tap(commit.findViewById(R.id.addr_layout));
        // answer drives the address list and hands its result back to the commit screen; the
        // second address is picked.
        answer(commit, AddrListAct.class, addresses -> {
            RecyclerView list = addresses.findViewById(R.id.addr_act_rv);
            waitUntil("the addresses", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
            tap(list.findViewHolderForAdapterPosition(1).itemView);
        });
        assertEquals("李娟 13700000601\n河南省郑州市中牟县官渡镇李娟家", text(commit, R.id.tv_addr_name));
        tap(commit.findViewById(R.id.commit_order_voncher_layout));
        // The company invoice needs a name, so the first confirm is refused; the name is typed
        // with a trailing space.
        answer(commit, OrderVoucherAct.class, voucher -> {
            tap(voucher.findViewById(R.id.voucher_frag_item_layout_2));
            tap(voucher.findViewById(R.id.voucher_frag_item_layout_4));
            tap(voucher.findViewById(R.id.top_txt_right));
            assertEquals("请填写公司名称！", lastToast());
            ((TextView) voucher.findViewById(R.id.voucher_frag_item_et_5)).setText("中牟县丰收家庭农场 ");
            ((TextView) voucher.findViewById(R.id.voucher_frag_item_et_6)).setText("91410122MA00000001");
            tap(voucher.findViewById(R.id.top_txt_right));
        });
        // The trailing space typed above is gone.
        assertEquals("中牟县丰收家庭农场", text(commit, R.id.commit_order_voncher_tv));
        tap(commit.findViewById(R.id.btnIncrease));
        // One tap on the plus makes the total ¥16, the amount stored with the order.
        waitUntil("the new total", () -> text(commit, R.id.price_tv).equals("¥16"));

        tap(commit.findViewById(R.id.btn_ok));
        // The pay dialog opens once the order is stored.
        waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        List<JSONObject> orders = server.store.where("order", "userId", me.get("id"));
        assertEquals(1, orders.size());
        JSONObject o = orders.get(0);
        // Unpaid status 0, the total, the chosen receiver and invoice type 2.
        assertEquals(Arrays.asList(0, 16.0, "李娟", 2), Arrays.asList(o.get("status"), o.get("orderAmount"),
                o.getJSONObject("address").get("receiver"), o.getJSONObject("invoice").get("type")));
        // The uploaded photo's name is digits, so a regex matches it.
        assertTrue(values(o), values(o).matches("\\[作业信息, 中牟县官渡镇北地, 拔节期, 效果回访，药剂代购, upload/\\d+\\.jpg]"));
    }

    /**
     * The requirement values in stored order, as List.toString gives them, for example "[a, b]".
     */
    static String values(JSONObject order) {
        List<String> out = new ArrayList<>();
        for (Object x : order.getJSONArray("requirementOrders")) out.add(((JSONObject) x).getString("value"));
        return out.toString();
    }

    /** WeChat's answer to a payment as WeChat sends it: the SDK's own bundle of the response, marked and summed as the SDK checks. */
    static WXPayEntryActivity fromWeChat(int errCode, String errStr) {
        // The response fields are written into the bundle the way the SDK reads them back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The checksum extra below is made from this content, the SDK version and the package, the
        // same values put in the other extras, so all of them must stay in step.
        String content = "weixin://sendresp?appid=" + WXUtils.wxAppId;
        Intent intent = new Intent().setClassName("com.dalsaren", WXPayEntryActivity.class.getName()).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup runs the entry activity, which handles the answer as it starts.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // The entry finishes itself once the answer is handled.
        assertTrue(entry.isFinishing());
        return entry;
    }

    /**
     * Job 2: an unpaid order is paid from the unpaid tab. Alipay's SDK answers here without paying, so the dialog
     * says so; WeChat is not installed, and its answer (the user cancelled) opens the order, still unpaid.
     */
    @Test
    public void payingLeavesTheOrderUnpaid() throws Exception {
        HomeAct home = home();
        loginAs("13700000602");
        // The id of the order that is paid and then checked in the store.
        long id = order(201, 2);
        // The first order entry of the my tab opens the unpaid orders.
        OrderAct orders = fromMyTab(home, R.id.my_order_tv_1, OrderAct.class);
        RecyclerView rv = orders.findViewById(R.id.order_act_rv);
        waitUntil("the unpaid order", () -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        tap(card.findViewById(R.id.order_item_pay_btn));
        Dialog pay = shownDialog();
        // The dialog recommends WeChat.
        assertEquals("推荐使用微信支付", ((TextView) pay.findViewById(R.id.view_pay_dlg_hint_tv)).getText().toString());
        ListView ways = pay.findViewById(R.id.order_act_listview);
        // The second way is chosen, leaving the default; Alipay's answer follows.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        tap(pay.findViewById(R.id.ok_btn));
        // The dialog closes and the failure is shown.
        waitUntil("Alipay's answer", () -> !pay.isShowing() && "支付失败".equals(lastToast()));

        // Paying again with the default way, WeChat.
        tap(card.findViewById(R.id.order_item_pay_btn));
        Dialog again = shownDialog();
        tap(again.findViewById(R.id.ok_btn));
        waitUntil("WeChat's call", () -> !again.isShowing());
        // The order id kept for WeChat's answer is this order's.
        assertEquals(id, WXUtils.orderId);

        // A common error shows the answer's text and opens nothing.
        WXPayEntryActivity failed = fromWeChat(BaseResp.ErrCode.ERR_COMM, "签名错误");
        assertEquals("签名错误", lastToast());
        assertNull(Shadows.shadowOf(failed).getNextStartedActivity());
        // A cancelled payment opens the order's detail.
        WXPayEntryActivity entry = fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        OrderDetailAct detail = next(entry, OrderDetailAct.class);
        waitUntil("the order", () -> text(detail, R.id.order_state).length() > 0);
        assertEquals("订单状态：待支付", text(detail, R.id.order_state));
        assertEquals("一口价(未支付)", text(detail, R.id.tv_priceType));
        // Status and pay status both stay 0 in the store.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(server.store.byId("order", id).get("status"), server.store.byId("order", id).getIntValue("payStatus")));
    }

    /**
     * Job 3: the order tabs list the account's orders by state; an order's detail shows its state, address,
     * logistics, requirements, invoice and information; an unpaid order is cancelled with a reason.
     */
    @Test
    public void listsOrdersByStateShowsOneAndCancels() throws Exception {
        HomeAct home = home();
        loginAs("13700000501");
        // The unpaid order that is cancelled at the end.
        long id = order(201, 1);
        OrderAct orders = fromMyTab(home, R.id.my_order_all, OrderAct.class);
        RecyclerView rv = orders.findViewById(R.id.order_act_rv);
        ViewGroup tabs = orders.findViewById(R.id.order_act_tablayout);
        // states[i] are the labels and codes[i] the status codes of tab i + 1; for example tab 1
        // holds statuses 0 and 2, labelled 待付款 and 待付尾款.
        String[][] states = {{"待付款", "待付尾款"}, {"待接单"}, {"进行中"}, {"待确认"}, {"待评价"}};
        int[][] codes = {{0, 2}, {1}, {3}, {4}, {5}};
        // The first tab shows as many rows as the store holds for user 700.
        assertEquals(server.store.where("order", "userId", 700).size(), rows(rv, server.store.where("order", "userId", 700).size()).size());
        for (int tab = 1; tab <= 5; tab++) {
            tap(tabs.getChildAt(tab));
            int[] want = codes[tab - 1];
            OrderListAdapter adapter = (OrderListAdapter) rv.getAdapter();
            // Waits until the count matches the store and every order's status is one of the tab's
            // codes.
            waitUntil("tab " + tab, () -> adapter.getItemCount() == count(700, want)
                    && adapter.getData().stream().allMatch(o -> Arrays.stream(want).anyMatch(s -> s == o.getStatus())));
            // A row's second text is its state label.
            for (List<String> r : rows(rv, count(700, want))) assertTrue(r + "", Arrays.asList(states[tab - 1]).contains(r.get(1)));
        }
        // Back to the first state tab to find the order awaiting its balance.
        tap(tabs.getChildAt(1));
        int deposit = 0;
        while (!texts(item(rv, deposit)).contains("待付尾款")) deposit++;
        tap(item(rv, deposit));
        OrderDetailAct detail = next(orders, OrderDetailAct.class);
        waitUntil("the order", () -> text(detail, R.id.order_state).length() > 0);
        // A paid deposit of ¥45 and an unpaid balance of ¥180, with a personal invoice.
        assertEquals(Arrays.asList("订单状态：待付尾款", "服务商已接单，订单将在支付尾款后正式开始", "定金(已支付)", "支付宝支付", "¥45", "尾款(未支付)", "¥180", "个人"),
                Arrays.asList(text(detail, R.id.order_state), text(detail, R.id.order_shuoming), text(detail, R.id.tv_priceType),
                        text(detail, R.id.tv_zhifupriceType), text(detail, R.id.tv_price), text(detail, R.id.tv_weikuan_priceType),
                        text(detail, R.id.tv_weikuan_price), text(detail, R.id.commit_order_voncher_tv)));
        // No logistics block for this order.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_wuliu).getVisibility());

        tap(tabs.getChildAt(1));
        rows(rv, count(700, 0, 2));
        View unpaid = item(rv, 0);
        tap(unpaid.findViewById(R.id.order_item_cancel_btn));
        Dialog cancel = shownDialog();
        // Confirming without a reason is refused.
        tap(cancel.findViewById(R.id.ok_btn));
        assertEquals("选择退款原因", lastToast());
        ListView reasons = cancel.findViewById(R.id.order_act_listview);
        // The second reason is picked.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        tap(cancel.findViewById(R.id.ok_btn));
        // The cancel dialog gives way to a new dialog, whose ok confirms the cancel.
        waitUntil("the cancel", () -> !cancel.isShowing() && ShadowDialog.getLatestDialog() != cancel);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        // The list drops the order and matches the store's count again.
        waitUntil("the list without it", () -> rv.getAdapter().getItemCount() == count(700, 0, 2));
        JSONObject closed = server.store.byId("order", id);
        // Status 6 and the reason text, prefixed, are stored.
        assertEquals(Arrays.asList(6, "订单已取消：信息填写错误,重新购买"), Arrays.asList(closed.get("status"), closed.get("orderCancelName")));
    }

    /** Job 3: an order the merchant has done is confirmed from its detail, then rated; the detail shows the rating. */
    @Test
    public void confirmsAndRatesAnOrder() throws Exception {
        home();
        loginAs("13700000501");
        // The order awaiting the user's confirmation.
        OrderDetailAct detail = detail(9004);
        assertEquals(Arrays.asList("订单状态：待确认", "顺丰速运,SF1234567890", "李明 13700000501\n河南省郑州市中牟县官渡镇李庄村", "郑州丰收家庭农场"),
                Arrays.asList(text(detail, R.id.order_state), text(detail, R.id.tv_info_addr), text(detail, R.id.order_id_tv),
                        text(detail, R.id.commit_order_voncher_tv)));
        assertTrue(texts(detail.findViewById(R.id.layout_order)).contains("中牟县官渡镇北地"));
        // No rating is shown before the order is rated.
        assertEquals(View.GONE, detail.findViewById(R.id.server_detail_evluation_item).getVisibility());
        tap(detail.findViewById(R.id.order_item_confirm_btn));
        OrderFinishAct finish = next(detail, OrderFinishAct.class);
        // The paid ¥80.0 is released to the merchant on confirmation.
        assertEquals("确认完成后，您托管在禾丰平台的已支付金额 ¥80.0将结算给服务商", text(finish, R.id.commit_tv));
        assertEquals("已付款：￥80.0(0.0)", text(finish, R.id.tv_info));
        tap(finish.findViewById(R.id.btn_ok));
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof FinishOkDialog);
        tap(shownDialog().findViewById(R.id.ok_btn));
        OrderEvaluateAct rate = next(finish, OrderEvaluateAct.class);
        // The third rating title is awaited before the bars are set.
        waitUntil("the rating form", () -> text(rate, R.id.order_eval_rbar_title_3).equals("服务效率："));
        ((RatingBar) rate.findViewById(R.id.order_eval_rbar1)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.order_eval_rbar2)).setRating(5);
        TagContainerLayout tags = rate.findViewById(R.id.order_eval_tag);
        // Tag 2 is stored as 效果明显, as asserted at the end.
        tap(tags.getTagView(2));
        ((TextView) rate.findViewById(R.id.et_content)).setText("指导很细致");
        tap(rate.findViewById(R.id.btn_ok));
        waitUntil("the thanks", () -> ShadowDialog.getLatestDialog() instanceof EvaluateOkDialog);
        tap(shownDialog().findViewById(R.id.ok_btn));
        assertTrue(rate.isFinishing());
        // The detail opened earlier updates to done.
        waitUntil("the order done", () -> text(detail, R.id.order_state).equals("订单状态：已完成"));
        OrderDetailAct rated = detail(9004);
        waitUntil("the rating on the order", () -> rated.findViewById(R.id.server_detail_evluation_item).getVisibility() == View.VISIBLE);
        // The third bar was not set and shows 1.
        assertEquals("服务态度:4 专业程度:5 服务效率:1", text(rated, R.id.star_content_star));
        JSONObject e = server.store.first("evaluate", "orderId", 9004);
        // The stored star value 3.3 agrees with the stars shown, 4, 5 and 1, whose mean is 10/3.
        assertEquals(Arrays.asList(3.3f, "[\"效果明显\"]", 10, 3), Arrays.asList(e.getFloat("newStarNumber"), e.getString("userEvaluateTags"),
                e.get("servingId"), e.get("storeId")));
    }

    /** Job 4: the drafts of an order in progress are listed; an opinion with a photo is sent, then shown. */
    @Test
    public void sendsAnOpinionOnTheDrafts() throws Exception {
        HomeAct home = home();
        loginAs("13700000501");
        // The third order entry of the my tab opens the orders in progress.
        OrderAct orders = fromMyTab(home, R.id.my_order_tv_3, OrderAct.class);
        RecyclerView rv = orders.findViewById(R.id.order_act_rv);
        waitUntil("the orders in progress", () -> rv.getAdapter().getItemCount() == count(700, 3));
        int row = 0;
        while (!texts(item(rv, row)).contains("植保无人机喷药服务")) row++;
        // The drafts button of the row for the drone spraying service.
        tap(item(rv, row).findViewById(R.id.order_act_sample_btn));
        Intent open = Shadows.shadowOf(orders).getNextStartedActivity();
        // A controller, so pause and resume can reload the drafts after the opinion.
        ActivityController<SampleAct> drafts = Robolectric.buildActivity(SampleAct.class, open).setup();
        RecyclerView files = drafts.get().findViewById(R.id.sample_act_rv);
        waitUntil("the drafts", () -> files.getAdapter().getItemCount() == 2);
        // A draft row shows its file name and a preview label.
        assertEquals(Arrays.asList("飞防作业方案.png", "预览"), texts(item(files, 0)));
        // An already downloaded draft opens at once.
        File saved = new File(AppConstants.APP_SD_ROOT_WTG + HomeActHelper.userInfoEntity.getTel(), "飞防作业方案.png");
        // An empty file at the draft's save path, in the user's folder, makes the draft count as
        // downloaded.
        saved.getParentFile().mkdirs();
        new FileOutputStream(saved).close();
        // The first clickable span in the name is clicked directly.
        TextView fileName = item(files, 0).findViewById(R.id.order_simple_item_tv);
        ((Spanned) fileName.getText()).getSpans(0, fileName.length(), ClickableSpan.class)[0].onClick(fileName);
        waitUntil("the draft opened by one tap on its name", () -> {
            Intent i = Shadows.shadowOf(drafts.get()).getNextStartedActivity();
            return i != null && PhotoAct.class.getName().equals(i.getComponent().getClassName());
        });
        // The show button stays hidden until an opinion is sent.
        assertEquals(View.GONE, drafts.get().findViewById(R.id.sample_act_show_btn).getVisibility());
        tap(drafts.get().findViewById(R.id.sample_act_update_btn));
        SampleUpdateAct opinion = next(drafts.get(), SampleUpdateAct.class);
        assertEquals("植保无人机喷药服务", text(opinion, R.id.order_item_server));
        tap(opinion.findViewById(R.id.simple_update_act_ok_btn));
        // An opinion with no text is refused.
        waitUntil("the refusal", () -> "请填写修改意见".equals(lastToast()));
        ((TextView) opinion.findViewById(R.id.simple_update_act_desc_et)).setText("航线图请标出水渠");
        RecyclerView pics = opinion.findViewById(R.id.simple_update_act_rv);
        // A cancelled pick keeps the add tile; one unticked in the picker leaves the grid, and one
        // deleted after its upload is not sent.
        cancelsPicksAndUnticks(opinion, pics);
        tap(item(pics, 0));
        pickImage(opinion, 1);
        // The grid holds the uploaded picture and the add tile.
        uploaded(pics, 2);
        // The picture deleted after its upload is not sent, so the opinion shown below has one
        // picture.
        tap(item(pics, 1).findViewById(R.id.img_close));
        tap(opinion.findViewById(R.id.simple_update_act_ok_btn));
        waitUntil("the opinion sent", opinion::isFinishing);
        // Pause and resume make the drafts screen load again.
        drafts.pause().resume();
        waitUntil("the opinion shown", () -> drafts.get().findViewById(R.id.sample_act_show_btn).getVisibility() == View.VISIBLE);
        // Once an opinion is sent, no other can be given.
        assertEquals(View.GONE, drafts.get().findViewById(R.id.sample_act_update_btn).getVisibility());
        tap(drafts.get().findViewById(R.id.sample_act_show_btn));
        SampleUpdateShowAct shown = next(drafts.get(), SampleUpdateShowAct.class);
        assertEquals("航线图请标出水渠", text(shown, R.id.simple_update_act_desc_tv));
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.simple_update_act_rv)).getAdapter().getItemCount());
    }

    /** A zero total needs no payment: the commit screen opens the order, which waits for the merchant. */
    @Test
    public void aFreeOrderSkipsPayment() throws Exception {
        home();
        loginAs("13700000603");
        // Service 4 is applied for rather than bought.
        ServerDetailAct detail = Robolectric.buildActivity(ServerDetailAct.class,
                new Intent().setClassName("com.dalsaren", ServerDetailAct.class.getName()).putExtra("id", 4)).setup().get();
        waitUntil("the service", () -> text(detail, R.id.server_detail_buy_btn).equals("申请服务"));
        tap(detail.findViewById(R.id.server_detail_buy_btn));
        CommitOrderAct commit = next(detail, CommitOrderAct.class);
        // A form with one field.
        waitUntil("the form", () -> ((ViewGroup) commit.findViewById(R.id.layout_order)).getChildCount() == 1);
        // The total is zero.
        assertEquals("¥0", text(commit, R.id.price_tv));
        ((TextView) commit.findViewById(R.id.order_item_status_tv)).setText("小麦返青期怎么追肥？");
        tap(commit.findViewById(R.id.btn_ok));
        // The commit screen finishes without a pay dialog and opens the order directly.
        waitUntil("the order", commit::isFinishing);
        OrderDetailAct order = next(commit, OrderDetailAct.class);
        waitUntil("the order", () -> text(order, R.id.order_state).length() > 0);
        assertEquals("订单状态：待接单", text(order, R.id.order_state));
    }
}
