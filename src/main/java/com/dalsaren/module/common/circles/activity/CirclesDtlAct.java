/*
 * Shows one circle post and its paged comment list. The post id and two display flags come from
 * the launching intent. doCreate starts two requests: getInfo fills the header views through
 * setDtlInfo, and getComment fills commentEntities a page at a time. The pageTemp and curCount
 * counters are shared by load, refresh, getComment and onLoadMoreRequested. EventBus events
 * refresh the screen after a reply or close it after a post. Taps on the avatar, on comment items
 * and on the top buttons open chat, comment, edit, photo and report screens; most of these first
 * require a logged-in user.
 */
package com.dalsaren.module.common.circles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.component.ActStateCallback.LoadingCallback;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.jchat.JMUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.circles.CirclesHelper;
import com.dalsaren.module.common.circles.activity.post.CirclesPostAct;
import com.dalsaren.module.common.circles.adapter.CirclesCommentAdapter;
import com.dalsaren.module.common.circles.adapter.CirclesImgAdapter;
import com.dalsaren.module.common.circles.bean.CirclesCommentEntity;
import com.dalsaren.module.common.circles.bean.CirclesListEntity;
import com.dalsaren.module.common.circles.dialog.CirclesDtlActionDialog;
import com.dalsaren.module.common.circles.dialog.CirclesDtlReportDialog;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvodex.view.TopFloatScrollView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbDateUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the comment adapter's load-more listener, so scrolling to the end of commentRv calls
 * onLoadMoreRequested.
 */
