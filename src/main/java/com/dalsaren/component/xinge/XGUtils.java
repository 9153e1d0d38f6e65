/*
 * Thin static wrapper over XGPushManager. The account, unbind and register calls take the
 * application context from DalsarenApplication.getContextObject(), so callers need no Context of
 * their own.
 */
package com.dalsaren.component.xinge;

import android.content.Context;
import android.content.Intent;

import com.dalsaren.application.DalsarenApplication;
import com.dalsaren.event.Event;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;

public class XGUtils {
    public static final String TAG_NORMAL = "tag_normal";

    public static void init(Context context) {
        // Turns off the SDK's debug mode.
        XGPushConfig.enableDebug(context, false);
    }

    public static void setTag(Context context) {
        XGPushManager.setTag(context, XGUtils.TAG_NORMAL);
    }

    public static void setAccount(String account, XGIOperateCallback xgIOperateCallback) {
        // Prefixes the account before binding, so "123" is bound as "PROD_123".
        String myAccount = "PROD_" + account;
        XGPushManager.bindAccount(DalsarenApplication.getContextObject(), myAccount, xgIOperateCallback);
    }

    public static void delAccout(XGIOperateCallback xgIOperateCallback) {
        // Passes "*" as the account name to the SDK's delete call.
        XGPushManager.delAccount(DalsarenApplication.getContextObject(), "*", xgIOperateCallback);
    }

    public static void registerPush(XGIOperateCallback xgIOperateCallback) {
        XGPushManager.registerPush(DalsarenApplication.getContextObject(), xgIOperateCallback);
    }

    public static void XGReceiverIntent(Context context) {
        Intent intent = new Intent(context, HomeAct.class);
        // Needed because the context may come from a broadcast receiver rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // A non-sticky post sent right after startActivity, so only subscribers already registered
        // at that moment receive it.
        EventBus.getDefault().post(new Event.MessageReceiver().new IntentToMsg());
    }
}
