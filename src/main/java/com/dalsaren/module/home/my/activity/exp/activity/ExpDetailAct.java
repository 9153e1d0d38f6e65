/*
 * Shows the user's points screen. It has a collapsing toolbar with a back arrow and title, a
 * points total fetched from the server, and two tabs hosting a store fragment and a records
 * fragment. doCreate runs initView, which builds the toolbar, the tabs and the rule fragment and
 * shows the loading indicator, and then runs getCnt to request the total. taskSize is a public
 * counter shared with ExpListFrag: each request adds one before it starts and removes one in
 * onCompleted, and loading is dismissed only when the counter falls to zero or below. Tapping the
 * rule row adds ExpRuleFrag over the page layout.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.home.my.activity.exp.bean.ExpCntEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.allen.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 我的积分详情页
 */
public class ExpDetailAct extends BaseActivity {

    //积分标签栏
    @BindView(R.id.exp_act_tablayout)
    CommonTabLayout tabLayout;
    //改变的标题栏
    @BindView(R.id.exp_act_toolbar)
    Toolbar toolbar;
    //标题
    @BindView(R.id.exp_act_toolbar_title)
    TextView toolTitleTv;
    //标题折叠
    @BindView(R.id.exp_act_CollapsingToolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    //我的积分Sup
    @BindView(R.id.exp_dtl_exp)
    SuperTextView expSupTv;
    //规则或说明
    @BindView(R.id.exp_dtl_rule)
    SuperTextView ruleSupTv;

    /**
     * Tab pages, created in setupTabLayout in the same order as the tab titles they pair with.
     */
    public ExpSvrFrag expSvrFrag;
    public ExpListFrag expListFrag;

    /**
     * Created once in initView and reused for every tap on the rule row.
     */
    public ExpRuleFrag expRuleFrag;

    /**
     * Number of pending requests across this activity and ExpListFrag; e.g. getCnt and the first
     * list request raise it to 2, and loading is dismissed only after both onCompleted calls bring
     * it back to 0.
     */
    public int taskSize = 0;

    @Override
    public int getLayoutId() {
        return R.layout.exp_dtl_act;
    }

    /**
     * initView must run first so the loading indicator is already showing when the request that
     * may dismiss it starts.
     */
    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        initView();

        getCnt();

    }

    /**
     * The rule fragment goes into exp_dtl_layout, and commitAllowingStateLoss lets the commit go
     * through even after the activity state has been saved; ExpRuleFrag's back button removes it
     * again.
     */
    @OnClick({R.id.exp_dtl_rule})
    public void onClick(View view) {
        // Drops repeated taps that arrive in quick succession.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        if(view.getId()==R.id.exp_dtl_rule){
            getFragManager().beginTransaction().add(R.id.exp_dtl_layout,expRuleFrag)
                    .show(expRuleFrag)
                    .commitAllowingStateLoss();
        }
    }

    //获取 积分总数
    private void getCnt() {
        // Counted before the request starts, so another request finishing first cannot bring the
        // counter to zero and dismiss loading early.
        taskSize += 1;
        // The request runs on the io scheduler, results arrive on the main thread, and
        // RxLife.as(this) ties the subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Exp.class)
                .getCnt()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<ExpCntEntity, TaskBean>(context, ExpCntEntity.class) {
                    @Override
                    public void onSuccess(ExpCntEntity expCntEntity) {
                        expSupTv.setCenterTopString(String.valueOf(expCntEntity.getTotalIntegral()));//积分数
                    }

                    @Override
                    public void onFault(HttpThrowable e) {
                        AbToastUtil.showToast(context, e.message);
                    }

                    @Override
                    public void onTokenFail(String msgToast) {
                        AbToastUtil.showToast(context, msgToast);
                        // After a token failure the message is shown and the user is sent to the
                        // login screen.
                        activity.intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                        // Releases this request's share of the counter; whichever request
                        // completes last hides the loading indicator.
                        taskSize -= 1;
                        if (taskSize <= 0) {
                            dismissLoading();
                        }
                    }
                });
    }

    private void initView() {
        setToolbar();
        //tablayout设置
        setupTabLayout();
        //规则介绍页面
        expRuleFrag = new ExpRuleFrag();

        showLoading();
    }

    private void setToolbar() {
        //替换标题和返回按钮
        setSupportActionBar(toolbar);
        // Safe to dereference here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回箭头
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation arrow closes the whole screen.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        toolbar.setNavigationIcon(R.mipmap.back_black_44);
        //标题
        toolTitleTv.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
        toolTitleTv.setText("我的积分");
        // Disables the collapsing layout's own title so only toolTitleTv shows the text.
        toolbarLayout.setTitleEnabled(false);
    }

    /**
     * Tab titles and fragments pair by index: "积分商城" with ExpSvrFrag and "积分记录" with ExpListFrag.
     * setTabData shows the selected fragment inside exp_act_frame.
     */
    private void setupTabLayout() {
        //无消息
        int unreadMessageCount = 0;
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
        tabEntities.add(new TabEntity("积分商城", 0, unreadMessageCount));
        tabEntities.add(new TabEntity("积分记录", 0, unreadMessageCount));

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        expSvrFrag = new ExpSvrFrag();
        fragments.add(expSvrFrag);
        expListFrag = new ExpListFrag();
        fragments.add(expListFrag);

        tabLayout.setIconVisible(false);
        tabLayout.setTabData(tabEntities, this, R.id.exp_act_frame, fragments);
        tabLayout.setTextSelectColor(resources.getColor(R.color.ali_txt_blue));
        tabLayout.setTextUnselectColor(resources.getColor(R.color.ali_txt_deep));
        tabLayout.setUnderlineColor(resources.getColor(R.color.ali_txt_blue));


    }

}
