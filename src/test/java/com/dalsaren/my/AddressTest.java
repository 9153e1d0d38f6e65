/*
 * Tests for shipping addresses on the my tab. Each test logs in with its own phone number, so the
 * address rows it reads in `server.store` belong to that account alone. The list screen starts the
 * edit screen for a result. The tests build each edit screen themselves from the Intent the list
 * started, and `closeWith` hands a result back to the list so it reloads. Rows seeded straight
 * into the store test ordering and picking without going through the edit screen.
 */
package com.dalsaren.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalsaren.R;
import com.dalsaren.module.home.my.activity.addr.AddrEditAct;
import com.dalsaren.module.home.my.activity.addr.AddrListAct;
import com.dalsaren.module.home.my.activity.addr.ShipAddressEntity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Shipping addresses: the list, creating, editing and deleting one, and picking one for an order. */
public class AddressTest extends MyTestBase {

    /** Picks the region in the edit screen's dialog, province, city and county. */
    static void region(AddrEditAct edit, String... names) {
        tap(edit.findViewById(R.id.addr_edit_layout_l_1));
        // The region dialog reuses one ListView for all levels, and each pick moves it on to the
        // next level.
        ListView list = inDialog(ListView.class).get(0);
        for (String n : names) pick(list, n);
    }

    static void fill(AddrEditAct edit, String receiver, String tel, String address) {
        // Receiver, phone and street go to the fields l_3, l_4 and l_2.
        type(edit, R.id.addr_edit_et_l_3, receiver);
        type(edit, R.id.addr_edit_et_l_4, tel);
        type(edit, R.id.addr_edit_et_l_2, address);
    }

