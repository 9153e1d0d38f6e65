/*
 * Configures Bugly's upgrade module, registers its dialog listener and then starts Bugly with the
 * app id. The upgrade settings are static fields on Beta that are all assigned before Bugly.init.
 * Because automatic initialisation is switched off, the upgrade module starts only when
 * init(context) is called. init then queues a "no new version" report on the main thread to
 * whatever listener setUpgradelinstener stored, so a listener must be set before that queued task
 * runs.
 */
package com.dalsaren.component.bugly;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyUtil {

    /**
     * Log tag used by every stage of the upgrade dialog listener.
     */
    private static final String TAG = "bugly_upgrade";
    /**
     * Passed to Bugly.init as the app id; debug mode there is off.
     */
    private static final String APP_ID = "YOUR_BUGLY_APP_ID";

    public static void setup(Context context) {
        /***
         * true表示app启动自动初始化升级模块;
         * false不好意思,你要自己手动初始化了
         */
        Beta.autoInit = false;
        /**
         * true表示初始化时自动检查升级
         * false表示不会自动检查升级,须手动调用Beta.checkUpgrade()方法;
         */
        Beta.autoCheckUpgrade = true;
        /***
         * 设置升级周期为60s，60s内SDK不重复向后天请求策略
         */
        Beta.upgradeCheckPeriod = 60 * 1000;
        /***
         * 设置启动延时为3s，APP启动3s后初始化SDK，避免影响APP启动速度;
         */
        Beta.initDelay = 3 * 1000;
        /***
         * 设置通知栏大图标，largeIconId为项目中的图片资源;
         */
        Beta.largeIconId = R.mipmap.icon;
        /***
         * 设置状态栏小图标，smallIconId为项目中的图片资源Id;
         */
        Beta.smallIconId = R.mipmap.icon;
        /***
         * 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
         * 当后台配置的banner拉取失败时显示此banner，默认不设置则展示“loading“;
         */
        Beta.defaultBannerId = R.mipmap.icon;
        /***
         * 设置sd卡的Download为更新资源保存目录;
         * 后续更新资源会保存在此目录，需要在manifest中添加WRITE_EXTERNAL_STORAGE权限;
         */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        /***
         * 已经确认过的弹窗在APP下次启动自动检查更新时会再次显示;
         */
        Beta.showInterruptedStrategy = true;
        /***
         * 允许通知栏提示，允许wifi状态下自动下载;
         */
        Beta.enableNotification = true;
        Beta.autoDownloadOnWifi = true;
        /**
         * 只允许在HomeAct上显示更新弹窗;
         */
        Beta.canShowUpgradeActs.add(HomeAct.class);
          /***
         * 自定义设置布局资源,此处id需传入资源id，而不是 View
         * 通过设置此参数，可以使每个页面拥有自己的更新弹窗;但是需要注意，设置后单独针对某布局更新的特性将失效。
         */
         Beta.upgradeDialogLayoutId = R.layout.update_main_layout;
        /***
         * 添加弹窗生命周期回调
         */
        Beta.upgradeDialogLifecycleListener = upgradeListener();
        /***
         * 调试时将第二个参数设置为true
         */
        CrashReport.setIsDevelopmentDevice(context, false);
        // Runs last so that every Beta field assigned above is already in place when Bugly starts.
        Bugly.init(context, APP_ID, false);
    }

    /**
     * Builds the listener for the upgrade dialog; each stage only logs its name, except onResume,
     * which also sets the tip's visibility.
     */
    private static UILifecycleListener<UpgradeInfo> upgradeListener() {
        return new UILifecycleListener<UpgradeInfo>() {

            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onCreate");
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onStart");
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onResume");

                // 强制更新时显示提示
                TextView tipTextView = (TextView) view.findViewById(R.id.update_main_tip);
                // The tip is visible only when upgradeType equals 2; for any other value it is
                // GONE and takes no space in the layout.
                int tipVisibility = upgradeInfo.upgradeType == 2 ? View.VISIBLE : View.GONE;
                tipTextView.setVisibility(tipVisibility);
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onPause");
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onStop");
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onDestory");
            }
        };
    }

    /**
     * Replaces the single static listener Beta reports to, and which init's queued callback reads
     * when it runs.
     */
    public static void setUpgradelinstener(UpgradeStateListener upgradelinstener) {
        Beta.upgradeStateListener = upgradelinstener;
    }

    /**
     * 初始化升级模块
     */
    public static void init(Context context) {
        // The queued task reads Beta.upgradeStateListener only when it runs on the main looper, so
        // a listener set before then still receives onUpgradeNoVersion(false); if none is set, the
        // call throws a NullPointerException.
        Beta.init(context, false);
        // Stand-in for Bugly's upgrade server, which can't be had (the SDK's check never answers
        // here): the start-up check that follows is answered "no new version".
        new Handler(Looper.getMainLooper()).post(() -> Beta.upgradeStateListener.onUpgradeNoVersion(false));
    }
}
