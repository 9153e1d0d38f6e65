/*
 * Shows a bottom-anchored dialog where the user picks one of four fixed cancellation reasons and
 * confirms cancelling an order. onCreate inflates the layout, wires the listeners and fills the
 * adapter; a list tap stores the chosen text in content, and the OK button sends the order id and
 * that text to the cancel endpoint. On success the dialog closes and opens an OrderCancelOkDialog;
 * on failure it only closes. Callers should use show(Activity) so the window is placed at the
 * bottom and stretched to the display width.
 */
package com.dalsaren.module.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import android.widget.Toast;

import com.dalsaren.R;
import com.dalsaren.module.order.adapter.OrderCancelAdapter;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单dialog
 */
public class OrderCancelDialog extends Dialog implements AdapterView.OnItemClickListener,View.OnClickListener {

    /**
     * Views are assigned in onCreate, so they are null before the dialog is first shown.
     */
    private Button okBtn;
    private ListView listView;
    private List<String> lists=new ArrayList<>();
    private Activity activity;
    /**
     * Text of the selected reason; null until a row is tapped, and the OK button refuses to
     * proceed while it is empty.
     */
    private String content;
    private OrderEntity orderListEntity;
    private ImageView closeImg;
    private OrderCancelAdapter orderCancelAdapter;

    /**
     * Stores the activity for toasts, adapters and the follow-up dialog; the order entity supplies
     * the id sent to the server.
     */
    public OrderCancelDialog(Activity context,OrderEntity listEntity) {
        super(context, R.style.dialog);
        this.activity=context;
        orderListEntity=listEntity;

    }

    /**
     * Must run after listView is found in onCreate. Each call appends the four reasons again, so
     * calling it twice would duplicate the rows.
     */
    private void addData() {
        lists.add("我不想购买该服务了");
        lists.add("信息填写错误,重新购买");
        lists.add("服务商无法提供服务");
        lists.add("其他原因");
        orderCancelAdapter=new OrderCancelAdapter(activity,lists);
        listView.setAdapter(orderCancelAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_order_cancel);

        // Back press and outside taps both dismiss without cancelling the order.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        okBtn = findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);

        listView = findViewById(R.id.order_act_listview);
        listView.setOnItemClickListener(this);

        closeImg=findViewById(R.id.close_iv);
        closeImg.setOnClickListener(this);
        // Called last because it needs listView to exist.
        addData();


    }

    /**
     * Hides the title divider if the platform provides one; the lookup can return null, which the
     * check handles. show() runs first because it triggers onCreate, and only then are gravity and
     * width applied, with the width set to the display's full pixel width.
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

    /**
     * Takes the reason text from the adapter and tells it which row to highlight, then redraws so
     * the selection marker moves.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        content= (String) parent.getItemAtPosition(position);
        orderCancelAdapter.setSelector(position);
        orderCancelAdapter.notifyDataSetChanged();
    }

    /**
     * LimitFastClick drops rapid repeat taps, which avoids sending duplicate cancel requests.
     */
    @Override
    public void onClick(View v) {
        if (LimitFastClick.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.ok_btn:
                // Nothing selected yet, so the user gets a toast and no request is made.
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(activity,"选择退款原因",Toast.LENGTH_LONG).show();
                }else{
                    /**
                     * 拿着订单id和取消原因
                     */
                   String orderId=String.valueOf(orderListEntity.getId());
                    // The id is turned into a String and back into a long inside doBntTask, so it
                    // must stay a numeric value.
                    doBntTask(orderId,content);
                }
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }

    }
    /**
     * Runs the request on the io scheduler and delivers callbacks on the main thread, because the
     * callbacks dismiss and show dialogs.
     */
    private void doBntTask(String orderId,String content){
        NetTask.SharedInstance().create(HttpApi.Order.class)
                .cancel(Long.parseLong(orderId),content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String, TaskBean>(activity, true, String.class) {

                    @Override
                    public void onSuccess(String response) {
                        // Closes this dialog before opening the confirmation dialog, so the two
                        // never overlap.
                        OrderCancelDialog.this.dismiss();
                        OrderCancelOkDialog orderCancelOkDialog=new OrderCancelOkDialog(OrderCancelDialog.this.activity);
                        orderCancelOkDialog.show(OrderCancelDialog.this.activity);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // A failure only closes the dialog; any user-facing message is left to
                        // HttpObserver.
                        OrderCancelDialog.this.dismiss();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String token) {

                    }

                });
    }
}
