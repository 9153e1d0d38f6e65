/*
 * Shows a paged list of deals, ten per page, with pull-to-refresh and load-more. doCreate sets up
 * the RecyclerView and adapter and loads page 1. refresh and load set pageTemp and call doTask,
 * whose main-thread callbacks replace or extend entities and update the footer state. pageTemp,
 * curCount and isErr are shared between those callbacks and onLoadMoreRequested. Tapping a row's
 * shop name opens that store's page.
 */
package com.dalsaren.module.common.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.information.adapter.DealAdapter;
import com.dalsaren.module.common.information.bean.DealEntity;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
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

public class DealListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_txt)
    TextView toptxt;


    @BindView(R.id.deal_list_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.deal_list_act_srl)
    SmartRefreshLayout srl;

    private DealAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<DealEntity> entities = new ArrayList<>();


    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("交易快报");
        srl.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        adapter = new DealAdapter(context, entities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        // Taps on a whole row do nothing; only the shop-name child view reacts.
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.deal_shop_name:
                    // Rows with no store id ignore the tap; otherwise ShopDtlAct receives the id
                    // under the "id" extra.
                    if (entities.get(position).getStoreId() != null) {
                        Intent intent = new Intent(context, ShopDtlAct.class);
                        intent.putExtra("id", entities.get(position).getStoreId());
                        context.startActivity(intent);
                    }
                    break;
            }
        });
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // White 10dp gap between rows, converted to pixels.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 10)).build());
        recyclerView.setAdapter(adapter);

        // Shows the "暂无" placeholder while the adapter has no rows.
        TViewUtil.EmptyViewBuilder
                .getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);

        refresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;

        }
    }


    /**
     * 请求执行
     */
    private void doTask() {
        // Requests page pageTemp with ten items on the io scheduler and handles the result on the
        // main thread; RxLife ends the subscription with the activity.
        NetTask.SharedInstance()
                .create(HttpApi.Home.class)
                .dealList(pageTemp, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<DealEntity>, TaskBean>(context, DealEntity.class) {
                    @Override
                    public void onSuccess(List<DealEntity> entity) {
                        // Page 1 means a refresh, so the old rows are cleared before the new ones
                        // are added.
                        if (1 == pageTemp) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends paging; after a refresh it leaves the list empty and
                        // the placeholder shows.
                        if (entity.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {

                            entities.addAll(entity);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                        // A failed later page rolls pageTemp back, e.g. page 2 fails and returns
                        // to 1, so the next load asks for page 2 again. curCount 0 keeps the next
                        // load-more from taking the end-of-list branch.
                        if (pageTemp > 1) {
                            pageTemp -= 1;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String reason) {
                        AbToastUtil.showToast(context, reason);
                        srl.finishRefresh();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // If curCount is at least the row count, e.g. curCount 20 with 20 rows, the list is marked
        // ended. Otherwise, when isErr is set, the next page is requested and curCount records the
        // row count at request time; when isErr is clear, it is set and the footer shows the
        // failed state. This branch leaves loadMoreComplete to doTask's callbacks.
        recyclerView.post(() -> {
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

    /**
     * Restarts at page 1; curCount 0 keeps the next load-more from treating the list as ended.
     */
    private void refresh() {
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    /**
     * Moves on to the next page; onFault undoes the increment on failure.
     */
    private void load() {
        pageTemp += 1;
        doTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.deal_list_act;
    }


}
