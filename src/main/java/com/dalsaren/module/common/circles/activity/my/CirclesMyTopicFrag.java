/*
 * Shows the user's own posts as a paged list inside CirclesMyAct, ten rows per page. It reloads
 * from page 1 whenever an Event.Circles.post arrives on the EventBus. refresh and load set the
 * page counter and call doTask. doTask's callback replaces rows on page 1, appends later pages,
 * and closes the host's refresh spinner. Row children open the post in CirclesDtlAct in one of two
 * modes, or confirm and delete it, after which both tabs of the host reload. The host must be
 * CirclesMyAct, which supplies the refresh layout and the sibling fragment.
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
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.circles.activity.CirclesDtlAct;
import com.dalsaren.module.common.circles.adapter.CirclesListAdapter;
import com.dalsaren.module.common.circles.bean.CirclesListEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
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

/****
 * 我的动态列表
 */

public class CirclesMyTopicFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.list_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @BindView(R.id.list_rv)
    RecyclerView circlesRv;

    private CirclesListAdapter adapter;//列表适配器
    /**
     * The adapter holds this same list by reference, so rows change only by editing it and then
     * notifying the adapter.
     */
    private List<CirclesListEntity> entities = new ArrayList<>();//列表数据

    /**
     * Builds the list, starts the first page, then subscribes to events. isRegistered is checked
     * first because EventBus throws when the same subscriber registers twice.
     */
    @Override
    protected void doActivityCreated() {
        if (activity instanceof CirclesMyAct) {
            circlesMyAct = (CirclesMyAct) activity;
        }
        adapter = new CirclesListAdapter(context, entities, true);
        adapter.setOnLoadMoreListener(this, circlesRv);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        /****item下子控件点击事件*/
        adapter.setOnItemChildClickListener((a, v, position) -> {
            switch (v.getId()) {
                case R.id.circles_item_cont_layout:
                    // Fast repeated taps on the content area are ignored, so the detail screen is
                    // not opened twice.
                    if (LimitFastClick.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, CirclesDtlAct.class);
                    // A content tap opens the post with intent_content1, while a reply tap opens
                    // it with intent_content. CirclesDtlAct decides what each flag means.
                    intent.putExtra("id", entities.get(position).getId());
                    intent.putExtra("intent_content1", true);
                    startActivity(intent);
                    break;
                case R.id.circles_item_reply_img:
                case R.id.circles_item_reply_tv:
                    Intent intent1 = new Intent(context, CirclesDtlAct.class);
                    intent1.putExtra("id", entities.get(position).getId());
                    intent1.putExtra("intent_content", true);
                    startActivity(intent1);
                    break;
                case R.id.circles_item_del_img:
                    // The positive button cancels and the negative button deletes. The post id is
                    // read from the row at this position when delete is pressed.
                    new MaterialDialog.Builder(context)
                            .title("删除动态")
                            .positiveText("取消删除")
                            .negativeText("删除")
                            .onAny((dialog, which) -> {
                                if (which == DialogAction.POSITIVE) {
                                    dialog.dismiss();
                                } else if (which == DialogAction.NEGATIVE) {
                                    dialog.dismiss();
                                    //删除操作
                                    delTopic(entities.get(position).getId());
                                }
                            })
                            .show();
                    break;
            }
        });
        circlesRv.setHasFixedSize(true);
        circlesRv.setPadding(0, 0, 0, 0);
        circlesRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Places a 20 dp divider, converted to pixels, between posts.
        circlesRv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .color(context.getResources().getColor(R.color.ali_bg_gray_10))
                        .size((int) AbViewUtil.dip2px(context, 20))
                        .build()
        );
        circlesRv.setAdapter(adapter);
        //空视图
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无动态")
                .bindView(circlesRv);
        refresh();
        /*****注册订阅*/
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so refresh can touch the adapter directly. Each
     * Event.Circles.post reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event.Circles.post o) {
        refresh();
    }

    private CirclesMyAct circlesMyAct;

    /**
     * Called when load more.
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the same gate as the comments tab: curCount is the row count from when the last
        // page was requested, and no growth since means the end. Example: with 10 rows, curCount 0
        // and isErr true, page 2 is requested, curCount becomes 10, and the footer is reset before
        // the reply arrives. If that reply is empty, doTask calls loadMoreEnd. With isErr false, a
        // request only sets it and shows the failure footer.
        circlesRv.post(() -> {
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    load();
                    curCount = adapter.getData().size();
                    adapter.loadMoreComplete();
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
        // Requests page pageTemp with ten rows per page. Network work runs on the io pool and the
        // callbacks run on the main thread.
        NetTask.SharedInstance().create(HttpApi.Circles.class).myCirclesList(pageTemp,10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(CirclesMyTopicFrag.this))
                .subscribe(new HttpObserver<List<CirclesListEntity>, TaskBean>(context, CirclesListEntity.class) {
                    @Override
                    public void onSuccess(List<CirclesListEntity> entity) {
                        // Page 1 replaces the list and later pages append to it. An empty page
                        // ends load-more.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (entity.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(entity);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        // Each success closes the host's refresh spinner.
                        circlesMyAct.srl.finishRefresh();
                    }
                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                        circlesMyAct.srl.finishRefresh();
                        // Clearing curCount keeps the next load-more from being taken as the end.
                        // A failed page 1 keeps the rows already shown.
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
                        // On a token failure only the message is shown and the spinner closed;
                        // pageTemp and the footer are not changed.
                        AbToastUtil.showToast(context, msg);
                        circlesMyAct.srl.finishRefresh();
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
        // The page is advanced before the request. A failed request rolls it back, so the retry
        // asks for the same page.
        pageTemp++;
        doTask();
    }

    /****
     * 删除动态
     * @param topicId
     */
    public void delTopic(int topicId) {
        NetTask.SharedInstance().create(HttpApi.Circles.class).delTopic(topicId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(CirclesMyTopicFrag.this))
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    @Override
                    public void onSuccess(String entity) {
                        // Both tabs reload from page 1 through the host's public fields.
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
