/*
 * Drives the action bar under an order: it decides which buttons show for the order's status,
 * refund state and samples, and routes each button's click to a dialog, a screen or a network
 * call. The constructor stores the order and runs initView, which inflates the bar once per
 * container and binds the buttons. onClick later reads the same order and the pay amount that
 * initView chose. The pay flow may first cancel an open refund over the network and post
 * order-change events, and only then opens the payment dialog.
 */
package com.dalsaren.module.order.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.order.activity.OrderEvaluateAct;
import com.dalsaren.module.order.activity.OrderFinishAct;
import com.dalsaren.module.order.activity.refund.BackOrderDetailAct;
import com.dalsaren.module.order.activity.refund.BackOrderOptAct;
import com.dalsaren.module.order.activity.sample.SampleAct;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.dialog.OrderCancelDialog;
import com.dalsaren.module.order.dialog.PayDialog;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.activity.FmhActivity;
import com.lannelor.fmh.util.activity.AbToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单界面任务栏视图
 */
public class OrderOptView {

    private Context context;

    @BindView(R.id.order_item_call_btn)
    Button callBtn;
    @BindView(R.id.order_item_cancel_btn)
    Button cancelBtn;
    @BindView(R.id.order_item_delete_btn)
    Button deleteBtn;
    @BindView(R.id.order_item_pay_btn)
    Button payBtn;
    @BindView(R.id.order_item_confirm_btn)
    Button confirmBtn;
    @BindView(R.id.order_item_evaluate_btn)
    Button evaluateBtn;
    @BindView(R.id.order_item_refund_btn)
    Button refundBtn;
    @BindView(R.id.order_item_refund_stat_btn)
    Button refundStatBtn;
    @BindView(R.id.order_act_sample_btn)
    Button sampleBtn;

    private OrderEntity entity;
    /**
     * This is the amount handed to the payment dialog. initView sets it only for status 0 (order
     * amount) and status 2 (tail amount), the only statuses that show the pay button; otherwise it
     * stays 0.0.
     */
    private double payNum;
    /**
     * Kept so the confirm button can dismiss a payment dialog that is still open.
     */
    private PayDialog payDialog;

    public OrderOptView(Context context, LinearLayout rootLinearLayout, OrderEntity entity) {
        this.context = context;
        this.entity = entity;
        initView(context, rootLinearLayout,entity);
    }

    protected void initView(Context context, LinearLayout rootLinearLayout, OrderEntity entity) {
        // The container may already hold the bar from an earlier binding. Inflating only when it
        // is empty keeps a single copy, and the bind call after it finds the buttons in either
        // case.
        if(rootLinearLayout.getChildCount() == 0) {
            LayoutInflater.from(context).inflate(R.layout.order_opt_item, rootLinearLayout);
        }
        ButterKnife.bind(this, rootLinearLayout);
        // These four are reset to hidden because a reused container keeps the visibility set for
        // an earlier order; the status switch below turns the right ones back on. The call and
        // delete buttons are never changed here.
        cancelBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        evaluateBtn.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);

        // The sample button shows only when the order has at least one manuscript; a null list and
        // an empty list both hide it.
        boolean isGone = entity.getOrderManuscripts() == null || entity.getOrderManuscripts().size() == 0;
        sampleBtn.setVisibility(isGone ? View.GONE : View.VISIBLE);

        // An empty refund description hides both refund buttons. Otherwise a refund id of 0 means
        // no refund exists yet, so the apply button shows. Any other id shows the status button,
        // labelled with the description.
        if(TextUtils.isEmpty(entity.getRefundButtonDesc())){
            refundBtn.setVisibility(View.GONE);
            refundStatBtn.setVisibility(View.GONE);
        } else {
            if(entity.getRefundRefundId() == 0){
                refundBtn.setVisibility(View.VISIBLE);
                refundStatBtn.setVisibility(View.GONE);
            } else {
                refundBtn.setVisibility(View.GONE);
                refundStatBtn.setVisibility(View.VISIBLE);
                refundStatBtn.setText(entity.getRefundButtonDesc());
            }
        }

