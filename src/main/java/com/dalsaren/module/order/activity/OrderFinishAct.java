/*
 * Shows a summary of one order and lets the user confirm that it is finished. The order arrives as
 * a serialized extra, fills the header, price and settlement texts, and its id is sent to the
 * finish endpoint when OK is tapped. On success an order-state event goes out on EventBus and a
 * FinishOkDialog opens. That dialog calls back into finishOkBtn, which opens OrderEvaluateAct with
 * the same order, or into finishCancelBtn, which just closes the screen.
 */
package com.dalsaren.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.dialog.FinishOkDialog;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.bumptech.glide.Glide;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the dialog's listener so that the dialog created in doBntTask can report its two
 * buttons back to this activity.
 */
public class OrderFinishAct extends BaseActivity implements View.OnClickListener, FinishOkDialog.SetOkOrCancelOnClickListener {

    @BindView(R.id.top_txt)
    TextView top_txt;

    @BindView(R.id.head_lv_server_item_img)
    ImageView titleImg;

    @BindView(R.id.head_lv_server_item_name)
    TextView titleTv;

    @BindView(R.id.goods_item_tv_info)
    TextView infoTv; //描述

    @BindView(R.id.head_lv_server_item_money)
    TextView moneyTv;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.commit_tv)
    TextView commit_tv;


    /**
     * Read once in doCreate and possibly null. steData and the OK branch both skip their work when
     * it is null, and finishOkBtn forwards it unchanged to the evaluation screen.
     */
    private OrderEntity orderListEntity;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // Must run before initView, because steData reads this field. The same key is reused when
        // the order is handed on in finishOkBtn.
        orderListEntity = (OrderEntity) getIntent().getSerializableExtra("intent_content1");

        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_finish_act;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_ok, R.id.top_img_back})
    @Override
    public void onClick(View view) {
        // Taps that LimitFastClick reports as too fast are dropped, so one confirmation cannot
        // send the finish request twice.
        if (LimitFastClick.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_ok:
                if (orderListEntity == null) {
                    break;
                }
                // The numeric id goes through a String here and is parsed back with Long.parseLong
                // in doBntTask.
                doBntTask(String.valueOf(orderListEntity.getId()));
                break;
            case R.id.top_img_back:

                finish();
                break;
        }
    }

    private void initView() {
        top_txt.setText("确认完成");
        steData(orderListEntity);
    }

    /**
     * Copies the order's serving details and amounts into the views. With a null order every view
     * keeps its layout text.
     */
    private void steData(OrderEntity orderEntity) {
        if (orderEntity == null) {
            return;
        }

        // The main picture is turned into a thumbnail URL and loaded with the card thumbnail
        // options from GlideUtils.
        Glide.with(this).load(URLConstant.getPicThumbUrl(orderEntity.getServing().getMainPic())).apply(GlideUtils.CardThumbOpt()).into(titleImg);

        titleTv.setText(orderEntity.getServing().getName());
        // The shop_goods_info template takes three arguments in this order: praise rate, sales and
        // province name.
        infoTv.setText(resources.getString(R.string.shop_goods_info,
                orderEntity.getServing().getPraiseRate(),
                orderEntity.getServing().getSales(),
                orderEntity.getServing().getProvinceName()));

        moneyTv.setText(String.valueOf(orderEntity.getServing().getPrice()));

        // Price type 1 uses the one-argument order_paied template. Every other type uses
        // order_finish_info, which also shows the tail amount.
        if (orderEntity.getServing().getPriceType() == 1) {
            String order_price_tv = "";
            // When orderAmount plus shipAmount is non-zero, the ship amount follows in
            // parentheses. For example, 100 and 10 give "100(10)", while 0 and 0 give "0".
            if (orderEntity.getOrderAmount() + orderEntity.getShipAmount() != 0) {
                order_price_tv = orderEntity.getOrderAmount() + "(" + orderEntity.getShipAmount() + ")";
            }else {
                order_price_tv = String.valueOf(orderEntity.getOrderAmount());
            }
            tv_info.setText(resources.getString(R.string.order_paied, order_price_tv));
        } else {
            String order_price_tv = "";
            // Here only a non-zero ship amount adds the parentheses. For example, 100 and 0 give
            // "100", while 100 and 10 give "100(10)".
            if (orderEntity.getShipAmount() != 0) {
                order_price_tv = orderEntity.getOrderAmount() + "(" + orderEntity.getShipAmount() + ")";
            }else {
                order_price_tv = String.valueOf(orderEntity.getOrderAmount());
            }
            tv_info.setText(resources.getString(R.string.order_finish_info, order_price_tv, orderEntity.getTailAmount()));
        }

        // The settlement sentence quotes the order's total amount, not the order amount shown
        // above it.
        commit_tv.setText("确认完成后，您托管在禾丰平台的已支付金额 ¥"+ orderEntity.getTotalAmount() + "将结算给服务商");
    }



    /**
     * The request runs on the io scheduler and results come back on the main thread.
     * RxLife.as(this) ties the subscription to this activity's lifecycle.
     */
    private void doBntTask(String orderId) {
        NetTask.SharedInstance().create(HttpApi.Order.class)
                .finish(Long.parseLong(orderId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()) //解绑也在子线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        //订单状态变更
                        EventBus.getDefault().post(new Event.OrderStateChangeEvent().new Order());

                        //成功操作跳转界面
                        FinishOkDialog dialog = new FinishOkDialog(OrderFinishAct.this.context, OrderFinishAct.this);
                        dialog.show(OrderFinishAct.this);
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        // On failure only a toast is shown and the screen stays open, so the user
                        // can tap OK again.
                        AbToastUtil.showToast(OrderFinishAct.this.context, httpThrowable.message);
                    }

                    @Override
                    public void onTokenFail(String errMsg) {
                        AbToastUtil.showToast(OrderFinishAct.this.context, errMsg);
                    }
                });
    }

    @Override
    public void finishCancelBtn() {
        finish();
    }

    @Override
    public void finishOkBtn() {
        // The same order is passed under the same key, and this screen finishes so that back from
        // the evaluation screen skips it.
        Intent intent = new Intent(this, OrderEvaluateAct.class);
        intent.putExtra("intent_content1", orderListEntity);
        startActivity(intent);
        finish();
    }
}
