package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for XG push's receiver base (com.tencent.android.tpush, served by no registry here).
 * onReceive hands an intent to the matching callback: the action names the event, EXTRA_RESULT
 * holds its result object, EXTRA_ERROR_CODE and EXTRA_TAG the code and tag name where the callback
 * takes them. XGPushManager builds and delivers these intents.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.TEXT_MESSAGE";
    public static final String ACTION_NOTIFICATION_SHOWED = "com.tencent.android.tpush.action.NOTIFICATION_SHOWED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    public static final String ACTION_REGISTER = "com.tencent.android.tpush.action.REGISTER";
    public static final String ACTION_UNREGISTER = "com.tencent.android.tpush.action.UNREGISTER";
    public static final String ACTION_SET_TAG = "com.tencent.android.tpush.action.SET_TAG";
    public static final String ACTION_DELETE_TAG = "com.tencent.android.tpush.action.DELETE_TAG";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TAG = "tagName";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object result = intent.getSerializableExtra(EXTRA_RESULT);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String tag = intent.getStringExtra(EXTRA_TAG);
        switch (String.valueOf(intent.getAction())) {
            case ACTION_TEXT_MESSAGE:
                onTextMessage(context, (XGPushTextMessage) result);
                break;
            case ACTION_NOTIFICATION_SHOWED:
                onNotifactionShowedResult(context, (XGPushShowedResult) result);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotifactionClickedResult(context, (XGPushClickedResult) result);
                break;
            case ACTION_REGISTER:
                onRegisterResult(context, errorCode, (XGPushRegisterResult) result);
                break;
            case ACTION_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case ACTION_SET_TAG:
                onSetTagResult(context, errorCode, tag);
                break;
            case ACTION_DELETE_TAG:
                onDeleteTagResult(context, errorCode, tag);
                break;
            default:
                break;
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);
}
