/*
 * Checks the points screen and the invite screen against rows seeded in the test server. Tests log
 * in, write the account's balance or invite and point rows straight into the store, then open the
 * screen from the my tab and wait for the loaded texts. The points test walks the service tab, the
 * records tab and the rule fragment; the empty account checks the no-data view; the invite test
 * opens the records and rule fragments, closes each with its back button, and ends by sharing to
 * WeChat, waiting for the SDK's refusal. Rows with userId -1 belong to no account and must stay
 * out of every list and sum.
 */
package com.dalsaren.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsaren.R;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.my.activity.exp.activity.ExpDetailAct;
import com.dalsaren.module.home.my.activity.exp.activity.ExpRuleFrag;
import com.dalsaren.module.home.my.activity.invite.InviteAct;
import com.dalsaren.module.home.my.activity.invite.InviteCntFrag;
import com.dalsaren.module.home.my.activity.invite.InviteRuleFrag;
import com.dalsaren.wxapi.WXShareDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Points (balance, records, services bought with points, the rule) and inviting friends. */
public class PointsInviteTest extends MyTestBase {

    /**
     * Balance, the services bought with points, the point records newest first, and the rule.
     */
    @Test
    public void showsPointsRecordsServicesAndRule() throws Exception {
        String tel = "13800000631";
        // Logged in before seeding, so the account row and its id exist.
        loginAs(tel);
        // The balance is written straight into the account row.
        account(tel).put("integral", 60);
        Object id = account(tel).get("id");
        server.store.insert("integral", row("userId", id, "integral", 50, "remark", "邀请好友", "type", "invite", "createTime", "2020-05-01 10:00:00"));
        server.store.insert("integral", row("userId", id, "integral", -200, "remark", "兑换土壤速测", "createTime", "2020-05-02 10:00:00"));
        // Another account's record: it must not show in the list below.
        server.store.insert("integral", row("userId", -1, "integral", 5, "remark", "每日登录", "createTime", "2020-05-03 10:00:00"));
        // Already logged in, so the my tab is opened without a phone.
        openMyTab(null);
        ExpDetailAct exp = entry(R.id.my_exp_layout, ExpDetailAct.class);
        waitUntil("the balance", () -> texts(exp.findViewById(R.id.exp_dtl_exp)).contains("60"));
        assertEquals("我的积分", text(exp, R.id.exp_act_toolbar_title));

        // The frame holds a list per tab; shownList takes the one on screen, here the services.
        RecyclerView svr = shownList(exp.findViewById(R.id.exp_act_frame));
        waitRows(svr, 1);
        assertEquals("积分兑换：土壤速测", texts(item(svr, 0)).get(0));
        // Exactly one service is offered.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) svr.getAdapter()).getData().size());
        tap(item(svr, 0));
        Intent open = started(exp);
        // Class, id and store flag joined into one string: the service with id 9, opened as from
        // the store.
        assertEquals(ServerDetailAct.class.getName() + " 9 true", open.getComponent().getClassName() + " "
                + open.getIntExtra("id", 0) + " " + open.getBooleanExtra("if_store_intent", false));

        // The second child of the tab layout opens the records.
        tap(((ViewGroup) exp.findViewById(R.id.exp_act_tablayout)).getChildAt(1));
        // The records list is a different view from the services list, so the change of shown list
        // marks the switch.
        waitUntil("the records tab", () -> shownList(exp.findViewById(R.id.exp_act_frame)) != svr);
        RecyclerView records = shownList(exp.findViewById(R.id.exp_act_frame));
        waitRows(records, 2);
        // Newest first, each row as remark, time and signed points: -200 and then +50.
        assertEquals("[兑换土壤速测|2020-05-02 10:00:00|-200, 邀请好友|2020-05-01 10:00:00|+50]", rows(records, 2).toString());

        tap(exp.findViewById(R.id.exp_dtl_rule));
        // Waits for the fragment, its view and the loaded rule text, as they appear one after the
        // other.
        waitUntil("the rule", () -> fragment(exp, ExpRuleFrag.class) != null && fragment(exp, ExpRuleFrag.class).getView() != null
                && text(exp, R.id.exp_rule_get).length() > 0);
        View rule = fragment(exp, ExpRuleFrag.class).getView();
        // Texts 0, 2 and 4 are the title and the first lines of the two rule sections; the whole
        // list is the failure message.
        assertTrue(texts(rule).toString(), texts(rule).get(0).equals("积分规则") && texts(rule).get(2).startsWith("1. 每日登录得5积分。")
                && texts(rule).get(4).startsWith("1. 积分可在积分商城兑换服务。"));
        tap(rule.findViewById(R.id.top_img_back));
        // The back button removes the rule fragment.
        waitUntil("the rule to close", () -> fragment(exp, ExpRuleFrag.class) == null);
    }

