/*
 * Shows a paged, vertically scrolling list of nearby work entries fetched for a location, and
 * opens the detail screen for a tapped entry. A sticky location event stores lat and lng and
 * triggers refresh; two other refresh events do the same. refresh resets to page 1 and, after a
 * 1.5 second delay, doTask requests 10 entries for pageTemp, while onLoadMoreRequested may call
 * load to request the next page. isLoading blocks overlapping refreshes, and homeManager.addTask
 * and taskFinish bracket every request.
 */
package com.dalsaren.module.work.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.work.adapter.WorkAdapter;
import com.dalsaren.module.work.bean.WorkDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelor.fmh.util.activity.AbToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearWorkFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.near_work_rv)
    RecyclerView recyclerView;

    private WorkAdapter adapter;
    private List<WorkDtlEntity> entityList = new ArrayList<>();
    private HomeActHelper homeManager;
    private boolean isLoading = false;
    private String lng;
    private String lat;

    /**
     * Passes intent_type 1, which makes WorkDtlAct show the dial button and share icon, plus the
     * tapped entry's id and the last received coordinates; position is used as an index into
     * entityList.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(context, WorkDtlAct.class);
            intent.putExtra("intent_type", 1);
            intent.putExtra("id", entityList.get(position).getId());
            intent.putExtra("intent_lat", lat);
            intent.putExtra("intent_lng", lng);
            startActivity(intent);
        }
    };

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void doActivityCreated() {
        // Requires the host activity to be HomeAct; any other host makes this cast throw
        // ClassCastException.
        homeManager = ((HomeAct) activity).homeManager;
        setRecyclerView();
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so a location posted before this fragment registered is still delivered right after
     * register; index 0 is stored as lat and index 1 as lng.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getList(Event.work.loc addr) {
        lat = addr.getLoc()[0];
        lng = addr.getLoc()[1];
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.work.workRefresh refresh) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.work.refresh refresh) {
        refresh();
    }

    public void setRecyclerView() {
        adapter = new WorkAdapter(context, entityList);
        // Binds load-more to this fragment, so reaching the list end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.notifyDataSetChanged();
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);
    }

    /**
     * Requests page pageTemp with a page size of 10 for the stored lng and lat; every callback
     * calls taskFinish and clears isLoading to match the addTask above.
     */
    private void doTask() {
        homeManager.addTask();
        NetTask.SharedInstance().create(HttpApi.Work.class).getList(pageTemp, 10, lng, lat).enqueue(new Callback<List<WorkDtlEntity>, TaskBean>(WorkDtlEntity.class) {

            @Override
            protected void onSuccess(List<WorkDtlEntity> workEntities) {
                // Page 1 clears the old entries first, so a refresh replaces the list instead of
                // appending to it.
                if (pageTemp == 1) {
                    entityList.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty page ends load-more for good until the next refresh.
                if (workEntities.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    entityList.addAll(workEntities);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
                homeManager.taskFinish();
                isLoading = false;
            }

            @Override
            protected void onFail(String msg) {
                AbToastUtil.showToast(context, msg);
                homeManager.taskFinish();
                isLoading = false;
                // Only paging requests roll back: a failed page 3 returns pageTemp to 2, so the
                // next load increments it to 3 and retries the same page.
                if (pageTemp > 1) {
                    pageTemp--;
                    curCount = 0;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onTokenFail(String msg) {
                super.onTokenFail(msg);
                homeManager.taskFinish();
                isLoading = false;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after the current layout pass. If curCount is at least the item count, nothing
        // arrived since the last load, so load-more ends; for example, after a refresh curCount is
        // 0 and 10 entries are shown, so a load may run and set curCount to 10. When isErr is
        // false the request only sets it and shows the failure footer; when it is true, load
        // fetches the next page.
        recyclerView.post(() -> {
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else if (isErr) {
                load();
                curCount = adapter.getData().size();
                adapter.loadMoreComplete();
            } else {
                isErr = true;
                adapter.loadMoreFail();
            }
        });
    }

    private void refresh() {
        Log.d(eventName, isLoading + "+" + pageTemp);
        // A refresh arriving while one is in flight is dropped, not queued.
        if (isLoading)
            return;
        isLoading = true;
        pageTemp = 1;
        curCount = 0;
        // The Handler binds to the calling thread's looper; the subscribers that call refresh run
        // on the main thread.
        new Handler().postDelayed(() -> {
            doTask();
        }, 1500);
    }

    /**
     * Advances the page before fetching; onFail decrements it again when the request fails.
     */
    private void load() {
        pageTemp++;
        doTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_frag_near;
    }
}
