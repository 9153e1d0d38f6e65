/*
 * Lists the user's refund applications ten at a time, with three tabs, pull-to-refresh, load-more
 * paging and a tap that opens the detail screen. refresh resets the paging state and clears the
 * list, then doTask requests page pageTemp for the selected refundType and applies the answer on
 * the main thread. Load-more goes through onLoadMoreRequested, which compares the row count with
 * curCount before it calls load. A sticky Refund state event from EventBus also triggers refresh.
 * requestSeq makes sure only the latest request's answer changes the list.
 */
package com.dalsaren.module.order.activity.refund;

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
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.order.adapter.BackOrderListAdapter;
import com.dalsaren.module.order.bean.refund.RefundApplyEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 退款列表页面
 */
public class BackOrderListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.back_order_list_act_tab)
    CommonTabLayout tab;
    @BindView(R.id.back_order_list_act_rv)
    RecyclerView recycleView;
    @BindView(R.id.back_order_list_act_srl)
    SmartRefreshLayout srl;

    private BackOrderListAdapter adapter;
    private List<RefundApplyEntity> entities = new ArrayList<>();
    /**
     * Equals the selected tab position (0 all, 1 needing my action, 2 other) and is sent as the
     * list request's type filter.
     */
    private int refundType = 0;
    /**
     * Bumped by each doTask call. A callback whose captured seq differs from it is dropped. For
     * example, the sticky event's refresh takes seq 1 and doCreate's refresh takes seq 2, so a
     * late answer for seq 1 is ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // A pending sticky event is delivered during register, before the adapter below exists,
        // which is why refresh checks adapter for null.
        EventBus.getDefault().register(this);
        topTxt.setText("退款售后");

        setupTabLayout();

        adapter = new BackOrderListAdapter(context, entities);
        adapter.setOnItemClickListener(itemClickListener);
        // Load-more is tied to recycleView, and its requests arrive in onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(itemClickListener);
        recycleView.setHasFixedSize(true);
        recycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(
                resources.getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 20)).build());
        recycleView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycleView.setAdapter(adapter);
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recycleView);
        setSrl();
        // The first load happens after the adapter, divider and pull listener are all in place.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super so that no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.back_order_act;
    }

    /**
     * Sticky, so a Refund state event posted before this screen opened is delivered on
     * registration; any such event reloads from page 1. It is removed once handled, or every
     * later opening would reload twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Event.OrderStateChangeEvent.Refund event) {
        EventBus.getDefault().removeStickyEvent(event);
        refresh();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        if (view.getId() == R.id.top_img_back) {
            finish();
        }
    }

    /**
     * position is used as an index into entities, so this relies on entities matching the rows on
     * screen. The tapped row's id goes to the detail screen as the "id" extra.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        Intent intent = new Intent(context, BackOrderDetailAct.class);
        intent.putExtra("id", entities.get(position).getId());
        startActivity(intent);
    };

    /**
     * 开启下拉刷新
     */
    private void setSrl() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void setupTabLayout() {
        tab.setTextSelectColor(resources.getColor(R.color.ali_txt_blue));
        tab.setTextUnselectColor(resources.getColor(R.color.ali_txt_deep));
        tab.setUnderlineColor(resources.getColor(R.color.ali_txt_line));
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("全部", 0, 0));
        customTabEntities.add(new TabEntity("需要我处理的", 0, 0));
        customTabEntities.add(new TabEntity("其他", 0, 0));
        tab.setIconVisible(false);
        tab.setTabData(customTabEntities);
        // Choosing another tab reloads from page 1 with the new filter; tapping the current tab
        // again does nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                refundType = position;
                refresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void doTask() {
        // The page is captured at request time, so the callbacks judge "first page" by what was
        // asked for, even if pageTemp changes before the answer arrives.
        final int page = pageTemp;
        final int seq = ++requestSeq;
        NetTask.SharedInstance()
                .create(HttpApi.Refund.class)
                .list(pageTemp, 10, refundType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(BackOrderListAct.this))
                .subscribe(new HttpObserver<List<RefundApplyEntity>, TaskBean>(context, page == 1, RefundApplyEntity.class) {
                    @Override
                    public void onSuccess(List<RefundApplyEntity> refundApplyEntities) {
                        // Only a first-page request comes from refresh(), so only then is the pull
                        // indicator closed. Page 1 replaces the list, so the answers of two refreshes
                        // in a row (the sticky event's and doCreate's) don't add up.
                        if (seq != requestSeq) return;
                        if (page == 1) {
                            srl.finishRefresh();
                            entities.clear();
                        }
                        // An empty page ends paging. For a page 1 answer, the list was already
                        // cleared above, so the notify shows the empty view.
                        if (refundApplyEntities.size() == 0) {
                            adapter.loadMoreEnd();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Later pages are appended.
                            entities.addAll(refundApplyEntities);
                            adapter.notifyDataSetChanged();
                            // Completion is signalled only after the rows are in place, so the
                            // next load-more check sees the new row count.
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        if (seq != requestSeq) return;
                        AbToastUtil.showToast(BackOrderListAct.this.context, throwable.message);
                        if (page == 1) {
                            srl.finishRefresh();
                        } else {
                            // For a failed later page, pageTemp is stepped back so the next load
                            // asks for the same page again; for example, a failure on page 3 sets
                            // it to 2, and load raises it back to 3. curCount is reset so the next
                            // load-more check does not end paging.
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // An expired login sends the user to the login screen without a toast or a
                    // list change.
                    @Override
                    public void onTokenFail(String message) {
                        intentLogin();
                    }
                });
    }

    /**
     * 加载更多
     */
    private void load() {
        // The page number is raised before the request, so doTask reads the new page.
        pageTemp++;
        doTask();
    }

    /**
     * 首次进入跟刷新的时候
     */
    private void refresh() {
        // This resets paging to page 1, clears the load-more counter and sets isErr so the next
        // load-more request is allowed to fetch.
        pageTemp = 1;
        curCount = 0;
        isErr = true;
        // The old rows are cleared at once, so rows from the previous tab do not stay on screen
        // while the new request runs.
        entities.clear();
        // The sticky Refund event can call this from register(), before the adapter is made.
        if (adapter != null) adapter.notifyDataSetChanged();
        doTask();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs later on the main thread through the view's message queue instead of
        // inside the adapter's callback.
        recycleView.post(() -> {
            // curCount holds the row count at the last load. If there are no new rows since then,
            // paging ends; for example, curCount 10 with 10 rows. After page 1 returns 10 rows,
            // curCount 0 is below 10, so page 2 is requested and curCount becomes 10.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    load();
                    curCount = adapter.getData().size();
                    adapter.loadMoreComplete();
                } else {
                    // The flag is set back to true, so after this shown failure the next load-more
                    // request fetches again.
                    isErr = true;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
