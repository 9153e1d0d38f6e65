/*
 * Panel titled 邀请规则 that shows the rule text passed under intent_content and removes itself from
 * its fragment manager when its back button is tapped.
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

public class InviteRuleFrag extends BaseFragment {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.invite_act_rule_tv)
    TextView ruleTv;

    @Override
    protected void doActivityCreated() {
        topTitle.setText("邀请规则");
        Bundle args = getArguments();
        // With no arguments the rule view keeps its layout text.
        if (args != null) {
            String intent_content = args.getString("intent_content");
            // String.valueOf turns a null rule into the text null.
            ruleTv.setText(String.valueOf(intent_content));
        }
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.invite_act_rule;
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
        // Removing the panel reveals the screen beneath it; plain commit throws if the activity
        // state has already been saved.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }
}
