/*
 * Shows an about screen with the current version, the latest version from Bugly's upgrade info,
 * and a customer-service phone number read from the disk-cached init data under "init_entity".
 * Every tap goes through onClick, which first drops rapid repeat taps. It then opens a web page
 * with a URL and title, checks for an upgrade, dials the number once CALL_PHONE is granted, calls
 * WXUtils.WXMimiPull, or closes the screen.
 */
package com.dalsaren.module.home.my.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.wxapi.WXUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

public class AboutMeAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.about_me_tv_l_v1)
    TextView curVerTv;
    @BindView(R.id.about_me_tv_l_v2)
    TextView netVerTv;    @BindView(R.id.about_me_tv_l_4)
    TextView telTv;


    @Override
    public int getLayoutId() {
        return R.layout.about_me_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("关于农略");
        // Expects the init data to have been cached earlier under this key; the phone row reads
        // the same entry.
        InitEntity entity = (InitEntity) DiskCache.getInstance(context).get("init_entity");
        curVerTv.setText("V2.3.1");
        // With no upgrade info available, the latest version shown equals the hard-coded current
        // version.
        if (Beta.getUpgradeInfo() == null) {
            netVerTv.setText("V2.3.1");
        } else {
            netVerTv.setText(String.valueOf("V" + Beta.getUpgradeInfo().versionName));
        }
        telTv.setText(entity.getCustomerServiceTel());
    }

    @OnClick({R.id.about_me_layout_l_v2, R.id.about_me_layout_l_1, R.id.about_me_layout_l_2, R.id.about_me_layout_l_3, R.id.about_me_layout_l_4, R.id.about_me_layout_l_5,R.id.top_img_back, R.id.about_me_tv_company})
    public void onClick(View view) {
        // Ignores taps that LimitFastClick treats as too fast, in addition to the binding's own
        // debouncing.
        if (LimitFastClick.isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.about_me_layout_l_v2:
                Beta.checkUpgrade();
                break;
            case R.id.about_me_layout_l_1:
                // Each web row passes the page URL and the title to WebviewAct as the
                // "intent_content" and "intent_title" extras.
                intent = new Intent(context, WebviewAct.class);
                intent.putExtra("intent_content", URLConstant.COMPANY_PROFILE);
                intent.putExtra("intent_title", "公司简介");
                startActivity(intent);
                break;
            case R.id.about_me_layout_l_2:
                intent = new Intent(context, WebviewAct.class);
                intent.putExtra("intent_content", URLConstant.MY_REGISTER);
                intent.putExtra("intent_title", "用户协议");
                startActivity(intent);
                break;
            case R.id.about_me_layout_l_3:
                intent = new Intent(context, WebviewAct.class);
                intent.putExtra("intent_content", URLConstant.MY_TRADE);
                intent.putExtra("intent_title", "免责协议");
                startActivity(intent);
                break;
            case R.id.about_me_layout_l_4:
                // Re-reads the cache at tap time instead of using the text shown, so the dialed
                // number comes from the current cache entry.
                InitEntity entity = (InitEntity) DiskCache.getInstance(context).get("init_entity");
                // An empty or null number shows a toast and skips the permission request entirely.
                if (TextUtils.isEmpty(entity.getCustomerServiceTel())) {
                    AbToastUtil.showToast(context, "号码是空的！");
                    return;
                }
                // The dialer opens only if CALL_PHONE is granted; a denial shows a toast asking
                // the user to enable the phone permission. ACTION_DIAL opens the dialer with the
                // number filled in rather than placing the call.
                new RxPermissions(activity)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(b -> {
                            if (b) {
                                startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + entity.getCustomerServiceTel())));
                            } else {
                                AbToastUtil.showToast(context, "拨打电话需要您打开电话权限");
                            }
                        });
                break;
            case R.id.about_me_layout_l_5:
                WXUtils.WXMimiPull();
                break;
        }
    }
}
