/*
 * Runs the launch screen shown inside HomeAct. Once the activity exists, it fetches the startup
 * configuration, caches it on disk and loads its start image with Glide. At the same time it
 * fetches the account info and registers for push, either with the account id or, on a token
 * failure, with the device alone. When the image is ready a two-second timer starts, and
 * intentToHome, reached from that timer or the skip button, hides this fragment and brings up the
 * home page. The handler field links showWelBtn, onPause and onResume, which cancel and restart
 * that timer.
 */
package com.dalsaren.module.home.main.activity.welcome;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.component.xinge.XGUtils;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.android.tpush.XGIOperateCallback;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

/**
 * 启动页
 */

public class WelcomeFragNew extends BaseFragment {
    @BindView(R.id.welcome_img)
    ImageView welImg;
    @BindView(R.id.welcome_btn_skip)
    Button welBtn;

    /**
     * Taken from the host HomeAct; it counts the pending account request through addTask and
     * taskFinish, and sets up the home page in intentToHome.
     */
    private HomeActHelper homeManager;
    /**
     * Null until the start image has loaded, so a failed load never schedules the jump to home.
     */
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.welcome_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void doActivityCreated() {
        // The host must be a HomeAct or this cast throws.
        homeManager = ((HomeAct) activity).homeManager;
        init();
        isLogin();
        welBtn.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start timer, stopped when the app left the front, runs again in full unless this
        // page is already hidden.
        if (handler != null && !isHidden()) {
            handler.postDelayed(this::intentToHome, 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending intentToHome so it cannot fire while paused; onResume then posts a
        // fresh 2000 ms delay rather than the time that was left.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.welcome_img, R.id.welcome_btn_skip})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        // Taps on the start image also land here, but only the skip button leads home.
        if (view.getId() == R.id.welcome_btn_skip) {
            intentToHome();
        }
    }

    //获取启动图
    private void init() {
        NetTask.SharedInstance().create(HttpApi.Init.class).getString().enqueue(new Callback<InitEntity, TaskBean>(InitEntity.class) {
            @Override
            protected void onSuccess(InitEntity response) {
                // Stored under the key init_entity so it can be read elsewhere without a new
                // request.
                DiskCache.getInstance(context).put("init_entity", response);

                Glide.with((Context) context).load(URLConstant.getPicUrl(response.getStartPage().getImage())).apply(GlideUtils.StartImgOpt()).into(new DrawableImageViewTarget(welImg) {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        welImg.setImageDrawable(resource);
                        // Keeps the start page's link on the image view as its tag.
                        welImg.setTag(response.getStartPage().getUrl());

                        showWelBtn();

                        ((HomeAct) activity).startFragment();
                    }
                });
            }

            @Override
            protected void onFail(String errormsg) {
                // No timer is set on this path, so nothing here moves on to the home page.
                welImg.setClickable(false);
                welBtn.setClickable(false);
                AbToastUtil.showToast(context, "网络错误");
            }
        });
    }

    /**
     * app启动时判断是否登录，登录则注册人账号，未登录用设备注册信鸽
     */
    public void isLogin() {
        // Paired with exactly one taskFinish in each of the three callbacks below.
        homeManager.addTask();

        NetTask.SharedInstance().create(HttpApi.Account.class).getInfo().enqueue(new Callback<UserInfoEntity, TaskBean>(UserInfoEntity.class) {
            @Override
            protected void onSuccess(UserInfoEntity response) {
                homeManager.taskFinish();
                //设置登录账号
                XGUtils.setAccount(String.valueOf(response.getId()), xgiOperateCallback);
            }

            @Override
            protected void onFail(String errormsg) {
                homeManager.taskFinish();
                AbToastUtil.showToast(context, "网络错误");
            }

            @Override
            protected void onTokenFail(String errormsg) {
                homeManager.taskFinish();
                //设置token注册设备
                XGUtils.registerPush(xgiOperateCallback);
            }
        });
    }

    /**
     * Shared by both registration paths: success logs the device token, and failure shows the
     * error code and message as a toast.
     */
    private XGIOperateCallback xgiOperateCallback = new XGIOperateCallback() {
        @Override
        public void onSuccess(Object data, int flag) {
            Log.d("TPush", "注册成功，设备token为：" + data);
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            AbToastUtil.showToast(context, "错误码:" + errCode + ",错误信息：" + msg);
        }
    };

    //启动图显示2秒后进入首页
    public void showWelBtn() {
        // A no-argument Handler posts to the looper of the calling thread, here the one running
        // Glide's ready callback.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                intentToHome();
            }
        }, 2000);
    }

    //点击进入首页
    public void intentToHome() {
        // Hiding rather than removing keeps the fragment attached, and isHidden() then stops
        // onResume from restarting the timer.
        activity.getFragManager().beginTransaction().hide(this).commit();
        homeManager.init(context);
        ((HomeAct) activity).homeRadioLayout.setVisibility(View.VISIBLE);
    }
}
