package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for XG push's XGPushManager (com.tencent.android.tpush, served by no registry here).
 * The push service can't be reached, so registration and account binding succeed with a token
 * made once on this device, and events go straight to the app's XGPushBaseReceiver declared in
 * the manifest, on the main thread, the way the service would deliver them.
 */
public class XGPushManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = token(context);
        MAIN.post(() -> {
            callback.onSuccess(token, 0);
            deliver(context, new Intent(XGPushBaseReceiver.ACTION_REGISTER)
                    .putExtra(XGPushBaseReceiver.EXTRA_RESULT, new XGPushRegisterResult(token)));
        });
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        registerPush(context, callback);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        String token = token(context);
        MAIN.post(() -> callback.onSuccess(token, 0));
    }

    public static void setTag(Context context, String tagName) {
        MAIN.post(() -> deliver(context, new Intent(XGPushBaseReceiver.ACTION_SET_TAG)
                .putExtra(XGPushBaseReceiver.EXTRA_TAG, tagName)));
    }

    public static void onActivityStoped(Activity activity) {
    }

    /** Hands the app a pass-through message, as the push service does when one arrives. */
    public static void deliverTextMessage(Context context, String title, String content, String customContent) {
        MAIN.post(() -> deliver(context, new Intent(XGPushBaseReceiver.ACTION_TEXT_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_RESULT, new XGPushTextMessage(title, content, customContent))));
    }

    /** Runs the intent through a new instance of each XGPushBaseReceiver the app's manifest declares. */
    public static void deliver(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        try {
            ActivityInfo[] receivers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo info : receivers == null ? new ActivityInfo[0] : receivers) {
                Class<?> clazz = Class.forName(info.name);
                if (XGPushBaseReceiver.class.isAssignableFrom(clazz)) {
                    intent.setClassName(app, info.name);
                    ((XGPushBaseReceiver) clazz.getDeclaredConstructor().newInstance()).onReceive(app, intent);
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
