/*
 * Shows a bottom-anchored payment dialog offering WeChat Pay and Alipay for one order, then runs
 * the chosen provider's flow. The OK button finds the checked PayEntity and dispatches on its
 * display name: Alipay fetches an order string, runs PayTask.payV2 on a background thread and
 * passes the result map to payResultHander on the handler's looper; WeChat fetches a request
 * object and hands it to the WeChat API. The commit flag decides what happens on close or on
 * Alipay success: either open OrderDetailAct and finish the host activity, or post an order-state
 * event. The dialog cannot be dismissed by back press or outside taps.
 */
package com.dalsaren.module.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.dalsaren.module.order.adapter.PaySeAdapter;
import com.dalsaren.module.order.bean.pay.AliPayResult;
import com.dalsaren.module.order.bean.pay.PayEntity;
import com.dalsaren.module.order.bean.pay.WechatPayReq;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXUtils;
import com.alipay.sdk.app.PayTask;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付dialog
 */
public class PayDialog extends Dialog implements AdapterView.OnItemClickListener,View.OnClickListener {

    /**
     * Message.what tag that lets the handler pick out Alipay results.
     */
    private static final int ALI_PAY_LAG = 1;
    private Button okBtn;
    private ListView listView;
    private List<PayEntity> lists=new ArrayList<>();
    private Activity activity;
    private PaySeAdapter paySeAdapter;
    private ImageView closeImg;
    /**
     * Created with the no-argument Handler constructor during field initialization, so it binds to
     * the looper of the thread that constructs the dialog, and Alipay results are handled on that
     * thread.
     */
    private payResultHander hander=new payResultHander();
    private TextView hintTv;
    /**
     * When true, closing or paying with Alipay leaves the host activity for the order detail
     * screen; when false the dialog only dismisses or broadcasts an event.
     */
    private boolean commit;
    private long orderId;
    /**
     * Amount passed to the adapter, which receives hintTv and so can show text related to it.
     */
    private double payNum;

    public PayDialog(Activity context,long orderId,boolean commit,double payNum) {
        super(context, R.style.dialog);
        this.activity=context;
        this.orderId=orderId;
        this.commit=commit;
        this.payNum=payNum;
    }

    /**
     * WeChat is pre-checked, so pressing OK without tapping a row pays by WeChat. hintTv must
     * already be found, because it is handed to the adapter.
     */
    private void addData() {
        lists.add(new PayEntity(2,"微信支付", R.mipmap.wx_logo,true));
        lists.add(new PayEntity(1,"支付宝", R.mipmap.icon_zhifubao_1,false));
        paySeAdapter=new PaySeAdapter(activity,lists,hintTv,payNum);
        listView.setAdapter(paySeAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_pay_dialog);

        // Both are disabled, so close_iv is the only way the user can leave the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        okBtn = findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);

        listView = findViewById(R.id.order_act_listview);
        listView.setOnItemClickListener(this);

        closeImg=findViewById(R.id.close_iv);
        closeImg.setOnClickListener(this);

        // Found before addData so the adapter receives a non-null view.
        hintTv=findViewById(R.id.view_pay_dlg_hint_tv);
        addData();


    }

