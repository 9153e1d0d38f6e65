/*
 * Lists a store's services page by page inside ShopDtlAct, requesting ten items at a time from
 * HttpApi.Server getList2 with the activity's storeId. A sticky Event.Store restarts from page 1,
 * and the adapter's load-more callback advances pageTemp through load; both paths go through
 * doTask. doTask's callbacks fill serverDetailEntities and switch between the list and the no-data
 * text. doTask raises houseAct.taskSize and onCompleted lowers it before calling closeLd, so the
 * activity can track requests in flight. Tapping a row opens ServerDetailAct for that service.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.adapter.ServerListAdapter;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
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

public class AllServerFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.house_detail_all_server_layout)
    RelativeLayout contLayout;
    @BindView(R.id.house_detail_all_server_rv)
    RecyclerView recyclerView;
    @BindView(R.id.house_detail_all_server_nodata)
    TextView nodateTv;

    private ServerListAdapter adapter;
    List<SvrDtlEntity> serverDetailEntities = new ArrayList<>();

    private ShopDtlAct houseAct;

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void doActivityCreated() {
        // The host must be ShopDtlAct, otherwise the cast throws ClassCastException; doTask later
        // reads its storeId and taskSize.
        houseAct = (ShopDtlAct) activity;
        //RecyclerView每页的高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                AppData.SCREEN_HEIGHT - AppData.SCREEN_STATUSBAR_HEIGHT - (int) AbViewUtil.dip2px(context, 150));
        // The height is screen height minus status bar minus 150dp; for example, 1920px - 72px -
        // 450px (150dp at density 3) gives 1398px.
        recyclerView.setLayoutParams(params);

        recyclerView.setHasFixedSize(false);

        HorizontalDividerItemDecoration rItemDecoration = new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20))
                .build();//设置分割线的颜色跟宽度
        recyclerView.addItemDecoration(rItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ServerListAdapter(context, serverDetailEntities);
        // Makes this fragment the adapter's load-more listener, so onLoadMoreRequested runs when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (LimitFastClick.isFastClick())
                return;
            Intent intent = new Intent(context, ServerDetailAct.class);
            intent.putExtra("if_store_intent", true);
            // The position indexes serverDetailEntities, which onSuccess fills before notifying
            // the adapter.
            intent.putExtra("id", serverDetailEntities.get(position).getId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);

        // The guard avoids a second registration, which EventBus rejects with an exception.
        // Registering only after the views exist means a pending sticky Event.Store arrives once
        // they are bound.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.house_dtl_server_frag;
    }


    @Override
    public void onDestroyView() {
        // Pairs with the registration in doActivityCreated, so a recreated view registers again
        // and receives the sticky event anew.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sticky, so an Event.Store posted before registration is delivered on register. Each event
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Event.Store event) {
        pageTemp = 1;
        // Resetting curCount makes the next load-more check compare against the reloaded list.
        curCount = 0;
        doTask();
    }

    @Override
    public void onLoadMoreRequested() {
        // The decision runs later on the main thread via post, not inside the adapter's callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // If the list has not grown since the last recorded count, the previous page added
                // nothing and load-more ends; for example, curCount 20 with 20 items.
                if (curCount >= adapter.getData().size()) {
                    adapter.loadMoreEnd();
                } else {
                    // When isErr is true, the next page is requested. Otherwise isErr is set and
                    // this request is reported as failed, so the following request loads.
                    if (isErr) {
                        load();
                        // Recorded before the response arrives, so it holds the old size; if the
                        // page adds items, the size exceeds curCount on the next request, for
                        // example 10 versus 20.
                        curCount = adapter.getData().size();
                        adapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        adapter.loadMoreFail();
                    }

                }
            }
        });
    }

    private void load() {
        // The page is advanced before the request, and onFault steps it back if the request fails.
        pageTemp++;
        doTask();
    }

    private void doTask() {
        houseAct.taskSize++;
        // Runs the request on an IO thread and delivers results on the main thread; RxLife binds
        // the subscription to this fragment's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Server.class)
                .getList2(pageTemp, 10, houseAct.storeId,
                        null, null, 0)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<SvrDtlEntity>, TaskBean>(context, SvrDtlEntity.class) {
                    @Override
                    public void onSuccess(List<SvrDtlEntity> list) {
                        // Page 1 replaces the list, so a reload from onEvent drops old rows; later
                        // pages append.
                        if (pageTemp == 1)
                            serverDetailEntities.clear();
                        serverDetailEntities.addAll(list);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        // If the list is empty after this page, the RecyclerView is hidden and the
                        // no-data text shown; otherwise the list is shown again.
                        if (serverDetailEntities.size() == 0) {
                            adapter.loadMoreEnd();
                            recyclerView.setVisibility(View.GONE);
                            nodateTv.setVisibility(View.VISIBLE);
                        }else{
                            adapter.loadMoreComplete();
                            recyclerView.setVisibility(View.VISIBLE);
                            nodateTv.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                        // Only a failed later page rolls back pageTemp and marks load-more failed;
                        // a failed page 1 keeps whatever is shown.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        houseAct.taskSize--;
                        houseAct.closeLd();
                    }

                    @Override
                    public void onTokenFail(String tokenMsg) {
                    }
                });

    }
}