        // Each status turns on its own buttons, and status 3 or any status outside 0 to 5 adds
        // none. For status 0 the pay label depends on price type 1 or 2; any other price type
        // leaves the label unchanged.
        switch (entity.getStatus()) {
            case 0:
                cancelBtn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);
                if (entity.getPriceType() == 1) {
                    payBtn.setText("付款");
                } else if (entity.getPriceType() == 2) {
                    payBtn.setText("支付定金");
                }
                payNum = entity.getOrderAmount();
                break;
            case 1:
                cancelBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                payBtn.setVisibility(View.VISIBLE);
                payBtn.setText("支付尾款");
                payNum = entity.getTailAmount();
                break;
            case 3:
                break;
            case 4:
                confirmBtn.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (!entity.isCommented()) {
                    evaluateBtn.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @OnClick({R.id.order_item_cancel_btn, R.id.order_item_delete_btn, R.id.order_item_pay_btn,
            R.id.order_item_confirm_btn, R.id.order_item_evaluate_btn, R.id.order_item_call_btn,
            R.id.order_item_refund_btn, R.id.order_item_refund_stat_btn, R.id.order_act_sample_btn
    })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.order_item_call_btn:
                // The context must be an FmhActivity for the permission request. When permission
                // is granted, the dialer opens with the serving contact's number filled in, so
                // nothing is called directly. A refusal shows a toast asking for the phone
                // permission.
                new RxPermissions((FmhActivity)context).request(Manifest.permission.CALL_PHONE).subscribe(b->{
                    if(b) {
                        Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.entity.getServing().getTel()));
                        context.startActivity(intentDial);
                    } else {
                        AbToastUtil.showToast(context,"拨打电话需要您打开电话权限");
                    }
                });
                break;
            case R.id.order_item_cancel_btn:
                // The context must be an Activity here, and also for the pay dialogs below.
                new OrderCancelDialog((Activity) this.context, entity).show((Activity) this.context);
                break;
            case R.id.order_item_delete_btn:
                break;
            case R.id.order_item_refund_btn:
                // The refund form opens with intent_type 3 and the order wrapped in a
                // RefundApplyOptAnalysis as its content.
                intent = new Intent(context, BackOrderOptAct.class);
                intent.putExtra("intent_type", 3);
                intent.putExtra("intent_content", new RefundApplyOptAnalysis(this.entity));
                context.startActivity(intent);
                break;
            case R.id.order_item_refund_stat_btn:
                // The refund detail screen is opened by the refund id, the same nonzero id that
                // made this button visible.
                intent = new Intent(context, BackOrderDetailAct.class);
                intent.putExtra("id", entity.getRefundRefundId());
                context.startActivity(intent);
                break;
            case R.id.order_item_pay_btn:
                // When the order carries the refund-cancel flag, payment waits for the user to
                // confirm cancelling the refund. Without the flag, the payment dialog opens at
                // once.
                if(entity.isRefundCancelTip()) {
                    /* 弹出撤销退款确认框 */
                    DialogUIUtils.showMdAlert((Activity) context,"撤销退款","该订单存在退款处理，是否需要撤销退款？", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            // The delete call runs on the IO scheduler, and its result is handled
                            // on the main thread, so the toasts and dialog below touch views on
                            // the UI thread.
                            NetTask
                                    .SharedInstance()
                                    .create(HttpApi.Refund.class)
                                    .delete(OrderOptView.this.entity.getRefundRefundId())
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new HttpObserver<Integer, TaskBean>(OrderOptView.this.context, Integer.class) {
                                        @Override
                                        public void onSuccess(Integer t) {
                                            AbToastUtil.showToast(OrderOptView.this.context,"撤销成功");
                                            // Sticky events reach screens that register later as
                                            // well. The payment dialog opens only after the refund
                                            // is deleted, using the amount chosen in initView.
                                            EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Refund());
                                            EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Order());
                                            /* 弹出选择支付渠道框 */
                                            payDialog = new PayDialog((Activity) OrderOptView.this.context, OrderOptView.this.entity.getId(),false, payNum);
                                            payDialog.show((Activity) OrderOptView.this.context);
                                        }

                                        @Override
                                        public void onFault(HttpThrowable httpThrowable) {
                                            // On failure the server's message is shown and no
                                            // payment dialog opens.
                                            AbToastUtil.showToast(OrderOptView.this.context,httpThrowable.message);
                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onTokenFail(String message) {

                                        }
                                    });
                        }
                        @Override
                        public void onNegative() {
                            // 点击取消按钮取消dialog窗口
                        }
                    }).show();
                } else {
                    /* 弹出选择支付渠道框 */
                    payDialog = new PayDialog((Activity) context, entity.getId(),false, payNum);
                    payDialog.show((Activity) context);
                }
                break;
            case R.id.order_item_confirm_btn:
                // A payment dialog left open from an earlier pay click is closed before moving to
                // the finish screen.
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                intent = new Intent(context, OrderFinishAct.class);
                // The finish and evaluate screens both receive the whole order under
                // intent_content1.
                intent.putExtra("intent_content1", entity);
                context.startActivity(intent);
                break;
            case R.id.order_item_evaluate_btn:
                intent = new Intent(context, OrderEvaluateAct.class);
                intent.putExtra("intent_content1", entity);
                context.startActivity(intent);
                break;
            case R.id.order_act_sample_btn:
                intent = new Intent(context, SampleAct.class);
                // The sample screen gets the order id, not the refund id.
                intent.putExtra("id", entity.getId());
                context.startActivity(intent);
                break;
        }
    }
}
