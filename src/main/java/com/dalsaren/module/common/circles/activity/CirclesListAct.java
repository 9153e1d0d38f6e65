/*
 * Shows the circles feed as a paged list filtered by a row of category tabs. On create it fetches
 * the categories, copies them into CirclesHelper.TYPE_LIST, shows them behind a leading '发现' tab
 * with a null id, and only then issues the first list request through refresh(). Tab clicks,
 * pull-to-refresh and reply or post events all go through refresh(), which resets paging and
 * raises taskSeq, while load-more goes through load(); both end in doTask(), whose callbacks drop
 * responses from a superseded refresh or page. The paging state pageTemp, curCount and isErr is
 * shared between doTask's callbacks and onLoadMoreRequested.
 */
package com.dalsaren.module.common.circles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.circles.CirclesHelper;
import com.dalsaren.module.common.circles.activity.post.CirclesPostAct;
import com.dalsaren.module.common.circles.adapter.CirclesListAdapter;
import com.dalsaren.module.common.circles.adapter.CirclesListTypeAdapter;
import com.dalsaren.module.common.circles.bean.CirclesListEntity;
import com.dalsaren.module.common.circles.bean.CirclesTypeEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

/**
 * -圈子主列表
 */
public class CirclesListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.top_txt_right)
    TextView topRightTxt;
    @BindView(R.id.circles_list_act_tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.circles_list_act_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.circles_list_act_rv)
    RecyclerView recyclerView;

    private CirclesListAdapter adapter;
    private List<CirclesListEntity> entities = new ArrayList<>();

    private CirclesListTypeAdapter tabAdapter;
    private List<CirclesTypeEntity> tabEntities = new ArrayList<>();
    /**
     * Category id sent with every list request; null at start and while the '发现' tab is selected.
     */
    private Integer id = null;
    /**
     * Bumped by refresh(); a list response from an earlier refresh is ignored.
     */
    private int taskSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.circles_list_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        toptxt.setText("农人圈");
        topRightTxt.setText("发布动态");
        topRightTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));

        srl.setOnRefreshListener((refreshLayout) -> {
            refresh();
        });

        tabAdapter = new CirclesListTypeAdapter(context, tabEntities);
        tabAdapter.setHasStableIds(true);
        // Ignores rapid repeat taps, then records the chosen category, marks only the tapped tab
        // as checked and reloads the first page for it.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (LimitFastClick.isFastClick()) {
                return;
            }

            id = tabEntities.get(position).getId();
            for (int i = 0; i < tabEntities.size(); i++) {
                if (i == position) {
                    tabEntities.get(i).setCheck(true);
                } else {
                    tabEntities.get(i).setCheck(false);
                }
            }
            tabAdapter.notifyDataSetChanged();
            refresh();
        });

        tabRv.setHasFixedSize(true);
        tabRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabRv.setAdapter(tabAdapter);

        adapter = new CirclesListAdapter(context, entities, false);
        // Ties load-more to recyclerView, so onLoadMoreRequested is called when the list reaches
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);

        // Opening a post from its content is debounced but the reply image and text are not; the
        // reply path also passes intent_content=true with the post id.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.circles_item_cont_layout: {
                    if (LimitFastClick.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, CirclesDtlAct.class);
                    intent.putExtra("id", entities.get(position).getId());
                    startActivity(intent);
                    break;
                }
                case R.id.circles_item_reply_img:
                case R.id.circles_item_reply_tv: {
                    Intent intent = new Intent(context, CirclesDtlAct.class);
                    intent.putExtra("id", entities.get(position).getId());
                    intent.putExtra("intent_content", true);
                    startActivity(intent);
                    break;
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Items are separated by a 20dp band; dip2px converts it to pixels for the screen density.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.ali_bg_gray_10))
                .size((int) AbViewUtil.dip2px(context, 20f)).build());
        recyclerView.setAdapter(adapter);

        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无").bindView(recyclerView);
        // The first list request waits for the tab response, because getTab's onSuccess is what
        // calls refresh().
        getTab();

        // EventBus throws when a subscriber registers twice, so the check avoids a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The reply event is sticky, so it is delivered even if it was posted before this activity
     * registered; removing it keeps it from being delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.Circles.reply replyEvent) {
        EventBus.getDefault().removeStickyEvent(replyEvent);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event.Circles.post postEvent) {
        refresh();
    }

    @OnClick({R.id.top_img_back, R.id.top_txt_right})
    public void onClick(View v) {
        if (LimitFastClick.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.top_img_back: {
                finish();
                break;
            }
            case R.id.top_txt_right: {
                // A null user id means no one is logged in, so posting sends the user to login
                // instead.
                if (HomeActHelper.userInfoEntity.getId() == null) {
                    activity.intentLogin();
                } else {
                    startActivity(new Intent(context, CirclesPostAct.class));
                }
                break;
            }
        }
    }

    /**
     * Returns a new list with a checked '发现' tab (null id) at index 0 ahead of the server
     * categories, leaving the input unchanged; three categories give four tabs, and tab position 1
     * maps to the first category.
     */
    private List<CirclesTypeEntity> getTabEntities(List<CirclesTypeEntity> list) {
        CirclesTypeEntity tabEntity = new CirclesTypeEntity();
        tabEntity.setCheck(true);
        tabEntity.setId(null);
        tabEntity.setName("发现");

        List<CirclesTypeEntity> entities = new ArrayList<>();
        entities.add(tabEntity);
        entities.addAll(list);
        return entities;
    }

    /**
     * 获取标签tab
     */
    private void getTab() {
        NetTask.SharedInstance()
                .create(HttpApi.Circles.class)
                .typeList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<CirclesTypeEntity>, TaskBean>(context, CirclesTypeEntity.class) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(List<CirclesTypeEntity> list) {
                        // TYPE_LIST receives only the server categories, without the '发现' tab, and
                        // is replaced rather than appended so a repeat fetch adds no duplicates.
                        CirclesHelper.TYPE_LIST.clear();
                        CirclesHelper.TYPE_LIST.addAll(list);
                        tabEntities.clear();
                        tabEntities.addAll(getTabEntities(list));
                        tabAdapter.notifyDataSetChanged();
                        refresh();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // On failure the tabs stay empty and no list request is made from here;
                        // pull-to-refresh still loads the list with the current id.
                        AbToastUtil.showToast(CirclesListAct.this.context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String message) {

                    }
                });
    }

    private void doTask() {
        // Snapshots the refresh generation and page so the callbacks can tell whether this
        // response is still the one the screen expects.
        final int seq = taskSeq;
        final int reqPage = pageTemp;
        NetTask.SharedInstance()
                .create(HttpApi.Circles.class)
                .list(pageTemp, 10, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<CirclesListEntity>, TaskBean>(context, pageTemp == 1, CirclesListEntity.class) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(List<CirclesListEntity> list) {
                        // Drops a stale response: a page-2 request sent under taskSeq 3 that
                        // returns after a tab click raised taskSeq to 4 and reset pageTemp to 1 is
                        // ignored, so its items never reach the new category's list.
                        if (seq != taskSeq || reqPage != pageTemp) {
                            return;
                        }

                        // A first page replaces the list and later pages append; an empty page
                        // marks the end, so an empty first page leaves the list cleared.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }

                        if (list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(list);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }

                        srl.finishRefresh();
                        dismissLoading();

                        // Only a first-page load scrolls back to the top, so appending a page
                        // keeps the current scroll position.
                        if (pageTemp == 1) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(CirclesListAct.this.context, throwable.message);
                        srl.finishRefresh();
                        // Only a failure of the current request on a later page undoes load()'s
                        // increment, so the next load-more asks for the same page again; curCount
                        // is reset so onLoadMoreRequested does not take its end branch. A failed
                        // first page leaves pageTemp at 1.
                        if (seq == taskSeq && reqPage == pageTemp && pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(CirclesListAct.this.context, message);
                        srl.finishRefresh();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides on a later frame via post. curCount holds the item count at the last load-more,
        // so with no items added since, the list is marked ended: with 10 items and curCount 0,
        // load() fetches page 2 and curCount becomes 10; if that page adds nothing, the next
        // request finds 10 >= 10 and ends. While isErr is false the request is reported as failed
        // and isErr is set, and only a request made with isErr true calls load().
        recyclerView.post(() -> {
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

    private void refresh() {
        // Page 1 makes the next success replace the list, and raising taskSeq makes every
        // in-flight response stale.
        pageTemp = 1;
        curCount = 0;
        taskSeq++;
        doTask();
    }

    private void load() {
        // The page advances before the request; doTask's onFault steps it back if this page fails.
        pageTemp++;
        doTask();
    }
}
