/*
 * Offers three exits: the apply button opens BrandPostAct, the watch button opens BrandMyAct, and
 * back just closes. Both forward paths also finish this activity, so pressing back on the next
 * screen skips it.
 */
package com.dalsaren.module.brand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.brand.activity.post.BrandPostAct;
import com.lannelor.fmh.util.view.LimitFastClick;

public class BrandPostOkAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.brand_post_ok;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.brand_post_watch, R.id.brand_post_apply})
    public void onClick(View v) {
        if (LimitFastClick.isFastClick()) return;
        switch (v.getId()) {
            case R.id.brand_post_apply:
                startActivity(new Intent(context, BrandPostAct.class));
                finish();
                break;
            case R.id.brand_post_watch:
                Intent intent = new Intent(context, BrandMyAct.class);
                // intent_type 0 makes BrandMyAct open on its status-0 (pending review) tab instead
                // of its default 1.
                intent.putExtra("intent_type", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.top_img_back:
                finish();
                break;
        }
    }
}