    /** Saves (or deletes) and waits for the screen to close; the list reloads on the result. */
    static void closeWith(AddrListAct list, AddrEditAct edit, int button) {
        tap(edit.findViewById(button));
        // The save or delete reaches the backend before the screen finishes, so waiting for
        // `isFinishing` orders the store checks after it.
        waitUntil("the edit screen to close", edit::isFinishing);
        // The edit screen was built by hand, so its result never reaches the list by itself. This
        // line takes the pending for-result Intent and feeds back RESULT_CANCELED with no data,
        // and the list reloads anyway.
        Shadows.shadowOf(list).receiveResult(Shadows.shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void createsEditsAndDeletesAnAddress() throws Exception {
        String tel = "13800000601";
        openMyTab(tel);
        AddrListAct list = entry(R.id.my_addr_layout, AddrListAct.class);
        // The first two texts under the root view are the title and the right-hand add button.
        assertEquals("[收货地址, 添加新地址]", texts(list.findViewById(R.id.top_txt).getRootView()).subList(0, 2).toString());

        tap(list.findViewById(R.id.top_txt_right));
        // `peek` leaves the Intent queued so that `closeWith` can take it later with `get`.
        AddrEditAct edit = Robolectric.buildActivity(AddrEditAct.class,
                Shadows.shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("新建收货地址", text(edit, R.id.top_txt));
        // The delete row l_5 is hidden when creating an address and shown when editing one.
        assertEquals(View.GONE, edit.findViewById(R.id.addr_edit_layout_l_5).getVisibility());
        // The receiver is typed with spaces around it, and the stored row below shows it trimmed.
        fill(edit, " 张三 ", "13900001111", "经三路1号");
        region(edit, "河南省", "郑州市", "金水区");
        waitUntil("the region", () -> text(edit, R.id.addr_edit_tv_l_1).equals("河南省 郑州市 金水区"));
        ((SwitchButton) edit.findViewById(R.id.addr_edit_sb_l_6)).setChecked(true);
        closeWith(list, edit, R.id.top_txt_right);

        List<JSONObject> mine = server.store.where("address", "userId", account(tel).get("id"));
        assertEquals(1, mine.size());
        JSONObject a = mine.get(0);
        // The area id is the code of the county picked in the region dialog. "major" is the
        // default flag set by the switch.
        assertEquals("张三|13900001111|河南省|郑州市|金水区|410105|经三路1号|true", String.join("|", a.getString("receiver"),
                a.getString("tel"), a.getString("provinceName"), a.getString("cityName"), a.getString("areaName"),
                a.getString("areaId"), a.getString("address"), a.getString("major")));
        RecyclerView rv = list.findViewById(R.id.addr_act_rv);
        waitRows(rv, 1);
        // The "默认" label only appears because the address was saved as the default.
        assertEquals("[张三 13900001111|默认|河南省 郑州市 金水区 经三路1号|编辑]", rows(rv, 1).toString());

        tap(item(rv, 0).findViewById(R.id.addr_list_item_layout_btn));
        AddrEditAct change = Robolectric.buildActivity(AddrEditAct.class,
                Shadows.shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("修改收货地址|张三|13900001111|河南省 郑州市 金水区|经三路1号", String.join("|", text(change, R.id.top_txt),
                text(change, R.id.addr_edit_et_l_3), text(change, R.id.addr_edit_et_l_4), text(change, R.id.addr_edit_tv_l_1),
                text(change, R.id.addr_edit_et_l_2)));
        type(change, R.id.addr_edit_et_l_3, "李四");
        region(change, "河南省", "洛阳市", "老城区");
        closeWith(list, change, R.id.top_txt_right);
        waitUntil("the changed row", () -> texts(item(rv, 0)).contains("李四 13900001111")
                && texts(item(rv, 0)).contains("河南省 洛阳市 老城区 经三路1号"));
        // Editing updates the row in place, so the account still has one address.
        assertEquals(1, server.store.where("address", "userId", account(tel).get("id")).size());

        tap(item(rv, 0).findViewById(R.id.addr_list_item_layout_btn));
        AddrEditAct del = Robolectric.buildActivity(AddrEditAct.class,
                Shadows.shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.VISIBLE, del.findViewById(R.id.addr_edit_layout_l_5).getVisibility());
        // The l_5 text acts as the delete button, and it closes the screen just as saving does.
        closeWith(list, del, R.id.addr_tv_l_5);
        waitUntil("the empty list", () -> rv.getAdapter().getItemCount() == 0);
        assertTrue(server.store.where("address", "userId", account(tel).get("id")).isEmpty());
    }

    @Test
    public void refusesAnAddressWithoutRegionReceiverOrAGoodPhone() throws Exception {
        String tel = "13800000602";
        openMyTab(tel);
        AddrListAct list = entry(R.id.my_addr_layout, AddrListAct.class);
        tap(list.findViewById(R.id.top_txt_right));
        AddrEditAct edit = Robolectric.buildActivity(AddrEditAct.class,
                Shadows.shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        fill(edit, "张三", "13900001111", "经三路1号");
        tap(edit.findViewById(R.id.top_txt_right));
        // The region is checked before the other fields, so a form with everything else filled is
        // still refused.
        assertEquals("请选择省市区！", lastToast());
        region(edit, "河南省", "郑州市", "中原区");
        waitUntil("the region", () -> text(edit, R.id.addr_edit_tv_l_1).equals("河南省 郑州市 中原区"));
        // Each case gives receiver, phone and the expected toast. A blank receiver counts as
        // missing, and a 10-digit number and one starting with 2 both fail the phone format.
        for (String[] bad : new String[][]{{" ", "13900001111", "请填写收货人姓名！"}, {"张三", "", "请填写手机号！"},
                {"张三", "1390000111", "手机格式不正确！"}, {"张三", "23900001111", "手机格式不正确！"}}) {
            fill(edit, bad[0], bad[1], "经三路1号");
            tap(edit.findViewById(R.id.top_txt_right));
            assertEquals(bad[2], lastToast());
        }
        assertFalse(edit.isFinishing());
        assertTrue(server.store.where("address", "userId", account(tel).get("id")).isEmpty());
    }

    @Test
    public void picksAnAddressForAnOrderWithTheDefaultFirst() throws Exception {
        String tel = "13800000603";
        loginAs(tel);
        Object id = account(tel).get("id");
        server.store.insert("address", row("userId", id, "receiver", "王五", "tel", "13900002222", "areaId", 410102,
                "provinceName", "河南省", "cityName", "郑州市", "areaName", "中原区", "address", "建设路2号", "major", true));
        server.store.insert("address", row("userId", id, "receiver", "赵六", "tel", "13900003333", "areaId", 110101,
                "provinceName", "北京市", "cityName", "北京市", "areaName", "东城区", "address", "长安街3号", "major", false));
        // This row belongs to another user, so it must not appear in the list.
        server.store.insert("address", row("userId", -1, "receiver", "别人", "tel", "13900004444", "areaId", 110101, "major", false));
        startHome();
        // As CommitOrderAct opens it to choose the order's address.
        AddrListAct list = Robolectric.buildActivity(AddrListAct.class,
                new Intent().putExtra("if_return", true)).setup().get();
        RecyclerView rv = list.findViewById(R.id.addr_act_rv);
        waitRows(rv, 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The default address comes first even though the list shows only two rows.
        assertEquals(Arrays.asList("王五 13900002222|默认|河南省 郑州市 中原区 建设路2号|编辑",
                "赵六 13900003333|北京市 北京市 东城区 长安街3号|编辑"), rows(rv, 2));
        tap(item(rv, 1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        // The picked address comes back as a serializable extra under "intent_content1".
        ShipAddressEntity picked = (ShipAddressEntity) Shadows.shadowOf(list).getResultIntent().getSerializableExtra("intent_content1");
        assertEquals("赵六|长安街3号|110101", picked.getReceiver() + "|" + picked.getAddress() + "|" + picked.getAreaId());
    }
}
