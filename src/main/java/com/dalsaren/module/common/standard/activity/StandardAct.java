/*
 * Hosts the green food standard list. It sets the title and places one StandardFrag in the
 * standard_act_layout container. The back button closes the screen, and the right-hand button
 * opens StandardSearchAct. All list, filter and paging logic lives in the fragment; this activity
 * only owns the frame and the navigation.
 */
package com.dalsaren.module.common.standard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.lannelor.fmh.util.view.LimitFastClick;

/**
 * act - 绿色食品查询界面
 */
public class StandardAct extends BaseActivity {
    @BindView(R.id.top_txt)
    TextView titleTv;

    StandardFrag standardFrag;


    /**
     * 获取视图layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.standard_list_act;
    }

    /**
     * 创建
     */
    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        titleTv.setText("绿色食品标准查询");

        // After a restore, the fragment manager has already re-added the earlier fragment, so it
        // is looked up by container id rather than having a second copy added on top.
        if (savedInstanceState != null) {
            standardFrag = (StandardFrag) getFragManager().findFragmentById(R.id.standard_act_layout);
        }
        if (standardFrag == null) {
            standardFrag = new StandardFrag();
            FragmentTransaction transaction = getFragManager().beginTransaction();
            transaction.add(R.id.standard_act_layout, standardFrag);
            transaction.show(standardFrag).commitAllowingStateLoss();
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * OnClick
     */
    @OnClick({R.id.top_img_back, R.id.top_img_right})
    public void onClick(View view) {
        // Taps that come too soon after the last accepted one are dropped before either button is
        // handled.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;

            case R.id.top_img_right:
                startActivity(new Intent(context, StandardSearchAct.class));
                break;
        }
    }
}
