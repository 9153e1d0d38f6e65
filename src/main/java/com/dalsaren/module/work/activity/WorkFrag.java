/*
 * Hosts a two-tab work screen inside HomeAct, with NearWorkFrag on the first tab and ResumeFrag on
 * the second. The top-left text button changes its label and its action with the selected tab. On
 * the first tab it asks the server whether the user may post, and on the second it routes by the
 * user state in homeManager. Setup checks four permissions and posts a work refresh event on
 * EventBus if any is missing. Pull-to-refresh starts location through AmapUtils when all four are
 * granted, and otherwise asks the user first.
 */
package com.dalsaren.module.work.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.component.amap.AmapUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.activity.MyFrag;
import com.dalsaren.module.work.activity.resume.ResumeDtlAct;
import com.dalsaren.module.work.activity.resume.ResumeFrag;
import com.dalsaren.module.work.activity.resume.ResumePostAct;
import com.dalsaren.module.work.activity.work.NearWorkFrag;
import com.dalsaren.module.work.activity.work.WorkPostAct;
import com.dalsaren.module.work.bean.WorkIssueEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.utils.Guide.GuideShowUtil;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 开工喽fragment
 *
 */

public class WorkFrag extends BaseFragment{
    @BindView(R.id.top_txt_left)
    TextView topLeftTv;
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.top_img_right)
    ImageView topRightImg;
    @BindView(R.id.home_work_tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.home_work_srl)
    SmartRefreshLayout srl;
    /**
     * Taken from the hosting HomeAct in doActivityCreated, so it is null until then; its
     * userInfoEntity decides where the resume button leads.
     */
    private HomeActHelper homeManager;

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_frag_work;
    }

    @Override
    protected void doActivityCreated() {
        // The cast requires this fragment to be hosted by HomeAct; any other host throws
        // ClassCastException here.
        homeManager = ((HomeAct) activity).homeManager;
        topTxt.setText("开工喽");
        topRightImg.setImageResource(R.mipmap.share_black_44);
        topLeftTv.setText("发布用工需求");
        topLeftTv.setTextColor(resources.getColor(R.color.ali_txt_blue));
        // Each pull re-runs the permission check and ends the refresh animation at once, without
        // waiting for a location fix or for the permission dialog to be answered.
        srl.setOnRefreshListener((refreshlayout) -> {
            checkPermission();
            srl.finishRefresh();
        });

        // Tab titles and fragments are matched by index: position 0 is NearWorkFrag and position 1
        // is ResumeFrag, and both the tab listener and onClick rely on these positions.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("附近招工", 0, 0));
        tabEntities.add(new TabEntity("薪农人推荐", 0, 0));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new NearWorkFrag());
        fragments.add(new ResumeFrag());
        tabLayout.setIconVisible(false);
        // The tab layout swaps the listed fragments into the home_work_layout container as the
        // selected tab changes.
        tabLayout.setTabData(tabEntities, activity, R.id.home_work_layout, fragments);
        tabLayout.setCurrentTab(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the left button label in step with the tab, because onClick picks the
                // button's action from getCurrentTab rather than from the label.
                if (position == 0) {
                    topLeftTv.setText("发布用工需求");
                } else if (position == 1) {
                    topLeftTv.setText("我的简历");
                    GuideShowUtil.guideViewShowWorkFrag1(activity,mRealm,topLeftTv);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // If any of the four permissions is missing, a work refresh event is posted right away
        // instead of waiting for a location.
        if (isNoLoc()) {
            EventBus.getDefault().post(new Event.work().new refresh());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_txt_left, R.id.top_img_right})
    public void onClick(View view) {
        // A click is ignored whenever LimitFastClick.isFastClick returns true, so the network call
        // and activity starts below are not repeated by rapid taps.
        if (LimitFastClick.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.top_txt_left://招工/简历发布
                if (tabLayout.getCurrentTab() == 0) {
                    hasLicense();
                } else if (tabLayout.getCurrentTab() == 1) {
                    // The login check comes first, so a logged-out user is sent to LoginAct
                    // whatever the resume flag says. A logged-in user goes to ResumeDtlAct when
                    // isResume is true, and to ResumePostAct otherwise.
                    if (!(homeManager.userInfoEntity.isLogin())) {
                        Intent intent = new Intent(context, LoginAct.class);
                        startActivity(intent);
                    } else if (homeManager.userInfoEntity.isResume()) {
                        Intent intent = new Intent(context, ResumeDtlAct.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ResumePostAct.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.top_img_right://分享
                WXShareDialog dialog = new WXShareDialog();
                // The share payload is built only after the user picks a target; WXUtils.getTarget
                // turns that pick into the share type, and the dialog closes after shareWeb is
                // called.
                dialog.create(context, false, target -> {
                    WXshareAnalysis wXshareAnalysis = new WXshareAnalysis();
                    wXshareAnalysis.setTitle("开工喽");
                    wXshareAnalysis.setDesc("农民就业好帮手");
                    wXshareAnalysis.setUrl(URLConstant.getWorkListShareUrl());
                    wXshareAnalysis.setType(WXUtils.getTarget(target));
                    wXshareAnalysis.setShareWhat(3);
                    WXUtils.shareWeb(context, wXshareAnalysis);
                    dialog.dismiss();
                });
                dialog.show(activity.getFragManager(), "");
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The guide runs only when the fragment becomes visible again; hiding it does nothing.
        if (hidden) {
            return;
        }
        GuideShowUtil.guideViewShowWorkFrag2(activity,mRealm,topLeftTv);

    }


    /**
     * 发布招工前检测是否可以发布
     * 1.可发布时跳到发布招工页面，否则弹出认证提示
     * 2.登录失效时跳到登陆页面
     */
    private void hasLicense() {
        // The server decides: a non-null result with isIssue true opens WorkPostAct, while false
        // passes its remark to showLicense, and a null result does nothing. A request failure
        // shows the error text as a toast. An expired token runs the default handling first and
        // then HomeAct.intentLogin, which again assumes a HomeAct host.
        NetTask.SharedInstance().create(HttpApi.Work.class).getLicense().enqueue(new Callback<WorkIssueEntity, TaskBean>(WorkIssueEntity.class) {
                    @Override
                    protected void onSuccess(WorkIssueEntity weo) {
                        if (weo == null) return;
                        if (weo.isIssue()) {
                            Intent intent = new Intent(context, WorkPostAct.class);
                            startActivity(intent);
                        } else {
                            showLicense(weo.getRemark());
                        }
                    }

                    @Override
                    protected void onFail(String errMsg) {
                        AbToastUtil.showToast(context, errMsg);
                    }

                    @Override
                    protected void onTokenFail(String msg) {
                        super.onTokenFail(msg);
                        ((HomeAct) activity).intentLogin();
                    }
                }
        );
    }

    /**
     * 发布招工返回的弹框
     *
     * @param hint 提示内容
     */
    private void showLicense(String hint) {
        new MaterialDialog.Builder(context).content(hint)
                .positiveText("暂不认证")
                .negativeText("去认证")
                .onAny((dialog, which) -> {
                    // The positive button only dismisses; the negative button is the one that
                    // dismisses and then opens the company page through MyFrag.IntentMycompany.
                    if (which == DialogAction.POSITIVE) {
                        dialog.dismiss();
                    } else if (which == DialogAction.NEGATIVE) {
                        dialog.dismiss();
                        MyFrag.IntentMycompany(context);
                    }
                })
                .show();
    }


    /**
     * 判断权限
     */
    public void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Location starts only if fine location, coarse location, storage write and storage read
        // are all granted. If any one is missing, the explanation dialog is shown instead of
        // requesting permissions directly.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)&&rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)&&rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)&&rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AmapUtils.startLocation();
        } else {
            showDialog();
        }
    }

    private boolean isNoLoc() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Exact negation of the check in checkPermission: true when at least one of the four
        // permissions is missing, e.g. both location permissions granted but storage read denied
        // gives true.
        return (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))||!rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)||!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)||!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // For several permissions RxPermissions emits one granted value that is true only when
        // every one of them is granted. A single denial therefore posts the refresh event instead
        // of starting location.
        new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                AmapUtils.startLocation();
            } else {
                EventBus.getDefault().post(new Event.work().new refresh());
            }
        });
    }

    /**
     * 显示权限弹窗
     */
    public void showDialog() {
        new MaterialDialog.Builder(context)
                .content("农略向您申请定位权限，以提供更好，更优质的服务")
                .positiveText("同意")
                .negativeText("不同意")
                .onAny((dialog, which) -> {
                    // Agreeing triggers the system permission request, while declining skips it
                    // and posts the same work refresh event that a denied request would.
                    if (which == DialogAction.POSITIVE) {
                        requestPermission();
                    } else if (which == DialogAction.NEGATIVE) {
                        EventBus.getDefault().post(new Event.work().new refresh());
                    }
                })
                .show();
    }
}
