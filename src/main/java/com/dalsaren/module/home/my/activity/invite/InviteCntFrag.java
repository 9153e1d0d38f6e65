/*
 * Panel titled 邀请记录 that shows two counts passed in its arguments under intent_content1 and
 * intent_content2, and removes itself from its fragment manager when its back button is tapped.
 */
package com.dalsaren.module.home.my.activity.invite;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.lannelor.fmh.util.view.LimitFastClick;

public class InviteCntFrag extends BaseFragment {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.invite_act_cnt_tv)
    TextView cntTv;
    @BindView(R.id.invite_act_exp_tv)
    TextView expTv;

    @Override
    protected void doActivityCreated() {
        topTitle.setText("邀请记录");
        Bundle args = getArguments();
        // With no arguments, which InviteAct sends when it has no invite data yet, both text views
        // keep their layout text.
        if (args != null) {
            // A missing key reads as 0.
            int intent_content1 = args.getInt("intent_content1");
            int intent_content2 = args.getInt("intent_content2");
            cntTv.setText(String.valueOf(intent_content1));
            expTv.setText(String.valueOf(intent_content2));
        }
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.invite_act_cnt;
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {

        //防止重复点击
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                hide();
                break;
        }


    }


    private void hide() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        // Plain commit, unlike the commitAllowingStateLoss used to add the panel, throws if the
        // activity state has already been saved.
        transaction.commit();
    }
}
