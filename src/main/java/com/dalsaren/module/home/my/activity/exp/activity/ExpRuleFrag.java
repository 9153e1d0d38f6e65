/*
 * Shows the points rules as an overlay that ExpDetailAct adds on top of its layout. When the
 * activity is created, it sets the header title and requests the rule texts, filling the obtain
 * and use text views. The back button removes the fragment. Failures only show a toast, and a
 * token failure does not open login. It never touches ExpDetailAct.taskSize, so it has no effect
 * on the host's loading indicator.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.my.activity.exp.bean.ExpRuleEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 积分规则
 */

public class ExpRuleFrag extends BaseFragment {
    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.exp_rule_get)
    TextView getCntTv;
    @BindView(R.id.exp_rule_use)
    TextView useCntTv;

    @Override
    protected void doActivityCreated() {
        topTitle.setText("积分规则");

        //规则介绍
        getRule();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View v){
        // Drops repeated taps that arrive in quick succession.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        if(v.getId()==R.id.top_img_back){
            hide();
        }
    }

    /**
     * Removes rather than hides the fragment. A plain commit(), unlike the activity's
     * commitAllowingStateLoss, throws IllegalStateException if the state has already been saved.
     */
    private void hide(){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    /**
     * Results are delivered on the main thread, and the subscription is tied to this fragment's
     * lifecycle through RxLife.
     */
    private void getRule() {
        NetTask.SharedInstance().create(HttpApi.Exp.class)
                .getRule()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<ExpRuleEntity, TaskBean>(context, ExpRuleEntity.class) {
                    @Override
                    public void onSuccess(ExpRuleEntity expCntEntity) {
                        getCntTv.setText(expCntEntity.getObtainIntegral());
                        useCntTv.setText(expCntEntity.getUseIntegral());
                    }

                    @Override
                    public void onFault(HttpThrowable e) {
                        AbToastUtil.showToast(context, e.message);
                    }

                    @Override
                    public void onTokenFail(String msgToast) {
                        AbToastUtil.showToast(context, msgToast);
                    }

                    // Left empty because this request takes no part in the host's loading counter.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.exp_rule;
    }
}
