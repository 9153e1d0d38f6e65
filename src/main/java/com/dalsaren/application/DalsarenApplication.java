/*
 * Initializes the application's shared services when doCreate runs. Screen info, AppInit (given
 * BuildConfig.dbVer and a byte-encoded key), WidghtInit and JMAppInit run in that order on the
 * calling thread. Analytics, crash reporting, push and the SonicEngine are set up later in a
 * background-priority task. LoadSir is then configured synchronously, with LoadingCallback as its
 * default view.
 */
package com.dalsaren.application;

import com.dalsaren.BuildConfig;
import com.dalsaren.component.ActStateCallback.LoadingCallback;
import com.dalsaren.component.bugly.BuglyUtil;
import com.dalsaren.component.webview.SonicRuntimeImpl;
import com.dalsaren.component.xinge.XGUtils;
import com.dalsaren.global.AppData;
import com.dalsaren.jchat.JMAppInit;
import com.valvodex.application.WidghtInit;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.lannelor.fmh.application.AppInit;
import com.lannelor.fmh.application.FMHApplication;

public class DalsarenApplication extends FMHApplication {
    @Override
    public void doCreate() {
        //加载屏幕信息
        AppData.setScreenInfo(this.getApplicationContext());
        new AppInit(getContextObject(), BuildConfig.dbVer, "YOUR_APP_KEY".getBytes());
        new WidghtInit(getContextObject());
        JMAppInit jmAppInit = new JMAppInit();
        jmAppInit.init();
        // The task is only queued here and nothing below waits for it, so code that relies on
        // these SDKs cannot assume they are ready when doCreate returns.
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
            @Override
            public void run() {//初始化友盟
                UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);//统计模式设置
                // DEBUG is false in this build, so SDK logging stays off.
                UMConfigure.setLogEnabled(BuildConfig.DEBUG);
                //初始化bugly
                BuglyUtil.setup(getApplicationContext());
                //开启信鸽推送
                XGUtils.init(getApplicationContext());
                // Creates the SonicEngine singleton only when no instance exists yet, so running
                // this again does not create a second one.
                if (!SonicEngine.isGetInstanceAllowed()) {
                    SonicEngine.createInstance(new SonicRuntimeImpl(getContextObject()), new SonicConfig.Builder().build());
                }
            }
        },ThreadType.NORMAL_THREAD);

        // This global configuration makes registrations that use it show LoadingCallback first.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }
}
