/*
 * Shows the saved shops in a RecyclerView and opens a shop's page when a row is tapped. Only the
 * view side lives here; CollectListAct sends the requests, fills rows through addList and
 * clearList, and moves pageTemp and curCount. On each load-more callback the fragment compares
 * curCount with the adapter's row count. It asks for the next page through the doTask from
 * setDoTask only when the list has grown since the last request.
 */
package com.dalsaren.module.home.my.activity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.goods.adapter.StoreListAdapter;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StoreListFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.list_rv)
    RecyclerView recyclerView;
    public StoreListAdapter adapter;
    private List<StoreDtlEntity> list = new ArrayList<>();
    private doTask doTask;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void doActivityCreated() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // White divider 20dp tall between shop rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(resources.getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new StoreListAdapter(context, list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Intent intent = new Intent(context, ShopDtlAct.class);
            // Indexes this fragment's list, handed to the adapter, and passes the shop's id to
            // ShopDtlAct as "id".
            intent.putExtra("id", list.get(i).getId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);

        // Empty-state text "暂无" (none yet) while no shops are listed.
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);
    }

    public void setDoTask(com.dalsaren.module.home.my.activity.collect.doTask doTask) {
        this.doTask = doTask;
    }

    /**
     * Appends only; notifying the adapter is left to CollectListAct.
     */
    public void addList(List<StoreDtlEntity> bean) {
        list.addAll(bean);
    }

    /**
     * Empties the rows and hides the load-more footer; the null check covers a refresh that
     * arrives before this fragment has built its adapter.
     */
    public void clearList() {
        list.clear();
        if (adapter != null) {
            adapter.loadMoreEnd(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_frag;
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the view's message queue before checking. Example: 10 rows and curCount 0
        // trigger a request for the next page and record 10. An empty reply leaves 10 rows, so the
        // next call ends paging.
        recyclerView.post(() -> {
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    doTask.loadMore();
                    curCount = adapter.getData().size();
                    adapter.loadMoreComplete();
                } else {
                    isErr = true;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
