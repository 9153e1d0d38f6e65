/*
 * Base activity that passes lifecycle events to subclass hooks and switches among an array of
 * fragments. onCreate calls beforCreate before the superclass, then fills the context fields,
 * registers with ActivityManagerUtil and calls doCreate. finish unregisters the activity before
 * doFinish runs. A subclass must fill fragments before calling showFragment, showNextFrag or
 * showLastFrag, which share curIdx and curFrag. exit uses exitTime to require two presses before
 * quitting.
 */
package com.lannelor.fmh.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.lannelor.fmh.application.FMHApplication;
import com.lannelor.fmh.global.FmhAppCfg;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.activity.ActivityManagerUtil;

public abstract class FmhActivity extends AppCompatActivity {
	public FmhFragment[]							fragments;
	protected FmhFragment							curFrag;
	public Context									context	=
			null;
	protected FmhActivity									activity = null;
	protected LayoutInflater						inflater;
	protected Resources								resources;
	protected String								pkgName;
	protected int									curIdx = 0;
	private FragmentTransaction						fragTrans;
	protected long									exitTime = 0;
	protected String								eventName = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so context, activity, resources and pkgName are still null
		// inside it.
		beforCreate();
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		resources = getResources();
		pkgName = getPackageName();
		
		ActivityManagerUtil.sharedInstance().addActivity(this);
		this.eventName();
		
		doCreate(savedInstanceState);
	}
	
	protected void beforCreate() {}
	
	public FragmentManager getFragManager () {
		return this.getSupportFragmentManager();
	}

	@Override
	public void finish() {
		ActivityManagerUtil.sharedInstance().finishActivity(this);
		doFinish();
		super.finish();
	}
	
	protected abstract void doCreate(Bundle savedInstanceState);
	protected void doStart()  {}
	protected void doFinish() {}

	@Override
	protected void onStart() {
		super.onStart();
		doStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		context = null;
		activity = null;
		super.onDestroy();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		//强制设置系统字体大小为正常大小
		Configuration config = new Configuration(); 
		// setToDefaults clears every configuration field, not only the font scale, before
		// updateConfiguration applies it to the Resources, and this happens on each call.
		config.setToDefaults();   
		res.updateConfiguration(config, res.getDisplayMetrics() ); 
		return res;
	}
	
	public void exit() {
		// A first press, or one more than 2000 ms after the last, shows a toast and records the
		// time; a second press within 2000 ms exits the app.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			AbToastUtil.showToast(context, "再按一次退出");
			exitTime = System.currentTimeMillis();
		}
		else {
			FMHApplication.exitApp(context, FmhAppCfg.isBackground);
		}
	}
	
	public void showFragment(int index) {
		fragTrans = getFragManager().beginTransaction();
		// Hides every fragment and then shows only the chosen one; index must lie inside fragments
		// or the array access throws.
		for(FmhFragment frag: fragments) {
			fragTrans.hide(frag);
		}
		//启动fragment
		fragTrans.show(fragments[index]).commit();
		curFrag = fragments[index];
		curIdx = index;
	}
	
	public void showNextFrag() {
		int index = curIdx+1;
		if(index >= fragments.length) {
			return;
		}
		// Skips fragments whose visibility is false: with curIdx 1, fragment 2 hidden and fragment
		// 3 visible, fragment 3 is shown. If none ahead is visible, nothing changes.
		for(int i = index; i<fragments.length; i++){
			if(fragments[i].visibility) {
				showFragment(i);
				break;
			}
		}
	}
	
	public void showLastFrag() {
		int index = curIdx-1;
		if (index < 0) {
			return;
		}
		// Searches backward for the nearest visible fragment; from index 0 nothing moves.
		for (int i = index; i>= 0; i--){
			if(fragments[i].visibility) {
				showFragment(i);
				break;
			}
		}
	}
	
	public String eventName() {
		// Uses the runtime subclass name, so each subclass gets its own event name.
		this.eventName = this.getClass().getSimpleName();
		return this.eventName;
	}
}
