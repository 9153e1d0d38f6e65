/*
 * doCreate sets up the adapter, list, empty view and EventBus registration, then refresh loads
 * page 1. Paging runs on pageTemp, curCount and isErr, plus listGen, which each refresh bumps.
 * doTask captures the page and generation at request time, and its callbacks drop replies from
 * older generations. A failed later page rolls pageTemp back so the next load-more asks for that
 * page again.
 */
package com.dalsaren.module.work.activity.work;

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
import com.dalsaren.module.work.adapter.WorkMyAdapter;
import com.dalsaren.module.work.bean.WorkDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发布的工作: the account's own jobs, 10 a page. A row opens the owner's view of the job
 * (WorkDtlAct, intent_type 2), and an edit or a take-down there reloads the list.
 */
public class WorkMyAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.work_my_rv)
    RecyclerView recyclerView;

    private WorkMyAdapter adapter;
    private List<WorkDtlEntity> entityList = new ArrayList<>();
    /**
     * A reply is ignored when its captured value differs from this one. Example: with page 3 in
     * flight, a refresh moves listGen from 1 to 2, so the late page-3 reply (gen 1) neither clears
     * nor appends.
     */
    private int listGen;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTxt.setText("我发布的工作");
        adapter = new WorkMyAdapter(context, entityList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, WorkDtlAct.class);
            intent.putExtra("intent_type", 2);
            intent.putExtra("id", entityList.get(position).getId());
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(resources.getColor(R.color.tag_item_gray_line)).size(2).build());
        recyclerView.setAdapter(adapter);
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);
        // Paired with unregister in onDestroy; without that, the bus would keep this activity and
        // go on delivering refreshes to it after it is gone.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.work_my_act;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.work.workRefresh refresh) {
        refresh();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        finish();
    }

    private void doTask() {
        // Captured when the request starts, so the callbacks judge the reply by the page and
        // generation it was asked for, not by values changed since.
        final int page = pageTemp;
        final int gen = listGen;
        NetTask.SharedInstance().create(HttpApi.Work.class).getMyList(pageTemp, 10).enqueue(new Callback<List<WorkDtlEntity>, TaskBean>(WorkDtlEntity.class) {

            @Override
            protected void onSuccess(List<WorkDtlEntity> workEntities) {
                // Page 1 replaces the list; an empty page ends paging.
                if (gen != listGen) return;
                if (page == 1) entityList.clear();
                if (workEntities.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    entityList.addAll(workEntities);
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg) {
                // Only a load-more failure of the current generation rolls pageTemp back and
                // resets curCount, so the next load-more asks for the same page again. A failed
                // first page leaves the list as it is and only shows the message.
                if (gen == listGen && page > 1) {
                    pageTemp = page - 1;
                    curCount = 0;
                    adapter.loadMoreFail();
                }
                AbToastUtil.showToast(context, msg);
            }

            @Override
            protected void onTokenFail(String msg) {
                // Hands over to intentLogin instead of showing the message.
                intentLogin();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // curCount holds the data size when the last page was requested; if no rows have arrived
        // since, paging ends.
        recyclerView.post(() -> {
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else if (isErr) {
                pageTemp++;
                doTask();
                // Recorded after doTask starts, while the new page has not yet arrived, so it
                // holds the row count the next request compares against.
                curCount = adapter.getData().size();
                adapter.loadMoreComplete();
            } else {
                isErr = true;
                adapter.loadMoreFail();
            }
        });
    }

    private void refresh() {
        // Resets paging to page 1 and bumps listGen before the request, so the page-1 reply clears
        // the list and any older reply is discarded.
        pageTemp = 1;
        curCount = 0;
        listGen++;
        doTask();
    }
}
