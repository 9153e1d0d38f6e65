/*
 * Screen that loads invite information once and lets the user open an invite record panel, a rule
 * panel or a WeChat share dialog. doCreate reads a nickname and numeric id from the launching
 * intent, then getTask fetches an InviteEntity, caches it in inviteEntity and loads its invite
 * image. onClick builds the panels and the share content from that cached entity; before the
 * request succeeds it is null, so panels open without arguments and the share dialog just closes.
 * Panels are added as fragments over invite_act_layout and remove themselves when their back
 * button is tapped.
 */
package com.dalsaren.module.home.my.activity.invite;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseActivity;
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
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀友有礼
 */
public class InviteAct extends BaseActivity {

    @BindView(R.id.top_txt_right)
    TextView topRightTv;
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.invite_img)
    ImageView inviteImg;
    /**
     * Intent extra id, 0 when absent; it ends up in the shared invite URL.
     */
    private int id;
    /**
     * Prefix of the share title; if the extra is missing the title starts with the text null.
     */
    private String nikeName;
    /**
     * Null until getTask succeeds, and stays null after a failed request.
     */
    private InviteEntity inviteEntity;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("邀友有礼");
        topRightTv.setText("邀请记录");

        nikeName = getIntent().getStringExtra("intent_content");
        id = getIntent().getIntExtra("id", 0);

        getTask();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Besides this fast-click check, the binding wraps each listener in a debouncing listener.
     */
    @OnClick({R.id.top_img_back, R.id.invite_act_tv, R.id.invite_act_rule_tv,R.id.invite_img,R.id.top_txt_right})
    public void onClick(View view) {

        //防止重复点击
        if (LimitFastClick.isFastClick()) return;

        // A transaction is started for every click, but only the two panel cases commit it.
        FragmentTransaction transaction = getFragManager().beginTransaction();
        // A click on invite_img reaches this method but matches no case, so it does nothing.
        switch (view.getId()) {
            case R.id.top_txt_right:
                InviteCntFrag inviteCntFrag =new InviteCntFrag();
                if (inviteEntity!=null){
                    Bundle bundle = new Bundle();
                    // The ints are stored boxed through putSerializable; InviteCntFrag reads them
                    // back with getInt, which accepts the boxed Integer.
                    bundle.putSerializable("intent_content1", inviteEntity.getInviteCnt());
                    bundle.putSerializable("intent_content2", inviteEntity.getPointCnt());
                    inviteCntFrag.setArguments(bundle);
                }
                // Each click adds a new panel instance on top of invite_act_layout.
                transaction.add(R.id.invite_act_layout, inviteCntFrag);
                // commitAllowingStateLoss lets the commit go through even after the activity saved
                // its state, at the cost of the panel being lost if the activity is recreated.
                transaction.show(inviteCntFrag).commitAllowingStateLoss();
                break;
            case R.id.top_img_back:
                finish();
                break;
            case R.id.invite_act_rule_tv:
                InviteRuleFrag inviteRuleFrag=new InviteRuleFrag();
                if (inviteEntity!=null){
                    Bundle bundle = new Bundle();
                    // A null rule reaches InviteRuleFrag as null and is shown there as the text
                    // null.
                    bundle.putString("intent_content", inviteEntity.getRule());
                    inviteRuleFrag.setArguments(bundle);
                }
                transaction.add(R.id.invite_act_layout, inviteRuleFrag);
                transaction.show(inviteRuleFrag).commitAllowingStateLoss();
                break;
            case R.id.invite_act_tv: {
                //微信好友分享
                WXShareDialog dialog = new WXShareDialog();
                dialog.create(context, false, new WXShareDialog.DialogPick() {
                    @Override
                    public void selected(int target) {
                        // Without the invite data there is no image or link to share, so the
                        // dialog simply closes.
                        if (inviteEntity == null) {
                            dialog.dismiss();
                            return;
                        }
                        WXshareAnalysis content = new WXshareAnalysis();
                        content.setTitle(nikeName+"邀请你领取品牌设计新人大礼包");
                        content.setDesc("LOGO设计，包装设计，海报设计，企业简介，名片设计等各种品牌服务应有尽有。");
                        // Both the picture URL and the invite link are built by URLConstant from
                        // the cached share image and the intent id.
                        content.setPicUrl(URLConstant.getPicShareUrl(inviteEntity.getShareImage()));
                        content.setUrl(URLConstant.getInviteShareUrl(String.valueOf(id)));
                        // The choice made in the dialog is mapped by WXUtils.getTarget to the
                        // share type.
                        content.setType(WXUtils.getTarget(target));
                        content.setShareWhat(3);
                        WXUtils.shareWeb(context, content);
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragManager(), "");
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.invite_act;
    }


    /**
     * 获取邀请信息
     */
    private void getTask() {

        NetTask.SharedInstance().create(HttpApi.Invite.class)
                .info()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<InviteEntity, TaskBean>(context,true,InviteEntity.class) {

                    @Override
                    public void onSuccess(InviteEntity entity) {
                        inviteEntity=entity;

                        // Loading through the application context means the image request is not
                        // tied to this activity's lifecycle.
                        Glide.with((Context) context.getApplicationContext())
                                .load(URLConstant.getPicUrl(entity.getInviteImage()))
                                .apply(GlideUtils.PhotoOpt())
                                .into(inviteImg);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // On failure only a toast is shown; inviteEntity keeps its earlier value.
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String call) {

                    }
                });
    }



}
