/*
 * Receives WeChat payment results. onCreate hands its launching intent to the SDK, which calls
 * onResp. For a payment response, success and user cancel both post a sticky order-state event,
 * open the order detail screen for the id held in WXUtils.orderId, and close CommitOrderAct
 * through ActivityManagerUtil. An error shows the SDK error text as a toast. A response of any
 * other type, or an unlisted code, simply finishes the activity.
 */
package com.dalsaren.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.order.activity.CommitOrderAct;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.activity.ActivityManagerUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
        WXAPIFactory.createWXAPI(this, WXUtils.wxAppId, false).handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
       KeyboardUtils.closeSoftInput(this);
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            // Code 0 has no break, so it runs the same branch as -2.
            switch (resp.errCode) {
                case 0:
                    // 支付成功与用户取消都进入订单详情
                case -2://用户取消
                    // Posted sticky, so a subscriber that registers after this call still receives
                    // the latest order event.
                    EventBus.getDefault().postSticky((new Event.OrderStateChangeEvent()).new Order());
                    Intent intent = new Intent(this, OrderDetailAct.class);
                    // orderId is a static field, so this opens whichever order id was assigned to
                    // it last before the payment result arrived.
                    intent.putExtra("intent_content1", WXUtils.orderId);
                    startActivity(intent);
                    ActivityManagerUtil.sharedInstance().finishActivity(CommitOrderAct.class);
                    finish();
                    break;
                case -1://错误
                    AbToastUtil.showToast(getBaseContext(), resp.errStr);
                    finish();
                    finish();
                    return;
            }

        }
        finish();
    }
}
