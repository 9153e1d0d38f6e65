/*
 * Lets a user bind a phone number in two steps: request an SMS code for the typed number, then
 * send the id from the launching intent, the number and the code to the bind-login call. phoneStr
 * links the steps by holding the number a code was requested for, and login is refused unless the
 * field still shows that number. While a code is pending, the send button is disabled and then
 * counts down from 59 to 0 once the send succeeds. When the login succeeds, the token is stored,
 * user info is requested, RESULT_OK is set, and both LoginAct and this screen are closed.
 */
package com.dalsaren.module.home.main.activity.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.information.bean.AccountLoginEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.lannelor.fmh.application.FMHApplication;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.activity.ActivityManagerUtil;
import com.lannelor.fmh.util.data.StrCheckUtils;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描述:微信第三方登陆后,绑定手机号,输入验证码的页面
 **/
public class BindPhoneAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.bind_phone_layout)
    LinearLayout rootLayout;
    @BindView(R.id.bind_phone_phone)
    EditText telEt;
    @BindView(R.id.bind_phone_verify)
    EditText vcodeEt;
    @BindView(R.id.bind_phone_login_btn)
    Button loginBtn;
    @BindView(R.id.bind_phone_get_verify_btn)
    TextView countdownTv;
    @BindView(R.id.bind_phone_clear_phone)
    ImageView clrImg;

    /**
     * Number a code was last requested for. It starts empty, so the match check in onClick fails
     * until a code has been requested, and it is emptied again when the clear icon is tapped.
     */
    private String phoneStr = "";
    /**
     * Read from the "id" intent extra, so it is null if the extra is absent, and passed unchanged
     * to loginWXBindTel.
     */
    private String openId = "";
    /**
     * Stays null until a code send succeeds; it holds the countdown subscription so onDestroy can
     * stop it.
     */
    private Disposable countdownDisposable;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTitle.setText("绑定手机");
        // The clear icon is shown only while the phone field has focus.
        telEt.setOnFocusChangeListener((v, hasFocus) -> {
            clrImg.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        openId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer set text on this screen's views once it
        // is destroyed.
        if (countdownDisposable != null)
            countdownDisposable.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.bind_phone_login_btn, R.id.bind_phone_get_verify_btn, R.id.bind_phone_clear_phone, R.id.top_img_back})
    public void onClick(View view) {
        // Taps that LimitFastClick reports as too fast are dropped before any branch runs.
        if (LimitFastClick.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.top_img_back:
                KeyboardUtils.hideSoftInput(context, telEt);
                KeyboardUtils.hideSoftInput(context, vcodeEt);
                finish();
                break;
            case R.id.bind_phone_clear_phone:
                telEt.setText("");
                // Emptying phoneStr too means a new code must be requested before login is
                // accepted.
                phoneStr = "";
                break;
            case R.id.bind_phone_get_verify_btn:
                String tel = telEt.getText().toString().trim();
                // A null from checkMobileNo is treated as an invalid number, just like an empty
                // field.
                if (TextUtils.isEmpty(tel) || StrCheckUtils.checkMobileNo(tel) == null)
                    AbToastUtil.showToast(context, "请填写正确的手机号！");
                else {
                    // phoneStr is set before the request answers, and the button is disabled to
                    // block repeat requests; it becomes clickable again in onFail or when the
                    // countdown ends.
                    doSendCode(tel);
                    phoneStr = tel;
                    countdownTv.setClickable(false);
                }
                break;
            case R.id.bind_phone_login_btn:
                String vCode = vcodeEt.getText().toString().trim();
                String phone = telEt.getText().toString().trim();
                // Checks run in order: valid number, number equal to the one a code was requested
                // for, then a code of at least 4 characters. For example, after requesting a code
                // for one number and then editing the field to another, the user gets the "send
                // code first" toast.
                if (TextUtils.isEmpty(phone) || StrCheckUtils.checkMobileNo(phone) == null)
                    AbToastUtil.showToast(context, "请填写正确的手机号！");
                else if (!phoneStr.equals(phone))
                    AbToastUtil.showToast(context, "请先点击发送验证码！");
                else if (TextUtils.isEmpty(vCode) || vCode.length() < 4)
                    AbToastUtil.showToast(context, "请输入正确的验证码！");
                else {
                    // phoneStr equals phone here, because the branch above rejected any mismatch.
                    doWXLoginFirst(openId, phoneStr, vCode);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_phone_act;
    }

    /**
     * 重置 重新获取验证码
     */
    public void resendCodeView() {
        // Called when the countdown completes, so the user can request a new code.
        countdownTv.setClickable(true);
        countdownTv.setText("重新获取验证码");
    }

    /**
     * 发送验证码
     */
    public void doSendCode(String tel) {
        NetTask.SharedInstance().create(HttpApi.Account.class).getVCode(tel).enqueue(new Callback<String, TaskBean>(String.class) {
            @Override
            protected void onSuccess(String data) {
                // The field is read again at success time, so an edit made while the request was
                // in flight replaces the number recorded earlier.
                phoneStr = telEt.getText().toString().trim();
                AbToastUtil.showToast(context, "验证码发送成功！");
                vcodeEt.requestFocus();
                // intervalRange(1, 60, 1, 1, SECONDS) emits 1 through 60, the first after one
                // second and then one per second. The label shows 60 minus the value, so 59S down
                // to 0S, and completion then calls resendCodeView. observeOn moves these view
                // updates to the main thread.
                countdownDisposable = Flowable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                countdownTv.setText((60 - aLong) + "S");
                            }
                        }).doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                resendCodeView();
                            }
                        }).subscribe();
            }

            @Override
            protected void onFail(String info) {
                AbToastUtil.showToast(context, "验证码发送失败，请稍后重试！");
                // Makes the button clickable again so the user can retry after a failed send.
                countdownTv.setClickable(true);
            }
        });
    }

    /**
     * 微信授权登陆 第一次
     */
    public void doWXLoginFirst(String openI, String phone, String smsCode) {
        // The request runs on the io scheduler and its callbacks on the main thread, and
        // RxLife.as(this) ties the subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Account.class).loginWXBindTel(openI, phone, smsCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<AccountLoginEntity, TaskBean>(context, true, AccountLoginEntity.class) {
                    @Override
                    public void onSuccess(AccountLoginEntity d) {
                        // The token is saved under "token_value" before LoginAct.getUserInfo is
                        // called.
                        SharedPreferenceUtil.setValue(FMHApplication.getContextObject(), "token_value", d.getToken());
                        LoginAct.getUserInfo(context, false);
                        MobclickAgent.onProfileSignIn(d.getUsername());
                        KeyboardUtils.hideSoftInput(context, telEt);
                        KeyboardUtils.hideSoftInput(context, vcodeEt);
                        // The result is set before finishing, so whoever started this screen
                        // receives RESULT_OK; the login screen is closed first and then this one.
                        setResult(RESULT_OK);
                        ActivityManagerUtil.sharedInstance().finishActivity(LoginAct.class);
                        finish();
                    }

                    @Override
                    public void onTokenFail(String message) {
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // Shows the failure text after "登陆失败", with no separator between them.
                        AbToastUtil.showToast(context, "登陆失败" + throwable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


}
