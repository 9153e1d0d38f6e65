package com.dalsaren.module.common.msg.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.my.bean.MyHintEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.msg_act_txt)
    BGABadgeTextView hintBgaTv;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTxt.setText("消息");

        new RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (!granted) {
                        AbToastUtil.showToast(context, "正常使用聊天功能需要您打开相关权限！");
                    }
                });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetTask.SharedInstance().create(HttpApi.Account.class)
                .getHint()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<MyHintEntity, TaskBean>(context, MyHintEntity.class) {
                    @Override
                    public void onSuccess(MyHintEntity entity) {
                        int menuCount = entity.getInformationCount();
                        if (menuCount > 0) {
                            hintBgaTv.showTextBadge(String.valueOf(menuCount));
                        } else {
                            hintBgaTv.hiddenBadge();
                        }

                    }

                    @Override
                    public void onTokenFail(String message) {

                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageReceiver(Event.MessageReceiver.ReadAllMsg readAllMsg) {
        hintBgaTv.hiddenBadge();
    }

    @OnClick({R.id.msg_act_layout, R.id.top_img_back})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.msg_act_layout:
                startActivity(new Intent(context, SystemMsgAct.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_act;
    }
}
