/*
 * Shows one refund application, fetched by the id passed in the intent. doTask requests the detail
 * and, on success, stores it in entity and calls setData. setData builds the card and option
 * views, picks status-specific hint texts and fills the amount, reason, time and number rows. The
 * screen listens on EventBus for sticky refund state-change events and reloads on each one. Taps
 * open the order detail or the history list, and until a load succeeds every tap except back is
 * ignored.
 */
package com.dalsaren.module.order.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.dalsaren.module.order.bean.refund.RefundApplyEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.view.BackOrderOptView;
import com.dalsaren.module.order.view.OrderCardView;
import com.dalsaren.module.order.view.OrderDtlShowStatView;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.allen.library.SuperTextView;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackOrderDetailAct extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView backImg;
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.order_act_blue)
    RelativeLayout layoutTitle;

    @BindView(R.id.order_card_item)
    RelativeLayout cardLayout;//卡片内容view
    private BackOrderOptView backOrderOptView;//操作按钮内容view
    @BindView(R.id.back_order_detail_status)
    SuperTextView statStv;
    @BindView(R.id.back_order_detail_opt2)
    TableLayout statShowLayout;
    @BindView(R.id.back_order_detail_opt1)
    LinearLayout optLayout;
    private OrderDtlShowStatView orderDtlShowStatView;
    @BindView(R.id.back_order_dtl_sup)
    SuperTextView refundSupStv;
    @BindView(R.id.back_order_detail_hint)
    SuperTextView dtlHintStv;
    @BindView(R.id.back_order_detail_dtl)
    SuperTextView backOrderDetailDtl;
    @BindView(R.id.back_order_detail_history)
    SuperTextView backOrderDetailHistory;
    @BindView(R.id.back_order_dtl_paied)
    SuperTextView paiedStv;
    @BindView(R.id.back_order_dtl_reason)
    SuperTextView reasonStv;
    @BindView(R.id.back_order_dtl_time)
    SuperTextView supTimeStv;
    @BindView(R.id.back_order_dtl_code)
    SuperTextView codeStv;


    /**
     * Null until the first successful load; onClick depends on this to ignore detail and history
     * taps before then.
     */
    private RefundApplyEntity entity;
    private int id = 0;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // A missing extra leaves id at 0, which is still sent as the request id.
        id = getIntent().getIntExtra("id", 0);

        topTxt.setText("退款详情");
        topTxt.setTextColor(resources.getColor(R.color.white));
        backImg.setImageDrawable(resources.getDrawable(R.mipmap.back_white_44));
        layoutTitle.setBackgroundColor(context.getResources().getColor(R.color.ali_txt_blue));

        // The first load passes true; reloads triggered by events pass false.
        doTask(true);

        // Registration comes after the first request. Because the subscriber is sticky, an already
        // posted refund event is delivered at once and starts a second load.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each refund state change reloads the detail, and the new result redraws the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Event.OrderStateChangeEvent.Refund event) {
        doTask(false);
    }

    private void setData() {
        // Both views are built anew on every load from the current entity.
        backOrderOptView = new BackOrderOptView(context, optLayout, entity);
        new OrderCardView(context, cardLayout, new RefundApplyOptAnalysis(entity));
        statStv.setCenterTopString(String.format(getString(R.string.back_order_status), entity.getRefundApplyDesc()));


        // Status picks the hint texts. Values outside 1 to 6 set none of them, so the hint rows
        // keep whatever the layout or a previous load put there.
        switch (entity.getStatus()) {
            case 1: {//#待商家确认退款
                // The remaining review time in seconds is shown through secondToTime; for example,
                // 3725 becomes 1小时2分5秒.
                statStv.setCenterBottomString(String.format(getString(R.string.back_order_stat_provider_refunding_hint), secondToTime(entity.getProviderReviewRemainTime())));
                dtlHintStv.setLeftTopString(getString(R.string.back_order_stat_provider_refunding_desc_hint));
                dtlHintStv.setLeftString(getString(R.string.back_order_stat_provider_refunding_desc_hint2));
                break;
            }
            case 2: {//#待买家修正退款申请
                statStv.setCenterBottomString(String.format(getString(R.string.back_order_stat_provider_reject_refunding_hint), secondToTime(entity.getUserHandleRemainTime())));
                dtlHintStv.setLeftTopString(getString(R.string.back_order_stat_provider_reject_refunding_desc_hint));
                dtlHintStv.setLeftString(getString(R.string.back_order_stat_provider_reject_refunding_desc_hint2));
                break;
            }
            case 3: {//#待平台处理退款申请
                statStv.setCenterBottomString(getString(R.string.back_order_stat_platform_refunding_hint));
                dtlHintStv.setLeftTopString(getString(R.string.back_order_stat_platform_refunding_desc_hint));
                dtlHintStv.setLeftString(getString(R.string.back_order_stat_platform_refunding_desc_hint2));
                break;
            }
            case 4: {//#退款中
                // Only the in-progress and succeeded states build the extra status table.
                orderDtlShowStatView = new OrderDtlShowStatView(context, statShowLayout, entity);
                statStv.setCenterBottomString(String.format(getString(R.string.back_order_stat_refunding_hint), AbMathUtil.roundToString(entity.getRefundAmount(), 2)));
                dtlHintStv.setLeftTopString(getString(R.string.back_order_stat_refunding_desc_hint));
                dtlHintStv.setLeftString(getString(R.string.back_order_stat_refund_desc_hint));
                break;
            }
            case 5: {//#退款成功
                orderDtlShowStatView = new OrderDtlShowStatView(context, statShowLayout, entity);
                statStv.setCenterBottomString(String.format(getString(R.string.back_order_stat_succeed_refund_hint), AbMathUtil.roundToString(entity.getRefundAmount(), 2)));
                dtlHintStv.setLeftTopString(getString(R.string.back_order_stat_refund_desc_hint));
                break;
            }
            case 6: {//#退款关闭
                statStv.setCenterBottomString(String.format(getString(R.string.back_order_stat_close_refund_hint), entity.getCancelTime()));
                // The close type chooses which timestamp goes into the hint; a type other than 1,
                // 2 or 3 leaves the hint empty.
                String temp = "";
                if (entity.getRefundCloseType() == 1)
                    temp = String.format(getString(R.string.back_order_stat_close_refund_desc_hint_cancel), entity.getCancelTime());//代表买家取消退款
                else if (entity.getRefundCloseType() == 2)
                    temp = String.format(getString(R.string.back_order_stat_close_refund_desc_hint_timeout), entity.getProviderReviewTime());//代表商家审核超时未处理
                else if (entity.getRefundCloseType() == 3)
                    temp = String.format(getString(R.string.back_order_stat_close_refund_desc_hint_platform_reject), entity.getPlatformReviewTime());//代表平台审核驳回
                dtlHintStv.setLeftTopString(temp);
                dtlHintStv.setLeftString(getString(R.string.back_order_stat_close_refund_desc_hint2));
                break;
            }
        }

        // The paid amount is shown as its plain string form, while the refund amount below goes
        // through roundToString with 2.
        paiedStv.setRightString(entity.getPayAmount() + "");
        refundSupStv.setRightString(AbMathUtil.roundToString(entity.getRefundAmount(), 2));
        reasonStv.setRightString(entity.getReason());
        supTimeStv.setRightString(entity.getCreateTime());
        codeStv.setRightString(entity.getRefundNo());
    }


    @OnClick({R.id.back_order_detail_dtl, R.id.back_order_detail_history, R.id.top_img_back})
    public void onClick(View view) {
        // Back stays usable while entity is null, for example after a failed first load.
        if (entity == null && view.getId() != R.id.top_img_back) return;
        switch (view.getId()) {
            case R.id.back_order_detail_dtl: {//#订单详情
                Intent intent = new Intent(context, OrderDetailAct.class);
                intent.putExtra("intent_content1", entity.getOrderId());
                startActivity(intent);
                break;
            }
            case R.id.back_order_detail_history: {//#历史流水
                Intent intent = new Intent(context, BackOrderHistoryAct.class);
                // The histories go out as a Serializable extra; the cast throws ClassCastException
                // if the list's runtime type is not Serializable.
                intent.putExtra("intent_content1", (Serializable) entity.getHistories());
                startActivity(intent);
                break;
            }
            case R.id.top_img_back: {//#退出
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.back_order_detail_act;
    }

    /**
     * Requests the detail for id on an io thread and delivers it on the main thread. RxLife ties
     * the subscription to this activity's lifecycle.
     */
    private void doTask(final boolean isShow) {
        NetTask.SharedInstance().create(HttpApi.Refund.class)
                .detail(id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                .subscribe(new HttpObserver<RefundApplyEntity, TaskBean>(context, isShow, RefundApplyEntity.class) {
                    @Override
                    public void onSuccess(RefundApplyEntity d) {
                        // entity is set before setData, which reads it throughout.
                        entity = d;
                        setData();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // A failure only shows a toast. entity keeps its previous value, which is
                        // null on a first load.
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String errorMessage) {
                        // A token failure hands off to intentLogin instead of showing the error.
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Splits the seconds by 86400, 3600 and 60 and drops leading zero units: 90061 gives 1天1小时1分1秒
     * and 59 gives 0分59秒. Zero units after a nonzero one stay, so 86400 gives 1天0小时0分0秒.
     */
    private String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (0 < days) {
            return days + "天" + hours + "小时" + minutes + "分" + second + "秒";
        } else {
            if (0 < hours) {
                return hours + "小时" + minutes + "分" + second + "秒";
            } else {
                return minutes + "分" + second + "秒";
            }
        }
    }
}
