/*
 * Shows the signed-in user's comments as a paged list inside CirclesMyAct, ten rows per page.
 * refresh and load set the page counter kept in BaseFragment and then call doTask. doTask's
 * callback replaces the rows for page 1, appends them for later pages, and closes the host's
 * refresh spinner. Row children either open the commented topic in CirclesDtlAct or confirm and
 * delete the comment, after which both tabs of the host reload. The host must be CirclesMyAct,
 * because the callbacks reach the refresh layout and the sibling fragment through it.
 */
package com.dalsaren.module.common.circles.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.circles.activity.CirclesDtlAct;
import com.dalsaren.module.common.circles.adapter.CirclesMyCommentAdapter;
import com.dalsaren.module.common.circles.bean.CirclesMyCommentEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/****
 * 我的评论列表
 */

public class CirclesMyCommentFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.list_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @BindView(R.id.list_rv)
    RecyclerView commmentRv;//回复列表

    private CirclesMyCommentAdapter adapter;//列表适配器
    /**
     * The adapter holds this same list, so rows change by editing it in place and then notifying
     * the adapter; the reference is never replaced.
     */
    private List<CirclesMyCommentEntity> entities = new ArrayList<>();//列表数据

    /**
     * Sets up the adapter, click handlers, layout and empty view, then loads the first page.
     * circlesMyAct stays null if the host is any other activity.
     */
    @Override
    protected void doActivityCreated() {
        if (activity instanceof CirclesMyAct) {
            circlesMyAct = (CirclesMyAct) activity;
        }
        adapter = new CirclesMyCommentAdapter(context, entities);
        // The adapter raises load-more requests while this RecyclerView scrolls, and they arrive
        // in onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, commmentRv);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener((a, v, position) -> {
            if (LimitFastClick.isFastClick()) {

            }
        });
        adapter.setOnItemChildClickListener((a, v, position) -> {
            switch (v.getId()) {
               case R.id.circles_my_comment_topic_layout:
                    Intent intent = new Intent(context, CirclesDtlAct.class);
                    // The detail screen gets the id of the topic this comment belongs to, with the
                    // intent_content flag set.
                    intent.putExtra("id", entities.get(position).getFarmerTopic().getId());
                    intent.putExtra("intent_content", true);
                    startActivity(intent);
                    break;
                case R.id.circles_my_comment_del_img:
                    // The positive button cancels and the negative button deletes. The comment id
                    // is read from whatever row sits at this position at the moment delete is
                    // pressed.
                    new MaterialDialog.Builder(context)
                            .title("删除评论")
                            .positiveText("取消删除")
                            .negativeText("删除")
                            .onAny((dialog, which) -> {
                                if (which == DialogAction.POSITIVE) {
                                    dialog.dismiss();
                                } else if (which == DialogAction.NEGATIVE) {
                                    dialog.dismiss();
                                    //删除操作
                                    delComment(entities.get(position).getId());
                                }
                            })
                            .show();
                    break;
            }
        });
        commmentRv.setHasFixedSize(true);
        commmentRv.setPadding(0, 0, 0, 0);
        commmentRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commmentRv.setAdapter(adapter);
        //空视图
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无评论")
                .bindView(commmentRv);
        // The first page loads as soon as the view is ready, without waiting for a pull.
        refresh();
    }

    private CirclesMyAct circlesMyAct;

    /**
     * Called when load more.
     */
    @Override
    public void onLoadMoreRequested() {
        // Runs later through post. curCount holds the row count from when the previous page was
        // requested, so if no rows were added since, loading is ended. Example: after a first page
        // of 10 rows curCount is 0, so with isErr true page 2 is requested and curCount becomes
        // 10. A further request while still at 10 rows ends the list. While isErr is false, a
        // request only sets it and shows the load-more failure footer.
        commmentRv.post(() -> {
                if (curCount >= adapter.getData().size()) {
                    adapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        load();
                        curCount = adapter.getData().size();
                    } else {
                        isErr = true;
                        adapter.loadMoreFail();
                    }
                }
        });
    }

    /****
     * 我的列表
     */
    private void doTask() {
        // Requests page pageTemp with ten rows per page. The boolean passed to HttpObserver is
        // true only for the first page.
        NetTask.SharedInstance().create(HttpApi.Circles.class).myCommmentList(pageTemp,10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(CirclesMyCommentFrag.this))
                .subscribe(new HttpObserver<List<CirclesMyCommentEntity>, TaskBean>(context, pageTemp == 1, CirclesMyCommentEntity.class) {
                    @Override
                    public void onSuccess(List<CirclesMyCommentEntity> entity) {
                        // A page-1 result replaces the list, so a refresh does not stack copies of
                        // rows already shown.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page marks the end of the list. A non-empty page is appended
                        // and the footer is reset so more can load.
                        if (entity.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(entity);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        // Each success closes the host's refresh spinner, whether or not a pull
                        // started it.
                        circlesMyAct.srl.finishRefresh();
                    }
                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                        circlesMyAct.srl.finishRefresh();
                        // For a later page, the counter steps back so the next load asks for the
                        // same page again. curCount is cleared so onLoadMoreRequested does not
                        // treat the list as finished. A failed page 1 keeps the rows already
                        // shown.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onTokenFail(String msg) {
                        // A token failure is handled like a fault: the message is shown, the
                        // spinner is closed and a later page is rolled back.
                        AbToastUtil.showToast(context, msg);
                        circlesMyAct.srl.finishRefresh();
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /****
     * 刷新列表
     */
    public void refresh() {
        // Returns to the first page and clears curCount, so a load-more after the refresh is not
        // taken as the end of the list.
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    /****
     * 加载列表
     */
    public void load() {
        // Advances the page before the request; doTask steps it back if that page fails.
        pageTemp++;
        doTask();
    }

    /****
     * 删除评论
     * @param commentId
     */
    public void delComment(int commentId) {
        NetTask.SharedInstance().create(HttpApi.Circles.class).delComment(commentId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(CirclesMyCommentFrag.this))
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    @Override
                    public void onSuccess(String entity) {
                        // Both lists reload from page 1 through the host's public fields.
                        circlesMyAct.circlesFrag.refresh();
                        circlesMyAct.commentFrag.refresh();
                    }
                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                    }
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onTokenFail(String msg) {
                        // A token failure on delete calls intentLogin instead of showing a toast.
                        intentLogin();
                    }
                });
    }
}
