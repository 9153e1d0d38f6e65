/*
 * Application base class that enables MultiDex, fills global app data at start and keeps a static
 * application context. onCreate stores the context, package info and device model, sets up
 * FileDownloader and then calls the subclass doCreate. exitApp hands exiting to
 * ActivityManagerUtil.
 */
package com.lannelor.fmh.application;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.liulishuo.filedownloader.FileDownloader;
import com.lannelor.fmh.global.FmhAppData;
import com.lannelor.fmh.util.activity.ActivityManagerUtil;
import com.lannelor.fmh.util.system.AbAppUtil;

public abstract class FMHApplication extends MultiDexApplication {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// getContextObject returns null until this line has run.
		context = getApplicationContext();
		FmhAppData.PACKAGE_INFO = AbAppUtil.getPackageInfo(context);
		FmhAppData.TXT_PHONE_MODEL = Build.MODEL;

		FileDownloader.setupOnApplicationOnCreate(this);
		this.doCreate();
	}
	
	abstract public void doCreate();
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.w(this.getClass().getSimpleName(), "onLowMemory");
		// Logs global allocation sizes to help trace the low-memory event.
		Log.w(this.getClass().getSimpleName(), "getGlobalAllocSize():" + Debug.getGlobalAllocSize() + " " + "getGlobalExternalAllocSize():" + Debug.getGlobalExternalAllocSize() + " " + "getGlobalExternalFreedSize():" + Debug.getGlobalExternalFreedSize());
	}
	
	public static void exitApp(Context context, Boolean move2back) {
		ActivityManagerUtil.sharedInstance().exit(context, move2back);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed in attachBaseContext so secondary dex files are loaded before
		// onCreate needs their classes.
		MultiDex.install(this);
	}

	public static Context getContextObject() {
		return context;
	}
}