public class CirclesDtlAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.circles_dtl_avatar)
    ImageView avatarImg;
    @BindView(R.id.circles_dtl_name_tv)
    TextView nameTv;
    @BindView(R.id.circles_dtl_date_tv)
    TextView dateTv;
    @BindView(R.id.circles_dtl_tag_img)
    ImageView tagImg;
    @BindView(R.id.circles_dtl_loc_tv)
    TextView locTv;

    @BindView(R.id.circles_dtl_title_tv)
    TextView titleTv;
    @BindView(R.id.circles_dtl_cont_tv)
    TextView contTv;
    @BindView(R.id.circles_dtl_nine_rv)
    RecyclerView nineRv;
    @BindView(R.id.circles_dtl_reply_tv)
    TextView replyTv;
    @BindView(R.id.circles_dtl_label_tv)
    TextView labelTv;
    @BindView(R.id.circles_dtl_comment_cnt_tv)
    TextView cntTv;
    @BindView(R.id.circles_dtl_comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.circles_dtl_topfloat)
    TopFloatScrollView floatScrollView;
    @BindView(R.id.circles_dtl_comment_tv)
    TextView inputCommentTv;
    @BindView(R.id.top_img_right)
    ImageView topRightImg;
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.circles_dtl_comment_update_tv)
    TextView updateTv;
    @BindView(R.id.top_layout_4)
    RelativeLayout TopLayout;
    @BindView(R.id.circles_dtl_comment_nodata)
    TextView noDataTv;

    /**
     * Post id from the "id" extra, or 0 when the extra is absent; it is used for both the detail
     * and comment requests and passed on to the comment screen.
     */
    private int id;

    /**
     * Starts as an empty entity so the image adapter, the action dialog and the avatar check have
     * an object before the detail response arrives; getInfo replaces it on success.
     */
    private CirclesListEntity circlesListEntity = new CirclesListEntity();

    private CirclesImgAdapter imgAdapter;

    /**
     * Flattened list of comments and their replies handed to the comment adapter; getComment
     * clears it on page 1 and appends later pages, and click handlers index it by adapter
     * position.
     */
    ArrayList<CirclesCommentEntity> commentEntities = new ArrayList<>();
    CirclesCommentAdapter commentAdapter;

    /**
     * Read from "intent_content"; when true, every successful detail load scrolls the view down to
     * the comment count header.
     */
    private boolean toComment = false;
    /**
     * Read from "intent_content1"; when true, initView shows the edit button in place of the
     * comment input.
     */
    private boolean isMyListToDtl = false;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // Both flags default to false, so a plain launch shows the comment input and does not
        // auto-scroll.
        id = getIntent().getIntExtra("id", 0);
        toComment = getIntent().getBooleanExtra("intent_content", false);
        isMyListToDtl = getIntent().getBooleanExtra("intent_content1", false);

        initView();

        // Both requests start before mBaseLoadService is assigned below, but their results are
        // observed on the main-thread scheduler, so they arrive after doCreate returns and the
        // service is set by then.
        getInfo();
        getComment();

        // The loading layer covers floatScrollView until getInfo succeeds; the reload listener is
        // empty, so tapping that layer does nothing.
        mBaseLoadService = LoadSir.getDefault().register(floatScrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        mBaseLoadService.showCallback(LoadingCallback.class);
        // The isRegistered check avoids the exception EventBus throws on a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registration in doCreate, so no further events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a reply event posted before this screen registered is
     * delivered right at registration. It triggers a second detail and comment fetch on top of the
     * ones doCreate started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.Circles.reply reply) {
        getInfo();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event.Circles.post post) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.circles_dtl_act;
    }


    @OnClick({R.id.circles_dtl_avatar, R.id.circles_dtl_comment_tv, R.id.top_img_back, R.id.circles_dtl_comment_update_tv, R.id.top_img_right})
    public void onClick(View view) {
        // LimitFastClick drops rapid repeat taps so one double tap cannot open two screens.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.circles_dtl_avatar://点击头像
                if (!HomeActHelper.userInfoEntity.isLogin()) {
                    intentLogin();
                    return;
                }
                // The post's IM account is compared with "PROD_" plus the logged-in user's phone
                // number; when they match, the tap does nothing, so users cannot open a chat with
                // themselves.
                if (("PROD_" + HomeActHelper.userInfoEntity.getTel()).equals(circlesListEntity.getImAccount())) {
                    return;
                }

                JMUtils.startExpertChatting(context, circlesListEntity.getImAccount());

                break;
            case R.id.circles_dtl_comment_tv: {//弹出评论框
                if (!HomeActHelper.userInfoEntity.isLogin()) {
                    intentLogin();
                    return;
                }
                Intent intent = new Intent(context, CirclesCommentAct.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            }
            case R.id.circles_dtl_comment_update_tv: {//编辑动态
                Intent intent = new Intent(context, CirclesPostAct.class);
                intent.putExtra("id", circlesListEntity.getId());
                // The edit screen receives the post id and a form built from the loaded entity; if
                // the detail has not arrived yet, both come from the empty initial entity.
                intent.putExtra("intent_content", CirclesHelper.tranformCirclesPostForm(circlesListEntity));
                startActivity(intent);
                break;
            }
            case R.id.top_img_right:
                CirclesDtlActionDialog dlg = new CirclesDtlActionDialog();
                // The action dialog gets whatever circlesListEntity holds at tap time.
                dlg.create(context, circlesListEntity);
                dlg.show(((BaseActivity) context).getFragManager(), "");
                break;

        }
    }

    private void initView() {
        toptxt.setText("动态详情");
        // The two modes are exclusive: a user coming from their own list can edit but not comment
        // here.
        if (isMyListToDtl) {
            updateTv.setVisibility(View.VISIBLE);
            inputCommentTv.setVisibility(View.GONE);
        } else {
            updateTv.setVisibility(View.GONE);
            inputCommentTv.setVisibility(View.VISIBLE);
        }


        floatScrollView.setOnScrollListener(new TopFloatScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int t) {
            }
        });

        // Built from the empty entity's image list; setDtlInfo swaps in the real list once the
        // detail loads.
        imgAdapter = new CirclesImgAdapter(context, circlesListEntity.getImageList());
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (LimitFastClick.isFastClick()) return;
                Intent intent = new Intent(activity, PhotoAct.class);
                // Opens the photo screen with the small-size URL of the tapped image, taken from
                // the current entity by position.
                intent.putExtra("intent_content", URLConstant.getPicSmallUrl(circlesListEntity.getImageList().get(position)));
                activity.startActivity(intent);
            }
        });

        nineRv.setHasFixedSize(true);
        nineRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Images are stacked vertically with a 5 dp gap converted to pixels; comments below use a
        // 1 px divider.
        nineRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(context.getResources().getColor(R.color.ali_bg_gray_10)).size((int) AbViewUtil.dip2px(context, 5)).build());
        nineRv.setAdapter(imgAdapter);


        commentAdapter = new CirclesCommentAdapter(context, commentEntities);
        commentAdapter.setOnLoadMoreListener(this, commentRv);
        commentAdapter.setHasStableIds(true);
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (LimitFastClick.isFastClick()) return;
                // Every child tap needs a login, so the avatar, reply and action cases below all
                // run only for a logged-in user.
                if (!HomeActHelper.userInfoEntity.isLogin()) {
                    intentLogin();
                    return;
                }
                switch (view.getId()) {
                    case R.id.circles_comment_icon:
                        if (!HomeActHelper.userInfoEntity.isLogin()) {
                            intentLogin();
                            return;
                        }
                        if (("PROD_" + HomeActHelper.userInfoEntity.getTel()).equals(commentEntities.get(position).getImAccount())) {
                            return;
                        }

                        JMUtils.startExpertChatting(context, commentEntities.get(position).getImAccount());
                        break;
                    case R.id.circles_comment_reply:
                        Intent intent = new Intent(context, CirclesCommentAct.class);
                        intent.putExtra("id", id);
                        // Passing the comment's id as "intent_content" along with the post id
                        // makes the comment screen a reply to that comment instead of to the post.
                        intent.putExtra("intent_content", commentEntities.get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.circles_comment_action:
                        new MaterialDialog.Builder(context)
                                .items("举报")
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        CirclesDtlReportDialog dlg = new CirclesDtlReportDialog();
                                        // The report dialog receives the comment id and the fixed
                                        // type value 3.
                                        dlg.create(context, commentEntities.get(position).getId(), 3);
                                        dlg.show(((BaseActivity) context).getFragManager(), "");
                                    }
                                })
                                .show();
                        break;
                }
            }
        });

        commentRv.setHasFixedSize(true);
        commentRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commentRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(context.getResources().getColor(R.color.ali_bg_gray_10)).size(1).build());
        commentRv.setAdapter(commentAdapter);

    }

    @Override
    public void onLoadMoreRequested() {
        commentRv.post(new Runnable() {
            @Override
            public void run() {
                if (curCount >= commentAdapter.getData().size()) {
                    commentAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        load();
                        curCount = commentAdapter.getData().size();
                        commentAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        commentAdapter.loadMoreFail();
                    }
                }
            }
        });
    }


    /**
     * Fills the header views from a loaded entity and hands its image list to imgAdapter; getInfo
     * calls it on each successful load.
     */
    public void setDtlInfo(CirclesListEntity entity) {
        nameTv.setText(entity.getNickname());
        dateTv.setText(AbDateUtil.formatDateStr2Desc(entity.getCreateTime()));
        titleTv.setText(entity.getTitle());
        contTv.setText(entity.getContent());
        replyTv.setText(entity.getReadNumber() + "次浏览");
        labelTv.setText(entity.getTopicName());
        cntTv.setText("评论（" + entity.getCommentNumber() + "）");
        locTv.setText(entity.getLocation());

        // Avatar and tag icon load as thumbnail URLs with the shared Glide options.
        Glide.with(context).load(URLConstant.getPicThumbUrl(entity.getLogo())).apply(GlideUtils.NormalOpt()).into(avatarImg);
        Glide.with(context).load(URLConstant.getPicThumbUrl(entity.getTag())).apply(GlideUtils.NormalOpt()).into(tagImg);

        imgAdapter.setNewData(entity.getImageList());
        imgAdapter.notifyDataSetChanged();

        if (toComment) {
            // The one-second delay gives the header and images time to lay out before the scroll
            // target is measured.
            floatScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolls so the comment count sits just under the top bar: with
                    // cntTv.getTop() of 900 and TopLayout.getBottom() of 120, the view scrolls to
                    // y = 780.
                    floatScrollView.smoothScrollTo(0, cntTv.getTop() - TopLayout.getBottom());
                }
            }, 1000);

        }
    }

    /**
     * Moves to the next page before fetching; if that page fails, getComment's fault handler steps
     * pageTemp back.
     */
    private void load() {
        pageTemp++;
        getComment();
    }

    /**
     * Resetting both counters means the next getComment response clears the list, and load-more
     * starts its count again from zero.
     */
    private void refresh() {
        pageTemp = 1;
        curCount = 0;
        getComment();
    }


    /**
     * Loads the post detail; the RxLife binding ties the request to this activity's lifecycle.
     */
    public void getInfo() {

        NetTask.SharedInstance().create(HttpApi.Circles.class)
                .detail(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<CirclesListEntity, TaskBean>(context, CirclesListEntity.class) {
                    @Override
                    public void onSuccess(CirclesListEntity entity) {
                        // The entity is stored before display so that click handlers and the edit
                        // and action dialogs use the fresh data.
                        circlesListEntity = entity;
                        setDtlInfo(entity);
                        mBaseLoadService.showSuccess();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        // The screen closes on a detail error, since it has nothing to show
                        // without the post.
                        finish();
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        intentLogin();
                    }
                });
    }


    /**
     * Flattens each top-level comment followed by its children, tagging parents with type 1 and
     * children with type 2. For example, comment A with replies A1 and A2, followed by comment B
     * with none, becomes [A(1), A1(2), A2(2), B(1)]. The items are tagged in place and then added
     * to a new list.
     */
    final ArrayList<CirclesCommentEntity> convertData(List<CirclesCommentEntity> data) {
        ArrayList<CirclesCommentEntity> list = new ArrayList<>();
        for (CirclesCommentEntity item : data) {
            item.set_type(1);
            list.add(item);

            for (CirclesCommentEntity child : item.getChildren()) {
                child.set_type(2);
                list.add(child);
            }
        }
        return list;
    }


    /**
     * Requests page pageTemp of 10 top-level comments; the flattened list can be longer because
     * replies are inlined.
     */
    private void getComment() {
        NetTask.SharedInstance().create(HttpApi.Circles.class)
                .commentList(id, pageTemp, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<CirclesCommentEntity>, TaskBean>(context, CirclesCommentEntity.class) {
                    @Override
                    public void onSuccess(List<CirclesCommentEntity> entity) {
                        // Page 1 replaces rather than appends, which is how refresh clears the old
                        // comments before new ones are shown.
                        if (pageTemp == 1) {
                            commentEntities.clear();
                            commentAdapter.notifyDataSetChanged();
                        }
                        // An empty page ends load-more without changing the list.
                        if (entity.size() == 0) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentEntities.addAll(convertData(entity));
                            commentAdapter.notifyDataSetChanged();
                            commentAdapter.loadMoreComplete();

                        }
                        // After every response, either the empty-state text or the list is shown,
                        // depending on whether any comments remain.
                        if (commentEntities.size() > 0) {
                            noDataTv.setVisibility(View.GONE);
                            commentRv.setVisibility(View.VISIBLE);
                        } else {
                            noDataTv.setVisibility(View.VISIBLE);
                            commentRv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        // A failed page 1 only shows the toast. A failed later page steps back,
                        // for example from 3 to 2, so the next load requests page 3 again; it also
                        // resets curCount and marks the adapter's load as failed.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            commentAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        intentLogin();
                    }
                });
    }


}
