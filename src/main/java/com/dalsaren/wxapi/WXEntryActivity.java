/*
 * Receives WeChat SDK callbacks delivered to this activity. The launching intent is handed to the
 * SDK, which reports the outcome through onResp. Only a successful login authorization produces
 * anything: an OAuth event carrying the authorization code, posted on the default EventBus. Every
 * other error code falls through to the same exit, and the activity always closes itself 300 ms
 * after handling a response.
 */
package com.dalsaren.wxapi;

import android.os.Bundle;
import android.os.Handler;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannelor.fmh.util.event.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // handleIntent parses the intent that started this activity and calls back into onReq or
        // onResp on this activity, which is passed as the handler.
        WXAPIFactory.createWXAPI(this, WXUtils.wxAppId, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        KeyboardUtils.hideInputMethod(this);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权
                break;
            case BaseResp.ErrCode.ERR_COMM://一般错误
                break;
            case BaseResp.ErrCode.ERR_OK:
                //授权成功
                if (resp instanceof SendAuth.Resp) {
                    // OAuth is an inner class of Event.Login, so a Login instance is created only
                    // to construct it.
                    Event.Login.OAuth oAuth = (new Event.Login()).new OAuth();
                    oAuth.code = ((SendAuth.Resp) resp).code;
                    EventBus.getDefault().post(oAuth);
                }
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT://微信版本过低
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                break;
        }

        //状态处理完成
        new Handler().postDelayed(() -> finish(), 300);
    }

    @Override
    public int getLayoutId() {
        return R.layout.entry;
    }

}
