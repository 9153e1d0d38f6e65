/*
 * Entry screen that always hands off to HomeAct and closes itself. When opened with ACTION_VIEW
 * and a data URI, it starts HomeAct only if that screen is not already open, then posts the URI
 * text as a sticky event. Any other launch simply opens HomeAct.
 */
package com.dalsaren.module.home.main.activity.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppCfg;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.lannelor.fmh.util.activity.ActivityManagerUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:入口页,外部链接唤起时把链接转交首页,否则直接打开首页
 **/
public class FirstEmptyAct extends BaseActivity {

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                if (!ActivityManagerUtil.sharedInstance().containsActivity(HomeAct.class)) {
                    Intent inte = new Intent(context, HomeAct.class);
                    startActivity(inte);
                }
                // A sticky post is kept by EventBus and delivered to subscribers that register
                // later, so a newly started HomeAct can still receive it.
                EventBus.getDefault().postSticky(new Event.BrowseIntnet(uri.toString()));
            }
            // An ACTION_VIEW launch with no data URI closes without starting HomeAct.
            finish();
        } else {
            Intent inte = new Intent(context, HomeAct.class);
            startActivity(inte);
            finish();
        }
    }

    @Override
    protected void beforCreate() {
        AppCfg.recyclerKill = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.entry;
    }
}
