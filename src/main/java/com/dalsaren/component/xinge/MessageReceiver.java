/*
 * Receives callbacks from the Tencent XG push SDK. When a notification is shown, it copies the
 * message fields and a local arrival time into an XGNotifyEntity, posts a sticky ReceiverMsg event
 * and asks LoginAct to reload user info. When a notification is clicked, it clears this app's
 * notifications, logs any custom "key" value and hands off to XGUtils.XGReceiverIntent, which
 * opens HomeAct and posts IntentToMsg. The register, unregister, tag and pass-through callbacks
 * only build and log a result text, where error code 0 means success.
 */
package com.dalsaren.component.xinge;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.dalsaren.event.Event;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽接收器
 */
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Log tag for the register, tag and pass-through results; the shown and clicked callbacks log
     * under "LC" instead.
     */
    public static final String LogTag = "TPushReceiver";

    /**
     * 收到推送（响铃或通知）
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // With either argument null, no entity is built, no event is posted and no user info is
        // fetched.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        //获取信鸽自定的消息对象
        XGNotifyEntity message = new XGNotifyEntity();
        message.setMsg_id(notifiShowedRlt.getMsgId());
        message.setTitle(notifiShowedRlt.getTitle());
        message.setContent(notifiShowedRlt.getContent());

        message.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        message.setActivity(notifiShowedRlt.getActivity());

        // 设置消息到达的时间为当前时间
        Calendar calendar = Calendar.getInstance();
        // The pattern gives 24-hour, zero-padded text with seconds, in the device's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String update_time = format.format(calendar.getTime());
        message.setUpdate_time(update_time);

        Log.d("LC", "+++++++++++++++++++++++++++++展示通知的回调");

        /** 发送收到消息事件 */
        EventBus.getDefault().postSticky(new Event.MessageReceiver().new ReceiverMsg());

        LoginAct.getUserInfo(context, true);

    }


    /**
     * 注销通知的回调
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }

        Log.d(LogTag, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    /**
     * 通知被点击之后的回调
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.e("LC", "+++++++++++++++ 通知被点击 跳转到指定页面。");

        //取消所有通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        if (message == null) {
            return;
        }
        String text = "";
        // Only the clicked type leads to navigation; the deleted type just builds a text.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被点击
            String customContent = message.getCustomContent();
            // A null or empty payload skips parsing. Malformed JSON is caught and printed, and
            // navigation still happens afterwards.
            if (customContent != null && customContent.length() != 0) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(customContent);
                    // 读取自定义的key
                    if (!obj.isNull("key")) {
                        String value = obj.getString("key");
                        Log.d(LogTag, "get custom value:" + value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Starts HomeAct as a new task, then posts a non-sticky IntentToMsg event.
            XGUtils.XGReceiverIntent(context);
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

    }

    /**
     * 注册的回调
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Any non-zero code is reported as failure together with that code, for example
        // "...注册失败错误码：5".
        if (errorCode == 0) {
            text = message + "注册成功";
            String token = message.getToken();
        } else {
            text = message + "注册失败" + "错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    /**
     * 消息透传
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Built before the custom content is read and logged last, after the custom value line.
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(customContent);
                // 读取自定义的key
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("LC", "++++++++++++++++透传消息");
        Log.d(LogTag, text);
    }

}
