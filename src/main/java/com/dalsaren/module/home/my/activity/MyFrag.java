/*
 * Fills the 我的 tab from the static user in HomeActHelper and keeps it in step with login state.
 * refresh is the one method that redraws the tab. It runs when the activity is created, on resume,
 * when the tab is shown again and on every sticky IsLogin event. For a logged-in user it also
 * requests the hint counts, which setHint turns into badges. onClick sends a logged-out user to
 * login, except for three entries. Logging out and a token failure both replace the shared user
 * with an empty one and then redraw.
 */
package com.dalsaren.module.home.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.component.xinge.XGUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.activity.BrandMyAct;
import com.dalsaren.module.common.circles.activity.my.CirclesMyAct;
import com.dalsaren.module.common.msg.activity.MsgAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.activity.addr.AddrListAct;
import com.dalsaren.module.home.my.activity.businessscale.BusiScopeAct;
import com.dalsaren.module.home.my.activity.collect.CollectListAct;
import com.dalsaren.module.home.my.activity.exp.activity.ExpDetailAct;
import com.dalsaren.module.home.my.activity.invite.InviteAct;
import com.dalsaren.module.home.my.bean.MyHintEntity;
import com.dalsaren.module.home.my.bean.OrderStatCntEntity;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.dalsaren.module.order.activity.OrderAct;
import com.dalsaren.module.order.activity.refund.BackOrderListAct;
import com.dalsaren.module.work.activity.work.WorkMyAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.utils.Guide.GuideShowUtil;
import com.rxjava.rxlife.RxLife;
import com.tencent.android.tpush.XGIOperateCallback;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "我的" tab: the logged-in user from HomeActHelper.userInfoEntity (or a login entry), the order,
 * message and profile hints of GET account, and the entries to the my screens. Every entry but
 * feedback, sharing and about needs a login.
 */
public class MyFrag extends BaseFragment {
    /**
     * MyFrag_ViewBinding writes these fields directly, so they cannot be private and must keep
     * names the binding uses.
     */
    @BindView(R.id.my_head_img) ImageView headImg;
    @BindView(R.id.my_name_tv) TextView nameTv;
    @BindView(R.id.my_cert_tv) TextView certTv;
    /**
     * One badge per order state. The first five open OrderAct on tabs 1 to 5, and the sixth opens
     * the refund list.
     */
    @BindView(R.id.my_order_tv_1) BGABadgeTextView unpaidTv;
    @BindView(R.id.my_order_tv_2) BGABadgeTextView acceptTv;
    @BindView(R.id.my_order_tv_3) BGABadgeTextView doingTv;
    @BindView(R.id.my_order_tv_4) BGABadgeTextView confirmTv;
    @BindView(R.id.my_order_tv_5) BGABadgeTextView commentTv;
    @BindView(R.id.my_order_tv_6) BGABadgeTextView refundTv;
    /**
     * setHint mirrors this count as a dot on HomeAct's tab icon.
     */
    @BindView(R.id.my_msg_tv) BGABadgeTextView msgTv;
    @BindView(R.id.my_info_tv) TextView infoTv;
    @BindView(R.id.my_scope_tv) TextView scopeTv;
    @BindView(R.id.my_company_tv) TextView companyTv;
    /**
     * Also the anchor view passed to GuideShowUtil when the tab is shown again.
     */
    @BindView(R.id.my_invite_layout) LinearLayout inviteLayout;
    @BindView(R.id.my_logout_tv) TextView logoutTv;

    /**
     * Opens the company certification form, a web page that knows the account by its token.
     */
    public static void IntentMycompany(Context context) {
        Intent intent = new Intent(context, WebviewAct.class);
        // The stored login token is built into the page URL. onClick calls this only after its
        // login check.
        intent.putExtra("intent_content", URLConstant.getCompanyShareUrl(SharedPreferenceUtil.getValue(context, AppConstants.TOKEN_SHARED_VALUE)));
        intent.putExtra("intent_title", "企业认证");
        context.startActivity(intent);
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_frag;
    }

    @Override
    protected void doActivityCreated() {
        // EventBus throws if the same object registers twice, hence the check. Registering also
        // delivers any IsLogin sticky event already posted, which calls refresh at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows whatever user is cached now, before getUserInfo answers.
        refresh();
        // The answer arrives as the sticky IsLogin event below.
        LoginAct.getUserInfo(context, true);
    }