    /**
     * Same placement logic as the other bottom dialogs: show() triggers onCreate, then gravity and
     * full display width are applied to the live window.
     */
    public void show(Activity posionactivity) {
        Context context = getContext();
        int divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = this.findViewById(divierId);

        if (divider != null) {
            divider.setBackgroundColor(posionactivity.getResources().getColor(R.color.white_full_transparency));
        }
        Window dialogWindow = this.getWindow();
        this.show();

        dialogWindow.setGravity(Gravity.BOTTOM);
//        设置dialog长宽
        Display d = posionactivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        paySeAdapter.setSelector(position);
        // setFirst(false) follows the first manual choice, telling the adapter that the selection
        // is no longer the initial default.
        paySeAdapter.setFirst(false);
        paySeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (LimitFastClick.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.ok_btn:
                // The first checked entry wins. Dispatch compares the display name, so renaming a
                // label in addData without changing these cases silently does nothing.
                for (int i = 0; i <lists.size() ; i++) {
                    if(lists.get(i).isCheck()){
                        /**
                         * 进行支付操作
                         */
                        String content=lists.get(i).getName();
                        switch (content){
                            case "支付宝":
                                doAlipay();
                                break;
                            case "微信支付":
                                // The order id goes into a static field on WXUtils before the
                                // request, so it is available outside this dialog.
                                WXUtils.orderId=orderId;
                                doWechatpay();
                                break;
                        }
                        // Returns after handling the checked entry, so the missing-selection toast
                        // below is skipped even if the name matched no case.
                        return;
                    }
                }
                // Reached only when no entry is checked.
                AbToastUtil.showToast(activity,"请选择付款方式");
                break;
            case R.id.close_iv:
                if (commit){
                    // The order id goes in as a long extra under "intent_content1"; the host
                    // activity is finished after dismissing.
                    Intent intent=new Intent(activity,OrderDetailAct.class);
                    intent.putExtra("intent_content1",orderId);
                    activity.startActivity(intent);
                    dismiss();
                    activity.finish();
                }else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * payV2 blocks while the Alipay SDK runs, so it runs on a background thread from
     * GeekThreadManager instead of the main-thread callback. Its result map goes to the handler as
     * message obj.
     */
    private void doAlipay(){
        NetTask.SharedInstance().create(HttpApi.Pay.class)
                .alipay(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String, TaskBean>(activity, true, String.class) {

                    @Override
                    public void onSuccess(String response) {
                        GeekThreadManager.getInstance()
                                .execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayDialog.this.activity);
                                        Map<String, String> result = alipay.payV2(response, true);

                                        Message message = new Message();
                                        message.what = ALI_PAY_LAG;
                                        message.obj = result;
                                        PayDialog.this.hander.sendMessage(message);
                                    }
                                }, ThreadType.NORMAL_THREAD);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        PayDialog.this.dismiss();
                    }

                    // onCompleted also dismisses, so the dialog can close before the background
                    // payment returns. The handler still uses activity and commit afterwards and
                    // calls dismiss again.
                    @Override
                    public void onCompleted() {
                        PayDialog.this.dismiss();
                    }

                    @Override
                    public void onTokenFail(String token) {

                    }

                });
    }

    private void doWechatpay(){
        NetTask.SharedInstance().create(HttpApi.Pay.class)
                .wechatpay(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<WechatPayReq, TaskBean>(activity, true, WechatPayReq.class) {

                    @Override
                    public void onSuccess(WechatPayReq response) {
                        // Only hands the request to the WeChat client; this dialog does not
                        // process the payment outcome.
                        WXUtils.getApi(PayDialog.this.activity).sendReq(response.getPayReq());
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // throwable.message is concatenated directly, so a null message shows as
                        // "null".
                        AbToastUtil.showToast(PayDialog.this.activity,"支付失败:"+throwable.message);
                        PayDialog.this.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        PayDialog.this.dismiss();
                    }

                    @Override
                    public void onTokenFail(String token) {

                    }

                });
    }

    /**
     * Receives the Alipay result map, wraps it in AliPayResult and branches on commit. Only
     * resultStatus "9000" takes the success path; every case ends with dismiss.
     */
    public class payResultHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALI_PAY_LAG) {
                // Unchecked cast that relies on doAlipay putting a Map<String, String> in obj.
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                System.out.println("payresult:" + aliPayResult.toString());
                String resultStatus = aliPayResult.getResultStatus();
                // In commit mode a non-"9000" status shows nothing and leaves the user on the
                // current screen after dismissal.
                if (commit){
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent=new Intent(activity,OrderDetailAct.class);
                        intent.putExtra("intent_content1",orderId);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }else {
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Builds an inner Order instance from a new OrderStateChangeEvent and
                        // posts it on the default EventBus, so EventBus subscribers can react to
                        // the paid order.
                        EventBus.getDefault().post(new Event.OrderStateChangeEvent().new Order());
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
                    }
                }

                dismiss();
            }
        }
    }


}
