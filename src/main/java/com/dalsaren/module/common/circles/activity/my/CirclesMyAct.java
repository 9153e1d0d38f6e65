/*
 * Hosts a two-tab screen for the user's own posts and comments, with one pull-to-refresh and a
 * back button. doCreate first builds the tabs, which creates one CirclesMyTopicFrag and one
 * CirclesMyCommentFrag. It then requests the category list and stores it in the static
 * CirclesHelper.TYPE_LIST. A pull on the refresh layout goes to the fragment of the current tab.
 * That fragment closes the spinner itself through the public srl field, so both fragments rely on
 * this activity's fields being bound and assigned.
 */
package com.dalsaren.module.common.circles.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.common.circles.CirclesHelper;
import com.dalsaren.module.common.circles.bean.CirclesTypeEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/****
 * 我的动态
 */

public class CirclesMyAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.circles_my_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        initView();
        getTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the back button. Clicks that LimitFastClick.isFastClick reports as too quick are
     * dropped before the id is checked.
     */
    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.circles_my_act_tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.circles_my_act_srl)
    SmartRefreshLayout srl;//刷新

    private void initView() {
        toptxt.setText("我的动态");
        // The pull is forwarded only to the current tab's fragment: index 0 is the posts list and
        // 1 is the comments list, matching the order in setupTabLayout. The spinner is closed in
        // that fragment's request callbacks, not here.
        srl.setOnRefreshListener(refreshLayout -> {
            if (tabLayout.getCurrentTab() == 0) circlesFrag.refresh();
            if (tabLayout.getCurrentTab() == 1) commentFrag.refresh();
        });
        setupTabLayout();
    }

    /**
     * Public so each fragment can reach its sibling through the host, for example to reload both
     * lists after a delete. Both are assigned inside setupTabLayout.
     */
    public CirclesMyTopicFrag circlesFrag;//动态列表
    public CirclesMyCommentFrag commentFrag;//我的评论列表

    /**
     * 设置TabLayout
     */
    private void setupTabLayout() {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity(
                "动态", 0, 0));
        customTabEntities.add(new TabEntity(
                "评论", 0, 0));
        ArrayList<Fragment> arrayList = new ArrayList<>();
        // This order fixes the tab indexes used by the refresh listener and onTabSelect. Assigning
        // the fields inline keeps them and the list pointing at the same instances.
        arrayList.add(circlesFrag = new CirclesMyTopicFrag());
        arrayList.add(commentFrag = new CirclesMyCommentFrag());
        tabLayout.setIconVisible(false);//隐藏图标
        // Given the activity and a container id, the tab layout places the fragments in
        // R.id.circles_my_act_layout and switches between them as tabs are chosen.
        tabLayout.setTabData(customTabEntities, this, R.id.circles_my_act_layout, arrayList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) toptxt.setText("我的动态");
                if (position == 1) toptxt.setText("我的评论");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /****
     * 分类列表
     */
    private void getTab() {
        // RxLife ties the subscription to this activity, so the callback does not run after the
        // activity is destroyed.
        NetTask.SharedInstance().create(HttpApi.Circles.class).typeList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<CirclesTypeEntity>, TaskBean>(context, CirclesTypeEntity.class) {
                    @Override
                    public void onSuccess(List<CirclesTypeEntity> entity) {
                        // On success the shared list is cleared and refilled, so it holds only the
                        // latest result. On a fault or token failure it keeps what it held before.
                        CirclesHelper.TYPE_LIST.clear();
                        CirclesHelper.TYPE_LIST.addAll(entity);
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTokenFail(String msg) {
                    }
                });
    }
}
