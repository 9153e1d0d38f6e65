/*
 * Shows one worker's resume in detail. The id from the launching intent decides whether to fetch
 * the logged-in user's own resume or a resume by id, and setInfo fills the bound views from the
 * result. setInfo also stores the entity, and the share, call and edit actions all read that
 * stored entity, so they act on whatever was loaded last. A resume refresh event posted on
 * EventBus repeats the fetch; the activity is registered from doCreate until onDestroy. Calling a
 * resume requests the dial permission and also reports the call to the server through PostTel.
 */
package com.dalsaren.module.work.activity.resume;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.my.activity.MyFrag;
import com.dalsaren.module.work.WorkUtils.WorkHelper;
import com.dalsaren.module.work.bean.ResumeDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.bumptech.glide.Glide;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResumeDtlAct extends BaseActivity {
    @BindView(R.id.top_img_right)                                   ImageView      topRightImg;
    @BindView(R.id.top_txt)                                         TextView       topTitle;
    @BindView(R.id.resume_dtl_skill_type)                           GridLayout     skillTypeLayout;
    @BindView(R.id.resume_dtl_img)                                          ImageView headImg;
    @BindView(R.id.resume_dtl_name)                                         TextView    nameTv;
    @BindView(R.id.resume_dtl_area)                                         TextView    areaTv;
    @BindView(R.id.resume_dtl_sex)                                          TextView    sexTv;
    @BindView(R.id.resume_dtl_age)                                          TextView    ageTv;
    @BindView(R.id.resume_dtl_salary)                                         TextView salaryTv;
    @BindView(R.id.resume_dtl_work_period)                                  TextView    periodTv;
    @BindView(R.id.resume_dtl_work_area)                                    TextView    workAreaTv;
    @BindView(R.id.resume_dtl_act_work_cont)                                TextView    workContTv;
    @BindView(R.id.resume_dtl_skill)                                                TextView skillTv;
    @BindView(R.id.resume_dtl_tag)                                          TagContainerLayout evaluateTag;
    @BindView(R.id.resume_dtl_certificate)                                  TextView    certificateTv;
    @BindView(R.id.resume_dtl_act_work_evaluate)                            TextView    evaluateTv;
    @BindView(R.id.resume_dtl_act_opt_layout)                               LinearLayout btnLayout;
    @BindView(R.id.resume_dtl_btn1)                                   Button telBtn;
    @BindView(R.id.resume_dtl_btn2)                                   Button updateBtnTv;

    /**
     * Starts as an empty entity so the click handlers have an object before the first fetch
     * returns; setInfo replaces it on every successful response.
     */
    private ResumeDtlEntity resumeDtlEntity = new ResumeDtlEntity();
    /**
     * 0 selects the current user's own resume in getDtlEntity; after a load it holds the entity's
     * id, so later refreshes fetch by that id.
     */
    private Long            resumeId;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // A missing "id" extra yields 0, which getDtlEntity maps to the own-resume request.
        resumeId = getIntent().getLongExtra("id",0);
        topTitle.setText("薪农人信息");
        topRightImg.setImageResource(R.mipmap.share_black_44);

        getDtlEntity();

        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown so no later refresh event calls getDtlEntity on a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because the fetched result updates views; any resumeRefresh event
     * reloads with the current resumeId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.work.resumeRefresh refresh) {
        getDtlEntity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.resume_dtl_act;
    }

    @OnClick({R.id.top_img_back, R.id.top_img_right, R.id.resume_dtl_btn1, R.id.resume_dtl_btn2})
    public void onClick(View view) {
        // Drops a click that LimitFastClick reports as too quick, on top of the debouncing done by
        // the click listeners themselves.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                final WXShareDialog dialog = new WXShareDialog();
                // The chosen platform is mapped through WXUtils.getTarget; title, description and
                // link all come from the currently loaded entity, and the link is built from its
                // id.
                dialog.create(context,false, new WXShareDialog.DialogPick() {
                    @Override
                    public void selected(int platform) {
                        WXshareAnalysis analysis=new WXshareAnalysis();
                        analysis.setTitle(resumeDtlEntity.getName());
                        analysis.setDesc(resumeDtlEntity.getSkill());
                        analysis.setUrl(URLConstant.getResumeDtlShareUrl(String.valueOf(resumeDtlEntity.getId())));
                        analysis.setType(WXUtils.getTarget(platform));
                        analysis.setShareWhat(3);
                        WXUtils.shareWeb(context,analysis);
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragManager(), "");
                break;
            case R.id.resume_dtl_btn1:
                // The checks run in order: a number must exist, the user must be logged in, and
                // the user must be certified before any dial attempt.
                if (TextUtils.isEmpty(resumeDtlEntity.getTel())) {
                    AbToastUtil.showToast(context, "号码是空的！");
                    break;
                }

                if (!HomeActHelper.userInfoEntity.isLogin()) {
                    intentLogin();
                    return;
                }

                // Uncertified users get a dialog asking for company certification first. The
                // positive button, labelled cancel, only dismisses; the negative button, labelled
                // certify, dismisses and opens the company certification screen.
                if (!HomeActHelper.userInfoEntity.isCertification()) {
                    new MaterialDialog.Builder(context)
                            .content("请先进行企业认证")
                            .positiveText("取消")
                            .negativeText("认证")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (which == DialogAction.POSITIVE) {
                                        dialog.dismiss();
                                    }
                                    else if (which == DialogAction.NEGATIVE) {
                                        dialog.dismiss();
                                        //去认证
                                        MyFrag.IntentMycompany(context);
                                    }
                                }
                            }).show();
                    break;
                }
                // The dial intent is sent only if CALL_PHONE is granted; a denial shows a toast
                // asking the user to turn the permission on.
                RxPermissions permissions = new RxPermissions(activity);
                permissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + resumeDtlEntity.getTel())));
                            }
                            else {
                                AbToastUtil.showToast(context, "拨打电话需要您打开电话权限");
                            }
                        });
                // Called right after subscribing and regardless of the permission answer, so the
                // call attempt for this resume id is reported either way.
                PostTel();
                break;
            case R.id.resume_dtl_btn2:
                // Opens the edit screen with the loaded entity under "intent_content"; this button
                // is visible only for the user's own resume.
                Intent intent = new Intent(context, ResumePostAct.class);
                intent.putExtra("intent_content", resumeDtlEntity);
                startActivity(intent);
                break;
        }
    }

    /**
     * Ignores a null entity and leaves the previous content on screen. Otherwise it replaces the
     * stored entity and resumeId. It then shows edit or call by comparing the resume's user id
     * with the logged-in user's id, and writes each field into its view.
     */
    public void setInfo(ResumeDtlEntity entity) {
        if (entity == null) {
            return;
        }
        resumeDtlEntity = entity;
        resumeId = entity.getId();
        if (resumeDtlEntity.getUserId().equals(HomeActHelper.userInfoEntity.getId())) {
            //自己的简历可以修改
            updateBtnTv.setVisibility(View.VISIBLE);
            telBtn.setVisibility(View.GONE);
        }
        else {
            updateBtnTv.setVisibility(View.GONE);
            telBtn.setVisibility(View.VISIBLE);
        }

        // The head image is loaded through the small-picture URL with a circular head option.
        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(entity.getLogo()))
                .apply(GlideUtils.HeadCircleOpt())
                .into(headImg);
        // Cleared first so a refresh does not append a second set of skill chips.
        skillTypeLayout.removeAllViews();
        for (String skills : entity.getSkillTypes()) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.resume_dtl_skilltype_item, null);
            textView.setText(skills);
            // The chip is inflated without a parent, so it only gets GridLayout layout params once
            // it is added; the cast and the margin must come after addView.
            skillTypeLayout.addView(textView);
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMarginEnd((int) AbViewUtil.dip2px(context, 8));
        }
        nameTv.setText(entity.getName());
        // City and area names are joined with no separator.
        areaTv.setText(entity.getCityName() + entity.getAreaName());
        // The sex code is used as an index into WorkHelper.sexNameList, so it must lie within that
        // list's range.
        sexTv.setText(WorkHelper.sexNameList.get(entity.getSex()));
        ageTv.setText(String.valueOf(entity.getAge()));
        salaryTv.setText(entity.getSalary());
        periodTv.setText("期望工作周期：" + entity.getWorkCycle());
        workAreaTv.setText("期望工作区域：" + entity.getWorkAreaItem());
        workContTv.setText(entity.getWorkContent());
        skillTv.setText("技能：" + entity.getSkill());
        // An empty certificate hides the line instead of showing the bare label.
        if (TextUtils.isEmpty(entity.getCertificate())) {
            certificateTv.setVisibility(View.GONE);
        }
        else {
            certificateTv.setVisibility(View.VISIBLE);
            certificateTv.setText("证书：" + entity.getCertificate());
        }
        evaluateTv.setText(entity.getPersonalEvaluate());
        // With no personal tags the tag container is hidden; otherwise the new tags replace what
        // it showed before.
        if (entity.getPersonalTags().isEmpty()) {
            evaluateTag.setVisibility(View.GONE);
        }
        else {
            evaluateTag.setVisibility(View.VISIBLE);
            evaluateTag.setTags(entity.getPersonalTags());
        }

    }

    /**
     * Chooses the request by resumeId: 0 asks for the logged-in user's own resume, and any other
     * value asks for that resume. The request runs on the io scheduler, delivers on the main
     * thread and is tied to this activity's lifecycle through RxLife. Success goes to setInfo, and
     * a failure shows its message. A token failure shows its message and sends the user to login.
     */
    private void getDtlEntity() {
        Observable<TaskBean> call;
        if (resumeId == 0) {
            //获取当前登录人简历详情
            call = NetTask.SharedInstance().create(HttpApi.Work.class).resumeOwn();
        }
        else {
            call = NetTask.SharedInstance().create(HttpApi.Work.class).resumeDtl(resumeId);
        }
        call
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(
                        new HttpObserver<ResumeDtlEntity, TaskBean>(context, true, ResumeDtlEntity.class) {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onSuccess(ResumeDtlEntity entity) {
                                setInfo(entity);
                            }

                            @Override
                            public void onFault(HttpThrowable throwable) {
                                AbToastUtil.showToast(context, throwable.message);
                            }

                            @Override
                            public void onTokenFail(String errorMessage) {
                                AbToastUtil.showToast(context, errorMessage);
                                intentLogin();
                            }
                        });
    }

    /**
     * Posts the call record for the loaded resume's id, using the same threading and lifecycle
     * binding as getDtlEntity. No callback acts on the outcome, so a failure passes unnoticed.
     */
    private void PostTel() {
        NetTask.SharedInstance().create(HttpApi.Work.class).resumeTelPost(resumeDtlEntity.getId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(
                        new HttpObserver<String, TaskBean>(context, String.class) {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onFault(HttpThrowable throwable) {
                            }

                            @Override
                            public void onTokenFail(String errorMessage) {
                            }
                        });
    }
}
