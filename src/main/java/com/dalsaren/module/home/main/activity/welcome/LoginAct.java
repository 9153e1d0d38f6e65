/*
 * Runs the login screen. Once LimitFastClick.isFastClick lets a tap through, the page sends an SMS
 * code, logs in by phone and code, or starts WeChat authorization, whose code comes back through
 * EventBus to onOAuth. Both login paths end in loginSucceed, which stores the token, starts the
 * user-info request and closes the page at once, so the user data arrives later through
 * getUserInfo's sticky IsLogin event. The page registers with EventBus in doCreate and unregisters
 * in onDestroy, so OAuth events reach it only while it exists.
 */
package com.dalsaren.module.home.main.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.component.xinge.XGUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.information.bean.AccountLoginEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXUtils;
import com.rxjava.rxlife.RxLife;
import com.tencent.android.tpush.XGIOperateCallback;
import com.umeng.analytics.MobclickAgent;
import com.lannelor.fmh.application.FMHApplication;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.StrCheckUtils;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描述:登录页. Phone and SMS code, or WeChat authorization; a WeChat account without a bound phone
 * goes on to BindPhoneAct, which closes this page when it succeeds. A login ends with RESULT_OK
 * (request code 257 from intentLogin).
 **/
public class LoginAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.login_phone)
    EditText telEt;
    @BindView(R.id.login_verify)
    EditText vcodeEt;
    @BindView(R.id.login_get_verify_btn)
    TextView countdownTv;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTitle.setText("登录");
        // Registering here pairs with the unregister in onDestroy; an OAuth event posted before
        // this point or after destruction does not reach onOAuth.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps onOAuth from starting a request on a page
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_act;
    }

    @OnClick({R.id.login_btn, R.id.login_get_verify_btn, R.id.login_wx, R.id.login_agreement, R.id.top_img_back})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.top_img_back:
                KeyboardUtils.hideSoftInput(context, telEt);
                KeyboardUtils.hideSoftInput(context, vcodeEt);
                finish();
                break;
            case R.id.login_get_verify_btn:
                String tel = telEt.getText().toString().trim();
                // A null from checkMobileNo counts as an invalid number, so a code is requested
                // only for a non-empty number that passes that check.
                if (TextUtils.isEmpty(tel) || StrCheckUtils.checkMobileNo(tel) == null)
                    AbToastUtil.showToast(context, "请填写正确的手机号！");
                else {
                    // doSendCode only enqueues the request, so the button is disabled before any
                    // answer comes back.
                    doSendCode(tel);
                    // Unclickable until the countdown ends or the send fails.
                    countdownTv.setClickable(false);
                }
                break;
            case R.id.login_btn:
                String phone = telEt.getText().toString().trim();
                String vCode = vcodeEt.getText().toString().trim();
                // Only emptiness is checked before login; unlike the code request, the number's
                // format is not checked here.
                if (TextUtils.isEmpty(phone))
                    AbToastUtil.showToast(context, "请填写手机号！");
                else if (TextUtils.isEmpty(vCode))
                    AbToastUtil.showToast(context, "请输入验证码！");
                else
                    doLogin(phone, vCode);
                break;
            case R.id.login_wx:
                // The code comes back from WXEntryActivity as Event.Login.OAuth.
                if (WXUtils.getApi(context).isWXAppInstalled())
                    WXUtils.WXOAuthLogin();
                else
                    AbToastUtil.showToast(context, "请先安装微信客户端！");
                break;
            case R.id.login_agreement:
                Intent intent = new Intent(context, WebviewAct.class);
                intent.putExtra("intent_content", URLConstant.MY_REGISTER);
                intent.putExtra("intent_title", "用户协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送验证码, then count down 60 s before another code can be requested.
     */
    public void doSendCode(String tel) {
        NetTask.SharedInstance().create(HttpApi.Account.class).getVCode(tel).enqueue(new Callback<String, TaskBean>(String.class) {
            @Override
            protected void onSuccess(String data) {
                AbToastUtil.showToast(context, "验证码发送成功！");
                vcodeEt.requestFocus();
                // intervalRange(1, 60, 1, 1, SECONDS) emits 1 to 60 one second apart, starting
                // after one second, so the label runs from 59S down to 0S at sixty seconds.
                // Completion then re-enables the button. observeOn delivers the ticks on the main
                // thread, where views may be changed, and RxLife stops the countdown when the
                // activity goes away.
                Flowable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> countdownTv.setText((60 - aLong) + "S"))
                        .doOnComplete(() -> {
                            countdownTv.setClickable(true);
                            countdownTv.setText("重新获取验证码");
                        })
                        .as(RxLife.as(LoginAct.this))
                        .subscribe();
            }

            @Override
            protected void onFail(String info) {
                // Failure re-enables the button at once, since no countdown was started.
                AbToastUtil.showToast(context, "验证码发送失败，请稍后重试！");
                countdownTv.setClickable(true);
            }
        });
    }

    /**
     * 手机号验证码登录
     */
    public void doLogin(String phone, String code) {
        // The login request runs on an io thread and its result is delivered on the main thread,
        // where the callbacks touch views; RxLife ends the subscription with the activity.
        NetTask.SharedInstance().create(HttpApi.Account.class).login(phone, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<AccountLoginEntity, TaskBean>(context, true, AccountLoginEntity.class) {
                    @Override
                    public void onSuccess(AccountLoginEntity d) {
                        loginSucceed(d.getToken(), d.getUsername());
                    }

                    @Override
                    public void onTokenFail(String message) {
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // throwable.message is appended directly, so a null message shows as the
                        // text null.
                        AbToastUtil.showToast(context, "登陆失败" + throwable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 微信授权后登录. A bound account answers with its token; an unbound one with only its openId,
     * which BindPhoneAct takes as the "id" extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOAuth(Event.Login.OAuth oAuth) {
        // oAuth.code is the WeChat authorization code; the request runs like the phone login, off
        // the main thread with results delivered on it.
        NetTask.SharedInstance().create(HttpApi.Account.class).loginWX(oAuth.code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<JSONObject, TaskBean>(context, true, JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject d) {
                        // isEmpty treats a missing token (getString returns null) and an empty one
                        // alike, and both send the user on to bind a phone while this page stays
                        // open.
                        if (TextUtils.isEmpty(d.getString("token"))) {
                            Intent intent = new Intent(context, BindPhoneAct.class);
                            // openId is passed as read; if the response lacks it, the extra is
                            // null.
                            intent.putExtra("id", d.getString("openId"));
                            startActivity(intent);
                        } else {
                            loginSucceed(d.getString("token"), d.getString("username"));
                        }
                    }

                    @Override
                    public void onTokenFail(String message) {
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, "登陆失败" + throwable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Saves the token the requests send, loads the user and closes with RESULT_OK.
     */
    private void loginSucceed(String token, String username) {
        // The token is saved first because getUserInfo's request is one of the requests that send
        // it; in the other order that request would go out without it.
        SharedPreferenceUtil.setValue(FMHApplication.getContextObject(), AppConstants.TOKEN_SHARED_VALUE, token);
        // getUserInfo is asynchronous and finish follows without waiting, so callers learn of the
        // loaded user from the sticky IsLogin event, not from the activity result.
        getUserInfo(context, false);
        MobclickAgent.onProfileSignIn(username);
        KeyboardUtils.hideSoftInput(context, telEt);
        KeyboardUtils.hideSoftInput(context, vcodeEt);
        // RESULT_OK tells the caller a token is stored, even though the user info may still be
        // loading.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获取用户信息 into HomeActHelper.userInfoEntity, then posts the sticky Event.Login.IsLogin.
     * isRefresh is true when an already logged-in user's info is reloaded (push received, profile
     * opened or saved) and false right after a login, which also binds the push account to the
     * user and reports a failure.
     */
    public static void getUserInfo(Context context, boolean isRefresh) {
        // Static so other screens can reload the user without this activity; its callback runs
        // after the call returns.
        NetTask.SharedInstance().create(HttpApi.Account.class).getInfo().enqueue(new Callback<UserInfoEntity, TaskBean>(UserInfoEntity.class) {
            @Override
            protected void onSuccess(UserInfoEntity data) {
                // The loaded object is marked as logged in before it replaces the shared
                // HomeActHelper.userInfoEntity.
                data.setLogin(true);
                HomeActHelper.userInfoEntity = data;
                if (!isRefresh) {
                    // Only after a fresh login is the push account set to the user's id as a
                    // string; refreshes leave the binding as it is.
                    XGUtils.setAccount(String.valueOf(data.getId()), xgiOperateCallback);
                }
                // The event is sticky, so a subscriber that registers later still receives the
                // latest IsLogin.
                EventBus.getDefault().postSticky(new Event.Login().new IsLogin());
            }

            @Override
            protected void onFail(String msg) {
                // A failed refresh is silent; only a failure right after login shows a toast.
                if (!isRefresh) {
                    AbToastUtil.showToast(context, "获取用户信息失败：" + msg);
                }
            }
        });
    }

    /**
     * One static callback serves every setAccount call and only logs the outcome under the TPush
     * tag.
     */
    private static XGIOperateCallback xgiOperateCallback = new XGIOperateCallback() {
        @Override
        public void onSuccess(Object data, int flag) {
            Log.d("TPush", "绑定账号成功：" + data);
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            Log.d("TPush", "绑定账号失败，错误码：" + errCode + "，错误信息：" + msg);
        }
    };
}
