/*
 * Follows system messages from the backend's information table to the screens that show them. The
 * first test stores three messages, two for the account and one for no account, delivers a text
 * message and a shown notification through the push manager, then follows the unread count from
 * the my tab's badge to the messages screen and the system list. It reads the linked message by
 * tapping it and the rest with the read-all button, checking the stored read flag after each step
 * and that the other account's message is left alone. The second test delivers a notification
 * click and checks that home starts and then, after a delay, the system message list. read() takes
 * the flag straight from the store, so the checks see what the server recorded.
 */
package com.dalsaren.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.bingoogolapple.badgeview.BGABadgeView;

import com.dalsaren.R;
import com.dalsaren.module.common.farm.activity.FarmDetailAct;
import com.dalsaren.module.common.msg.activity.MsgAct;
import com.dalsaren.module.common.msg.activity.SystemMsgAct;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushShowedResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** System messages: a push brings the unread count, the list, reading one (and opening its link) and reading all. */
public class MessageTest extends MyTestBase {

    /**
     * Reads the stored read flag of one information row by its id.
     */
    private static boolean read(Object id) {
        return server.store.byId("information", id).getBooleanValue("read");
    }

    /**
     * A push raises the unread count; reading one message and then all clears the dots and the
     * badges.
     */
    @Test
    public void aPushShowsTheBadgeAndTheMessagesAreReadAndOpened() throws Exception {
        String tel = "13800000651";
        openMyTab(tel);
        // The my tab's fragment sits at index 2 of the home fragments, as entry() in the base
        // class also uses it.
        BGABadgeTextView myBadge = home.fragments[2].getView().findViewById(R.id.my_msg_tv);
        // The logout button shows once the user is loaded, so the empty badge is checked only
        // after that.
        waitUntil("the user", () -> home.fragments[2].getView().findViewById(R.id.my_logout_tv).isShown());
        // An empty badge text means no unread messages.
        assertEquals("", badge(myBadge));

        // The backend keeps the messages it pushes; the push service then shows the notification.
        Object me = account(tel).get("id");
        // Older than the plain message, so it is listed second; its url is the link followed when
        // it is tapped.
        Object linked = server.store.insert("information", row("userId", me, "content", "附近新开农业基地，快去看看",
                "url", "appscheme://app.example/baseDtl?id=1", "read", false, "createTime", "2020-06-01 09:00:00")).get("id");
        Object plain = server.store.insert("information", row("userId", me, "content", "系统维护通知",
                "url", "", "read", false, "createTime", "2020-06-02 09:00:00")).get("id");
        // userId -1 belongs to no account: it must not count toward the badge or be marked read by
        // read-all.
        server.store.insert("information", row("userId", -1, "content", "别人的消息", "read", false));
        XGPushManager.deliverTextMessage(home, "消息", "系统维护通知", "{\"key\":\"information\"}");
        XGPushManager.deliver(home, new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED)
                .putExtra(XGPushBaseReceiver.EXTRA_RESULT, new XGPushShowedResult(7, "消息", "系统维护通知", 1, null)));
        // Two, the account's own unread messages; the third row is not counted.
        waitUntil("the badge", () -> badge(myBadge).equals("2"));
        // The home bottom bar shows a badge as well.
        assertTrue(home.threeImg.isShowBadge());
        // The push receiver's log line carries the notification's content.
        assertTrue(ShadowLog.getLogsForTag("TPushReceiver").stream().anyMatch(l -> l.msg.contains("content=系统维护通知")));

        // The screen the entry started is rebuilt from its intent through a controller that runs
        // the full setup.
        ActivityController<MsgAct> msgs = Robolectric.buildActivity(MsgAct.class, entry(R.id.my_msg_layout, MsgAct.class).getIntent()).setup();
        BGABadgeTextView msgBadge = msgs.get().findViewById(R.id.msg_act_txt);
        waitUntil("the message badge", () -> badge(msgBadge).equals("2"));
        tap(msgs.get().findViewById(R.id.msg_act_layout));
        SystemMsgAct sys = next(msgs.get(), SystemMsgAct.class);
        RecyclerView rv = sys.findViewById(R.id.home_msg_rv);
        waitRows(rv, 2);
        // Newest first: the 06-02 message comes before the 06-01 one.
        assertEquals(Arrays.asList("系统维护通知|2020-06-02 09:00:00", "附近新开农业基地，快去看看|2020-06-01 09:00:00"), rows(rv, 2));
        // Row 1 is the linked message, still unread, so its dot shows.
        assertTrue(((BGABadgeView) item(rv, 1).findViewById(R.id.home_msg_item_dot)).isShowBadge());

        // Tapping the linked message opens the farm detail screen and marks that message read.
        tap(item(rv, 1));
        assertEquals(FarmDetailAct.class.getName(), Shadows.shadowOf(sys).getNextStartedActivity().getComponent().getClassName());
        waitUntil("read", () -> read(linked));
        assertFalse(((BGABadgeView) item(rv, 1).findViewById(R.id.home_msg_item_dot)).isShowBadge());
        // Reading one message leaves the other unread.
        assertFalse(read(plain));

        // The top-right text marks every message of the account read.
        tap(sys.findViewById(R.id.top_txt_right));
        waitUntil("all read", () -> read(plain));
        waitUntil("the message badge to go", () -> badge(msgBadge).isEmpty());
        waitUntil("the dots to go", () -> !((BGABadgeView) item(rv, 0).findViewById(R.id.home_msg_item_dot)).isShowBadge());
        // Read-all touched only the account's own messages.
        assertFalse(server.store.first("information", "content", "别人的消息").getBooleanValue("read"));
    }

    /** A tap on a pushed notification brings the app forward and opens the messages. */
    @Test
    public void aNotificationsTapOpensTheMessages() throws Exception {
        // No login is needed for a notification click.
        openMyTab(null);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        // A click result with the same information key as the pushed message.
        XGPushManager.deliver(home, new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED).putExtra(XGPushBaseReceiver.EXTRA_RESULT,
                new XGPushClickedResult(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, "{\"key\":\"information\"}")));
        // The click first brings home forward from the application.
        assertEquals(HomeAct.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Lets the clock pass the delayed start of the message list.
        idle(1100);
        assertEquals(SystemMsgAct.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