    @Override
    protected void doResume() {
        // Redraws whenever the fragment returns to the front, so the shared user and fresh hint
        // counts are shown.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing and hiding this fragment does not resume it, so the redraw and the guide run
        // here when it becomes visible.
        if (hidden) {
            return;
        }
        refresh();
        GuideShowUtil.guideViewShowMyFrag(activity, mRealm, inviteLayout);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in doActivityCreated. Without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The event's contents are ignored because refresh reads the shared user. MAIN keeps the view
     * updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void isLogin(Event.Login.IsLogin isLogin) {
        refresh();
    }

    @OnClick({R.id.my_head_layout, R.id.my_order_all, R.id.my_order_tv_1, R.id.my_order_tv_2, R.id.my_order_tv_3,
            R.id.my_order_tv_4, R.id.my_order_tv_5, R.id.my_order_tv_6, R.id.my_msg_layout, R.id.my_info_layout,
            R.id.my_scope_layout, R.id.my_company_layout, R.id.my_brand_layout, R.id.my_work_layout, R.id.my_addr_layout,
            R.id.my_collect_layout, R.id.my_circles_layout, R.id.my_exp_layout, R.id.my_invite_layout,
            R.id.my_suggest_layout, R.id.my_share_layout, R.id.my_about_layout, R.id.my_logout_tv})
    public void onClick(View view) {
        // Ignored when LimitFastClick reports a fast click. This check is separate from Butter
        // Knife's debouncing listener.
        if (LimitFastClick.isFastClick()) return;
        // These three entries return before the login check, so they work for a logged-out user.
        switch (view.getId()) {
            case R.id.my_suggest_layout:
                startActivity(new Intent(context, SuggestAct.class));
                return;
            case R.id.my_share_layout:
                startActivity(new Intent(context, ShareNonglueAct.class));
                return;
            case R.id.my_about_layout:
                startActivity(new Intent(context, AboutMeAct.class));
                return;
        }
        UserInfoEntity user = HomeActHelper.userInfoEntity;
        // Every other id needs a login. A logged-out user is sent to login instead of to the
        // chosen screen.
        if (!user.isLogin()) {
            intentLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.my_head_layout:
            case R.id.my_info_layout:
                startActivity(new Intent(context, MyInfoAct.class));
                break;
            // OrderAct's "intent_content1" is its tab: 0 all, 1 unpaid, 2 to accept, 3 doing,
            // 4 to confirm, 5 to comment.
            case R.id.my_order_all:
                intentOrder(0);
                break;
            case R.id.my_order_tv_1:
                intentOrder(1);
                break;
            case R.id.my_order_tv_2:
                intentOrder(2);
                break;
            case R.id.my_order_tv_3:
                intentOrder(3);
                break;
            case R.id.my_order_tv_4:
                intentOrder(4);
                break;
            case R.id.my_order_tv_5:
                intentOrder(5);
                break;
            case R.id.my_order_tv_6:
                // The refund badge opens its own list rather than an OrderAct tab.
                startActivity(new Intent(context, BackOrderListAct.class));
                break;
            case R.id.my_msg_layout:
                startActivity(new Intent(context, MsgAct.class));
                break;
            case R.id.my_scope_layout:
                startActivity(new Intent(context, BusiScopeAct.class));
                break;
            case R.id.my_company_layout:
                IntentMycompany(context);
                break;
            case R.id.my_brand_layout:
                startActivity(new Intent(context, BrandMyAct.class));
                break;
            case R.id.my_work_layout:
                startActivity(new Intent(context, WorkMyAct.class));
                break;
            case R.id.my_addr_layout:
                startActivity(new Intent(context, AddrListAct.class));
                break;
            case R.id.my_collect_layout:
                startActivity(new Intent(context, CollectListAct.class));
                break;
            case R.id.my_circles_layout:
                startActivity(new Intent(context, CirclesMyAct.class));
                break;
            case R.id.my_exp_layout:
                startActivity(new Intent(context, ExpDetailAct.class));
                break;
            case R.id.my_invite_layout:
                Intent intent = new Intent(context, InviteAct.class);
                intent.putExtra("intent_content", user.getNickname());
                intent.putExtra("id", user.getId().intValue());
                startActivity(intent);
                break;
            case R.id.my_logout_tv:
                // logout runs only from the positive button; 取消 just closes the dialog.
                new MaterialDialog.Builder(context)
                        .content("确定退出登录吗？")
                        .positiveText("退出")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> logout())
                        .show();
                break;
        }
    }

    /**
     * Example: my_order_tv_3 calls intentOrder(3), which opens OrderAct on its doing tab.
     */
    private void intentOrder(int tab) {
        Intent intent = new Intent(context, OrderAct.class);
        intent.putExtra("intent_content1", tab);
        startActivity(intent);
    }

