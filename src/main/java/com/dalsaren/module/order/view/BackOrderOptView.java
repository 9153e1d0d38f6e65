/*
 * Builds the action row for a refund application: three buttons, each shown or hidden by a flag on
 * the RefundApplyEntity, bound through ButterKnife to a layout inflated into the caller's
 * rootView. The first button asks for confirmation and then sends a delete request for the
 * application. The other two open BackOrderOptAct with different intent_type values and the entity
 * wrapped in RefundApplyOptAnalysis. The context passed in must be an Activity, because the dialog
 * call casts it.
 */
package com.dalsaren.module.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.order.activity.refund.BackOrderOptAct;
import com.dalsaren.module.order.bean.refund.RefundApplyEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.lannelor.fmh.util.activity.AbToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class BackOrderOptView {
    @BindView(R.id.order_item_btn_1)
    Button cancelBtn;
    @BindView(R.id.order_item_btn_2)
    Button updateBtn;
    @BindView(R.id.order_item_btn_3)
    Button platformBtn;

    private Context context;
    /**
     * Kept for the click handlers: doDel sends its id, and the edit and platform buttons wrap it
     * for the next screen.
     */
    private RefundApplyEntity entity;

    public BackOrderOptView(Context context, ViewGroup rootView, RefundApplyEntity entity) {
        this.context=context;
        this.entity=entity;
        initView(context,rootView,entity);
    }

    protected void initView(Context context, ViewGroup rootView,RefundApplyEntity entity){
        // Inflating with rootView as parent attaches the layout and returns rootView itself, so
        // the bound buttons are found inside it.
        ButterKnife.bind(this,LayoutInflater.from(context).inflate(R.layout.back_opt_view,rootView));
        platformBtn.setVisibility(entity.isShowPlatformReview()?View.VISIBLE:View.GONE);
        updateBtn.setVisibility(entity.isShowEditButton()?View.VISIBLE:View.GONE);
        cancelBtn.setVisibility(entity.isShowCancelButton()?View.VISIBLE:View.GONE);
        // rootView is only ever made visible here; when all three flags are false its visibility
        // is left as the caller set it.
        if(platformBtn.getVisibility()==View.VISIBLE||
                updateBtn.getVisibility()==View.VISIBLE
                ||cancelBtn.getVisibility()==View.VISIBLE){
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.order_item_btn_1, R.id.order_item_btn_2, R.id.order_item_btn_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_item_btn_1: {
                // Only the positive choice of the confirmation dialog triggers the delete; the
                // negative choice just closes it.
                DialogUIUtils.showMdAlert((Activity) context, "撤销退款", "您确认需要撤销退款？", new DialogUIListener() {
                    @Override
                    public void onPositive() {
                        doDel();
                    }

                    @Override
                    public void onNegative() {

                    }
                }).show();
                break;
            }
            // This button and the platform button open the same screen with the same payload and
            // differ only in intent_type (2 here, 1 there).
            case R.id.order_item_btn_2: {
                Intent intent=new Intent(context, BackOrderOptAct.class);
                intent.putExtra("intent_type",2);
                intent.putExtra("intent_content",new RefundApplyOptAnalysis(entity));
                context.startActivity(intent);
                break;
            }
            case R.id.order_item_btn_3: {
                Intent intent=new Intent(context, BackOrderOptAct.class);
                intent.putExtra("intent_type",1);
                intent.putExtra("intent_content",new RefundApplyOptAnalysis(entity));
                context.startActivity(intent);
                break;
            }
        }
    }

    private void doDel(){
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the callbacks show toasts.
        NetTask.SharedInstance()
                .create(HttpApi.Refund.class)
                .delete(entity.getId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Integer, TaskBean>(context, Integer.class) {

                    @Override
                    public void onSuccess(Integer integer) {
                        AbToastUtil.showToast(context,"撤销成功");
                        // Posted as a sticky event, so subscribers that register after this point
                        // still receive the latest Refund state change.
                        EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Refund());
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        // Shows the message carried by the HttpThrowable; token failure and
                        // completion do nothing here.
                        AbToastUtil.showToast(context,httpThrowable.message);
                    }

                    @Override
                    public void onTokenFail(String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }
}
