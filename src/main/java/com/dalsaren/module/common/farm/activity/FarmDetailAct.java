/*
 * Shows one farm base fetched by the id extra, and lets the user share it, dial its phone number
 * and collect or cancel it. doCreate reads the id and then calls getDtl; a non-null response
 * reaches setInfo, which replaces entity, fills the views and calls showCollect. Until that
 * response arrives, entity is a fresh FarmEntity, so share, dial and collect read that object's
 * values. collect picks the cancel or collect request from the local flag, and on success flips
 * the flag and redraws the button without reloading.
 */
package com.dalsaren.module.common.farm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.farm.bean.FarmEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One farm base, opened with its id as the long extra "id". The star collects it or cancels the
 * collection; that needs a login.
 */
public class FarmDetailAct extends BaseActivity {

    @BindView(R.id.top_txt) TextView toptxt;
    @BindView(R.id.top_img_right) ImageView topRightImg;
    @BindView(R.id.farm_detail_img) ImageView img;
    @BindView(R.id.farm_detail_name) TextView nameTv;
    @BindView(R.id.farm_detail_category) TextView categoryTv;
    @BindView(R.id.farm_detail_addr) TextView addrTv;
    @BindView(R.id.farm_detail_tel) TextView telTv;
    @BindView(R.id.farm_detail_cont) TextView contTv;
    @BindView(R.id.farm_detail_collect_img) ImageView collectImg;
    @BindView(R.id.farm_detail_collect_tv) TextView collectTv;

    /**
     * The id is sent to the detail, collect and cancel requests and put into the share URL; it is
     * 0 when the extra is absent.
     */
    private Long id;
    /**
     * setInfo replaces this object as a whole; collect's success handler changes only its collect
     * flag.
     */
    private FarmEntity entity = new FarmEntity();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("基地详情");
        topRightImg.setImageResource(R.mipmap.share_black_44);
        // getLongExtra falls back to 0 when "id" is missing, and that 0 is still requested by
        // getDtl.
        id = getIntent().getLongExtra("id", 0);
        // This must come after id is read, because getDtl passes id to the request.
        getDtl();
    }

    @OnClick({R.id.top_img_back, R.id.top_img_right, R.id.farm_detail_tel, R.id.farm_detail_collect})
    public void onClick(View view) {
        // A click that LimitFastClick reports as too quick is dropped, on top of the debouncing in
        // the binding's listeners.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                WXShareDialog shareDialog = new WXShareDialog();
                // The analysis is built inside the callback, at share time, so it uses whatever
                // entity holds then; the tag of the chosen target becomes the share type through
                // WXUtils.getTarget.
                shareDialog.create(context, false, (tag) -> {
                    WXshareAnalysis analysis = new WXshareAnalysis();
                    analysis.setTitle(entity.getName());
                    analysis.setDesc(entity.getCityName() + entity.getAddress());
                    analysis.setPicUrl(URLConstant.getPicShareUrl(entity.getLogo()));
                    // The share link comes from id rather than entity, so it is set even if the
                    // detail has not loaded.
                    analysis.setUrl(URLConstant.getFarmDtlShareUrl(String.valueOf(id)));
                    analysis.setType(WXUtils.getTarget(tag));
                    analysis.setShareWhat(3);
                    WXUtils.shareWeb(context, analysis);
                    shareDialog.dismiss();
                });
                shareDialog.show(getFragManager(), "");
                break;
            case R.id.farm_detail_tel:
                // TextUtils.isEmpty is true for both null and "", so either case shows a toast and
                // opens no dialer.
                if (TextUtils.isEmpty(entity.getTel())) {
                    AbToastUtil.showToast(context, "暂无联系电话");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getTel())));
                break;
            case R.id.farm_detail_collect:
                // Login state is read from a static user entity; a logged-out user goes to login
                // and no request is sent.
                if (!HomeActHelper.userInfoEntity.isLogin()) {
                    intentLogin();
                    return;
                }
                collect();
                break;
        }
    }

    private void getDtl() {
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // RxLife.as(this) ties the subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Farm.class)
                .get(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<FarmEntity, TaskBean>(context, true, FarmEntity.class) {
                    @Override
                    public void onSuccess(FarmEntity farm) {
                        // A null body leaves entity and the views as they were.
                        if (farm != null) setInfo(farm);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String reason) {
                        // Here a token failure only shows its reason, while collect sends the user
                        // to login instead.
                        AbToastUtil.showToast(context, reason);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void setInfo(FarmEntity farm) {
        entity = farm;
        // The logo goes through the small-picture URL, while sharing uses the share-picture URL
        // for the same logo.
        Glide.with(context).load(URLConstant.getPicSmallUrl(farm.getLogo())).apply(GlideUtils.DetailOpt()).into(img);
        nameTv.setText(farm.getName());
        categoryTv.setText(farm.getCategory());
        // The parts are joined with no separator, e.g. province "A", city "B", address "C" gives
        // "ABC" after the prefix.
        addrTv.setText("地址：" + farm.getProvinceName() + farm.getCityName() + farm.getAddress());
        telTv.setText("电话：" + (TextUtils.isEmpty(farm.getTel()) ? "暂无" : farm.getTel()));
        contTv.setText(farm.getContent());
        showCollect();
    }

    private void showCollect() {
        // The icon and label both follow entity.isCollect(); this runs after each load and after
        // each successful toggle.
        collectImg.setImageResource(entity.isCollect() ? R.mipmap.fav_blue_50 : R.mipmap.fav_black_50);
        collectTv.setText(entity.isCollect() ? "取消收藏" : "收藏");
    }

    /**
     * Collects or cancels by the current state; success flips it.
     */
    private void collect() {
        // For example, if isCollect() is true, cancel(id) is sent; on success the flag becomes
        // false and the label changes back to the plain collect text.
        Observable<TaskBean> call = entity.isCollect()
                ? NetTask.SharedInstance().create(HttpApi.Farm.class).cancel(id)
                : NetTask.SharedInstance().create(HttpApi.Farm.class).collect(id);
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, String.class) {
                    @Override
                    public void onSuccess(String s) {
                        // The response string is ignored; only the local flag is inverted.
                        entity.setCollect(!entity.isCollect());
                        showCollect();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String reason) {
                        // A token failure leaves the collect state unchanged and opens login.
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.farm_detail_act;
    }
}