    /**
     * Shows the current user and, when logged in, asks for the hints.
     */
    private void refresh() {
        // HomeActHelper.userInfoEntity is static and shared. getHint's token failure and
        // clearLogin replace it with a new entity before calling refresh.
        UserInfoEntity user = HomeActHelper.userInfoEntity;
        if (user.isLogin()) {
            nameTv.setText(user.getNickname());
            certTv.setText(user.isCertification() ? "已认证企业" : "未认证企业");
            companyTv.setText(user.isCertification() ? "已认证" : "去认证");
            // Glide.with(this) ties the image load to this fragment's lifecycle. The logo path is
            // turned into a thumbnail URL first.
            Glide.with(this).load(URLConstant.getPicThumbUrl(user.getLogo())).apply(GlideUtils.HeadCircleOpt()).into(headImg);
            logoutTv.setVisibility(View.VISIBLE);
            // Every refresh sends a new request, so resume, unhide and each IsLogin event all
            // refetch the counts.
            getHint();
        } else {
            nameTv.setText("登录/注册");
            certTv.setText("登录后查看订单与收藏");
            companyTv.setText("");
            headImg.setImageResource(R.mipmap.avatar_default_86);
            logoutTv.setVisibility(View.GONE);
            // Resets the badges and the tab dot through setHint. infoTv and scopeTv are blanked
            // afterwards because setHint writes its fill-in prompts into them.
            setHint(new MyHintEntity());
            infoTv.setText("");
            scopeTv.setText("");
        }
    }

    private void getHint() {
        // Runs on the IO scheduler and returns to the main thread. RxLife.as(this) disposes the
        // request with the fragment's lifecycle, so the callbacks do not reach views that are
        // gone.
        NetTask.SharedInstance().create(HttpApi.Account.class)
                .getHint()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<MyHintEntity, TaskBean>(context, MyHintEntity.class) {
                    @Override
                    public void onSuccess(MyHintEntity entity) {
                        // A null body leaves the previous badges in place.
                        if (entity != null) setHint(entity);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String err) {
                        // The token has expired: show the user as logged out.
                        HomeActHelper.userInfoEntity = new UserInfoEntity();
                        // Unlike clearLogin, this leaves the stored token and the push account as
                        // they are. If a fresh UserInfoEntity reports logged out, this refresh
                        // takes the logged-out branch and sends no new request, so there is no
                        // loop.
                        refresh();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void setHint(MyHintEntity hint) {
        // Counts per order state come from a nested entity, and each goes to the badge of the
        // matching order entry.
        OrderStatCntEntity cnt = hint.getOrderStatusCount();
        badge(unpaidTv, cnt.getUnPaidOrderCnt());
        badge(acceptTv, cnt.getWaitAcceptOrderCnt());
        badge(doingTv, cnt.getDoingOrderCnt());
        badge(confirmTv, cnt.getWaitConfirmOrderCnt());
        badge(commentTv, cnt.getWaitCommentOrderCnt());
        badge(refundTv, cnt.getWaitHandleRefundCnt());
        badge(msgTv, hint.getInformationCount());
        // The tab icon shows a dot while messages are unread.
        if (hint.getInformationCount() > 0) {
            ((HomeAct) activity).threeImg.showCirclePointBadge();
        } else {
            ((HomeAct) activity).threeImg.hiddenBadge();
        }
        // Example: a region that is not filled in shows 请完善所在地区. A filled-in scale shows the text
        // from getOperating; otherwise the field shows 未填写.
        infoTv.setText(hint.isRegionFillIn() ? "" : "请完善所在地区");
        scopeTv.setText(hint.isOperatingScaleFillIn() ? hint.getOperating() : "未填写");
    }

    /**
     * Example: a count of 3 shows the text 3, while 0 or any negative count hides the badge.
     */
    private void badge(BGABadgeTextView view, int cnt) {
        if (cnt > 0) {
            view.showTextBadge(String.valueOf(cnt));
        } else {
            view.hiddenBadge();
        }
    }

    /**
     * Whatever the server answers, the token is dropped and the push account unbound.
     */
    private void logout() {
        NetTask.SharedInstance().create(HttpApi.Account.class).logout().enqueue(new Callback<String, TaskBean>(String.class) {
            @Override
            protected void onSuccess(String s) {
                clearLogin();
            }

            @Override
            protected void onFail(String msg) {
                clearLogin();
            }

            @Override
            protected void onTokenFail(String msg) {
                clearLogin();
            }
        });
    }

    private void clearLogin() {
        // The token and the shared user are cleared first so that the refresh at the end shows the
        // logged-out state.
        SharedPreferenceUtil.delete(context, AppConstants.TOKEN_SHARED_VALUE);
        HomeActHelper.userInfoEntity = new UserInfoEntity();
        // Removing the sticky IsLogin stops any subscriber that registers later, this fragment
        // included, from redrawing for a login that no longer holds.
        EventBus.getDefault().removeStickyEvent(Event.Login.IsLogin.class);
        // Both callbacks are empty, so the unbind result is ignored and does not hold up the
        // logout.
        XGUtils.delAccout(new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
        refresh();
        AbToastUtil.showToast(context, "已退出登录");
    }
}
