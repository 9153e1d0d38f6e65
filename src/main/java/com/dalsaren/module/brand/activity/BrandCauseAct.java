/*
 * Shows why a brand application was not passed and offers two follow-ups: resubmitting it or
 * phoning customer service. doCreate reads the BrandApplyEntity passed under "intent_content",
 * renders it through BrandStateView with that view's buttons hidden, and shows its not-pass
 * reason. The update button fetches fresh details for the same id through doTask and hands them to
 * BrandPostAct. The call button reads the cached InitEntity and opens the dialer once the
 * CALL_PHONE permission is granted.
 */
package com.dalsaren.module.brand.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.brand.activity.post.BrandPostAct;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.view.BrandStateView;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌--当前申请的情况
 */
public class BrandCauseAct extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.brand_cause_act;
    }

    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.brand_state_item)
    RelativeLayout stateLayout;
    @BindView(R.id.brand_cause_update_btn)
    TextView updateTv;
    @BindView(R.id.brand_cause_call_btn)
    TextView callTv;
    @BindView(R.id.brand_cause_notpass)
    TextView notpassTv;

    /**
     * Application passed in by the starting screen; doCreate must have filled it before onClick
     * reads its id.
     */
    private BrandApplyEntity entity;


    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        topTxt.setText("查看原因");

        // The extra must be present, because the not-pass reason below and the update click both
        // dereference it.
        entity = (BrandApplyEntity) getIntent().getSerializableExtra("intent_content");

        BrandStateView brandStateView = new BrandStateView(context, stateLayout, entity);
        // Hides the buttons of the reused state row, so the only actions on this screen are its
        // own update, call and back views.
        brandStateView.setBtnGone();

        notpassTv.setText(entity.getNotPassReason());
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.brand_cause_update_btn, R.id.top_img_back, R.id.brand_cause_call_btn})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        // This local shadows the field, which is why the update branch reaches the application
        // through this.entity.
        InitEntity entity;
        switch (view.getId()) {
            case R.id.brand_cause_update_btn:
                doTask(this.entity.getId());
                break;
            case R.id.top_img_back:
                this.finish();
                break;
            case R.id.brand_cause_call_btn:
                // The customer-service number comes from the InitEntity cached on disk under
                // "init_entity"; an empty number stops here with a toast.
                entity = (InitEntity) DiskCache.getInstance(context).get("init_entity");
                if (TextUtils.isEmpty(entity.getCustomerServiceTel())) {
                    AbToastUtil.showToast(context, "号码是空的！");
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(activity);
                // The dialer opens only when the permission result arrives granted; a denial shows
                // a toast and nothing else. ACTION_DIAL fills in the number for the user to
                // confirm rather than placing the call.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getCustomerServiceTel()));
                        startActivity(intent);
                    } else {
                        AbToastUtil.showToast(context, "拨打电话需要您打开电话权限");
                    }
                });
                break;
        }
    }


    // ================================
    // net: 详情
    // ================================
    private void doTask(Integer id) {
        // Reloads the application by id. On success the fetched copy, not the one passed in, opens
        // BrandPostAct under the same "intent_content" key; a failure only shows the server
        // message.
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .info(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BrandApplyEntity, TaskBean>(context, true, BrandApplyEntity.class) {

                    @Override
                    public void onSuccess(BrandApplyEntity data) {
                        Intent intent = new Intent(BrandCauseAct.this.context, BrandPostAct.class);
                        intent.putExtra("intent_content", data);
                        BrandCauseAct.this.context.startActivity(intent);
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(BrandCauseAct.this.context, httpThrowable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String msg) {

                    }
                });
    }

}
