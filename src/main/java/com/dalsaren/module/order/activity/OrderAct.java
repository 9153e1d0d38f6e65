/*
 * Shows the user's orders in a paged list filtered by status tabs, with pull-to-refresh and
 * load-more. setData maps a tab index, from the tab bar or the launching intent, to three query
 * filters. refresh then resets paging, and doTask fetches a page of ten on an IO thread and
 * applies it on the main thread. Load-more raises the page and calls doTask again, and a sequence
 * number makes only the newest request's reply count. Order state-change events from EventBus also
 * trigger a refresh.
 */
package com.dalsaren.module.order.activity;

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
import com.dalsaren.module.order.adapter.OrderListAdapter;
import com.dalsaren.module.order.bean.OrderEntity;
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
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 我的订单
 * </pre>
 */
public class OrderAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.order_act_tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.order_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.order_act_srl)
    SmartRefreshLayout srl;

    private OrderListAdapter adapter;
    private List<OrderEntity> orderList = new ArrayList<>();
    /**
     * List size at the time the last load-more was started. If the list has not grown past it,
     * onLoadMoreRequested ends paging instead of asking again. It is reset to 0 on refresh and on
     * a failed later page.
     */
    private int curCount = 0;
    /**
     * Page number sent with the next request, starting at 1.
     */
    public int pageTemp = 1;
    private boolean isErr = true;
    /**
     * Incremented once per doTask call. A reply whose captured number no longer matches is
     * ignored, so a slow reply from an earlier tab or refresh cannot overwrite the current list.
     */
    private int requestSeq = 0;

    /**
     * Query filters set by setData and read by doTask. Filters a tab does not use are passed to
     * the request as null.
     */
    private Integer stat;     //订单状态码
    private Boolean comm;    //是否已评价
    private Boolean waitPay;      //待付款

    @Override
    public int getLayoutId() {
        return R.layout.order_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        initView();
        // The launching intent can preselect a tab. Without the extra, index 0 (all orders) is
        // used.
        int intentValue = getIntent().getIntExtra("intent_content1", 0);
        setData(intentValue);
        // Registered after the first fetch starts. Any stored sticky order event is delivered at
        // once and starts another refresh, and its newer sequence number makes the first reply be
        // ignored.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in doCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so an order change posted before this screen registered still triggers a refresh.
     * Runs on the main thread because refresh touches the adapter and the views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void orderEvent(Event.OrderStateChangeEvent.Order order) {
        refresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void backOrderEvent(Event.OrderStateChangeEvent.Refund refund) {
        refresh();
    }


    @OnClick(R.id.top_img_back)
    public void onClick(View view) {
        // Returns early when LimitFastClick reports a rapid repeated tap.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    private void initView() {
        toptxt.setText("我的订单");
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        //适配器
        adapter = new OrderListAdapter(this, orderList);
        adapter.setHasStableIds(true);
        // Load-more requests arrive through onLoadMoreRequested once the list scrolls near its
        // end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((_adapter, view, i) -> {
            // Reads from orderList, the same list the adapter was built on, so position i matches
            // the tapped row.
            OrderEntity entity = orderList.get(i);
            Intent intent = new Intent(this, OrderDetailAct.class);
            intent.putExtra("intent_content1", entity.getId());
            startActivity(intent);
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);
        //tabLayout
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The order of these tabs fixes the index setData receives: 0 all, 1 awaiting payment, 2
        // awaiting acceptance, 3 in progress, 4 awaiting confirmation, 5 awaiting review.
        tabEntities.add(new TabEntity("全部订单", 0, 0));
        tabEntities.add(new TabEntity("待付款", 0, 0));
        tabEntities.add(new TabEntity("待接单", 0, 0));
        tabEntities.add(new TabEntity("进行中", 0, 0));
        tabEntities.add(new TabEntity("待确认", 0, 0));
        tabEntities.add(new TabEntity("待评价", 0, 0));
        tabLayout.setIconVisible(false);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setData(position);
            }

            @Override
            public void onTabReselect(int position) {
                setData(position);
            }
        });
    }

    /**
     * Maps an index to the three filters, then selects that tab and reloads from page 1. For
     * example, index 5 gives stat 5 with comm false, and index 1 sets only waitPay to true.
     * Indexes 6 and 7 set further combinations. Any other index keeps the previous filters.
     */
    private void setData(int position) {
        if (position == 0) {
            pageTemp = 1;
            stat = null;
            comm = null;
            waitPay = null;
        } else if (position == 1) {
            stat = null;
            comm = null;
            waitPay = true;
        } else if (position == 2) {
            stat = 1;
            comm = null;
            waitPay = null;
        } else if (position == 3) {
            stat = 3;
            comm = null;
            waitPay = null;
        } else if (position == 4) {
            stat = 4;
            comm = null;
            waitPay = null;
        } else if (position == 5) {
            stat = 5;
            comm = false;
            waitPay = null;
        } else if (position == 6) {
            stat = 5;
            comm = true;
            waitPay = null;
        }else if (position == 7) {
            stat = 6;
            comm = null;
            waitPay = null;
        }

        // Keeps the tab bar in step when the index came from the intent rather than from a tap.
        tabLayout.setCurrentTab(position);

        refresh();
    }

    private void doTask() {
        // page and seq are captured so that the callbacks judge the reply by the request that
        // produced it, not by fields that later calls change.
        final int page = pageTemp;
        final int seq = ++requestSeq;
        // Asks for page pageTemp with ten orders per page. The call is subscribed on the IO
        // scheduler, results are handled on the main thread, and RxLife ties the subscription to
        // this activity.
        NetTask.SharedInstance().create(HttpApi.Order.class)
                .getOrderList(pageTemp, 10, stat, comm, waitPay)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<OrderEntity>, TaskBean>(context, page == 1, OrderEntity.class) {
                    @Override
                    public void onSuccess(List<OrderEntity> orderEntities) {
                        if (seq != requestSeq) return;
                        // A first page replaces the list and stops the pull-to-refresh spinner.
                        // Later pages append to the list.
                        if (page == 1) {
                            orderList.clear();
                            srl.finishRefresh();
                        }

                        // An empty page marks the end of paging. Otherwise the rows are appended
                        // and load-more is made available again.
                        if (orderEntities.size() == 0) {
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreEnd();
                        } else {
                            orderList.addAll(orderEntities);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        if (seq != requestSeq) return;
                        AbToastUtil.showToast(context, throwable.message);
                        // A failed first page only stops the spinner and keeps the old rows. A
                        // failed later page rolls pageTemp back, for example from 3 to 2, so the
                        // next load-more asks for page 3 again. It also clears curCount so that
                        // the growth check does not end paging.
                        if (page == 1) {
                            srl.finishRefresh();
                        } else {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String message) {
                        // Token failures only show the message. There is no sequence check here,
                        // and paging state is not touched.
                        AbToastUtil.showToast(context, message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred with post, so the check and the adapter calls run in a later main-thread
        // message.
        recyclerView.post(() -> {
            // Example: once page 1 fills 10 rows, curCount 0 is less than 10, so page 2 is
            // requested and curCount becomes 10. If page 2 adds nothing, the next call finds 10 >=
            // 10 and ends load-more.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    load();
                    curCount = adapter.getData().size();
                    // Marks this load-more round done right away. doTask's callback later appends
                    // rows or reports end or failure.
                    adapter.loadMoreComplete();
                } else {
                    isErr = true;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void refresh() {
        // Resets the page and the growth marker and turns load-more back on, then fetches page 1,
        // whose reply replaces the list.
        pageTemp = 1;
        curCount = 0;
        adapter.setEnableLoadMore(true);
        doTask();
    }

    private void load() {
        // Advanced before the request so that doTask sends the next page. onFault undoes this if
        // the page fails.
        pageTemp++;
        doTask();
    }

}