    /**
     * A new account shows a balance of 0 and the no-data view on the records tab.
     */
    @Test
    public void showsNoRecordsForANewAccount() throws Exception {
        openMyTab("13800000632");
        ExpDetailAct exp = entry(R.id.my_exp_layout, ExpDetailAct.class);
        waitUntil("the balance", () -> texts(exp.findViewById(R.id.exp_dtl_exp)).contains("0"));
        tap(((ViewGroup) exp.findViewById(R.id.exp_act_tablayout)).getChildAt(1));
        // Each tab may carry a view with the no-data id, so the one that is shown is looked for.
        waitUntil("no records", () -> {
            View none = all(exp.findViewById(R.id.exp_act_frame), View.class).stream()
                    .filter(v -> v.getId() == R.id.exp_list_nodata && v.isShown()).findFirst().orElse(null);
            return none != null;
        });
    }

    /**
     * Invite records, the invite rule and a share to WeChat from the invite screen.
     */
    @Test
    public void showsInvitesAndTheRuleAndSharesToWeChat() throws Exception {
        String tel = "13800000633";
        loginAs(tel);
        Object id = account(tel).get("id");
        server.store.insert("account", row("tel", "13800000698", "inviterId", id));
        // Two accounts invited by this one: the count of invited friends.
        server.store.insert("account", row("tel", "13800000699", "inviterId", id));
        server.store.insert("integral", row("userId", id, "integral", 50, "remark", "邀请好友", "type", "invite"));
        server.store.insert("integral", row("userId", id, "integral", 50, "remark", "邀请好友", "type", "invite"));
        // A login reward, not an invite, so it is left out of the invite points.
        server.store.insert("integral", row("userId", id, "integral", 5, "remark", "每日登录", "type", "login"));
        openMyTab(null);
        InviteAct invite = entry(R.id.my_invite_layout, InviteAct.class);
        assertEquals("邀友有礼|邀请记录", text(invite, R.id.top_txt) + "|" + text(invite, R.id.top_txt_right));
        waitUntil("the poster", () -> ((ImageView) invite.findViewById(R.id.invite_img)).getDrawable() != null);

        tap(invite.findViewById(R.id.top_txt_right));
        waitUntil("the records", () -> fragment(invite, InviteCntFrag.class) != null && fragment(invite, InviteCntFrag.class).getView() != null);
        View cnt = fragment(invite, InviteCntFrag.class).getView();
        // Two invited accounts and 50 + 50 = 100 invite points; the 5 login points are not added.
        assertEquals("[邀请记录, 2, 已邀请好友（人）, 100, 获得积分]", texts(cnt).toString());
        tap(cnt.findViewById(R.id.top_img_back));
        waitUntil("the records to close", () -> fragment(invite, InviteCntFrag.class) == null);

        tap(invite.findViewById(R.id.invite_act_rule_tv));
        waitUntil("the rule", () -> fragment(invite, InviteRuleFrag.class) != null && fragment(invite, InviteRuleFrag.class).getView() != null);
        // The rule's second text is its first point.
        assertTrue(texts(fragment(invite, InviteRuleFrag.class).getView()).get(1).startsWith("1. 好友通过您分享的链接注册并登录"));
        tap(fragment(invite, InviteRuleFrag.class).getView().findViewById(R.id.top_img_back));
        waitUntil("the rule to close", () -> fragment(invite, InviteRuleFrag.class) == null);

        // The count before the tap, so only this share's refusal ends the wait.
        long before = refusals();
        tap(invite.findViewById(R.id.invite_act_tv));
        waitUntil("the share dialog", () -> fragment(invite, WXShareDialog.class) != null);
        View sheet = fragment(invite, WXShareDialog.class).getDialog().getWindow().getDecorView();
        // The first entry of the share sheet.
        tap(sheet.findViewById(R.id.share_dialog_layout_1));
        // No WeChat app here: the SDK refuses the web page the share builds.
        waitUntil("WeChat's refusal", () -> refusals() > before);
    }
}
