/*
 * Shows one time entry passed in from the list screen and offers sellout and edit actions for it.
 * doCreate fills the text views from the BrandMgrEntity extra and hides the sellout section when
 * the entry's status is true. sellout sends a request; on success it posts MgrSellout so
 * BrandMgrAct refreshes, then closes this screen. update opens the edit screen with both entities.
 * A sticky MgrCommit event also closes this screen after removing the event.
 */
package com.dalsaren.module.brand.activity.mgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrEntity;
import com.dalsaren.module.brand.view.BrandStateView;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 时间详情
 */
public class BrandMgrDtlAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.brand_mgr_item_times_tv)
    TextView timesTv;
    @BindView(R.id.brand_mgr_item_yield_tv)
    TextView yieldTv;
    @BindView(R.id.brand_mgr_item_price_tv)
    TextView priceTv;
    @BindView(R.id.brand_mgr_dtl_sellout_layout)
    RelativeLayout sellLayout;
    @BindView(R.id.brand_state_item)
    RelativeLayout statusLayout;

    /**
     * Row passed as intent_content2; it must be present, because doCreate dereferences it at once.
     */
    private BrandMgrEntity mgrEntity;

    public BrandApplyEntity applyEntity;
    @Override
    public int getLayoutId() {
        return R.layout.brand_mgr_dtl_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTxt.setText("上市时间管理");

        applyEntity = (BrandApplyEntity) getIntent().getSerializableExtra("intent_content1");

        // 数据填充
        mgrEntity = (BrandMgrEntity) getIntent().getSerializableExtra("intent_content2");
        // Builds a BrandStateView inside statusLayout from both entities, then calls setBtnGone on
        // it.
        BrandStateView stateView = new BrandStateView(context, statusLayout, applyEntity, mgrEntity);
        stateView.setBtnGone();
        // Joins start and end time with " - ".
        timesTv.setText(mgrEntity.getStartTime() + " - " + mgrEntity.getEndTime());
        // Joins quantity and unit with no separator.
        yieldTv.setText(mgrEntity.getQuantity() + mgrEntity.getUnit());
        // Passes both prices through AbMathUtil.roundToString with 2 and shows them as "min ~ max
        // 元/unit".
        String price1 = AbMathUtil.roundToString(mgrEntity.getMinPrice(), 2);
        String price2 = AbMathUtil.roundToString(mgrEntity.getMaxPrice(), 2);
        priceTv.setText(price1 + " ~ " + price2 + " 元/" + mgrEntity.getUnit());
        // The sellout section is shown only while isStatus() is false.
        sellLayout.setVisibility(mgrEntity.isStatus() ? View.GONE : View.VISIBLE);
        // The check avoids a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        EventBus.getDefault().unregister(this);
    }

    //-------------------- 事件接收 start --------------------

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(Event.Brand.MgrCommit event) {
        // Removing the sticky event before finishing keeps it from reaching screens that register
        // later. BrandMgrAct refreshes on the same event, so closing here returns to a reloaded
        // list.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    //-------------------- 事件接收 end --------------------

    //-------------------- 切换监听 start --------------------

    @OnClick({R.id.top_img_back, R.id.brand_mgr_dtl_sellout_btn, R.id.brand_mgr_dtl_update_btn})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.brand_mgr_dtl_sellout_btn:
                sellout();
                break;
            case R.id.brand_mgr_dtl_update_btn:
                update();
                break;
            default:
                break;
        }
    }

    //-------------------- 切换监听 end --------------------

    //-------------------- 私有方法 start --------------------

    private void sellout() {
        // Marks mgrEntity sold out by its id; RxLife binds the request to this activity.
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .mgrSellout(mgrEntity.getId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    @Override
                    public void onSuccess(String s) {
                        // Posted before finish, so BrandMgrAct, which handles this event, reloads
                        // its list.
                        EventBus.getDefault().post(new Event.Brand().new MgrSellout());
                        finish();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // On failure the screen stays open and shows the server message as a
                        // toast.
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTokenFail(String message) {
                    }
                });
    }

    public void update() {
        // Passes both entities so the edit screen gets the row to change; the list screen's 新增
        // passes only the parent.
        Intent intent = new Intent(context, BrandMgrEditAct.class);
        intent.putExtra("intent_content1", applyEntity);
        intent.putExtra("intent_content2", mgrEntity);
        startActivity(intent);
    }
    //-------------------- 私有方法 end --------------------
}
