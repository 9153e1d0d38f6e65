/*
 * Shows a paged, pull-to-refresh two-column grid of courses that can be filtered by a tag picked
 * in a TabDlg, and opens a video or article detail screen for a tapped course. Tag names come from
 * the Expert API's tag request and pages from courseList, 10 rows per page. doTask serves both
 * refresh and load, and its main-thread callbacks update entities, the adapter and the refresh
 * layout. sort, tabList, pageTemp and curCount are shared by the dialog listener, the load-more
 * callback and those callbacks, so sort must stay a valid index into tabList.
 */
package com.dalsaren.module.common.expert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.dialog.TabDlg;
import com.dalsaren.module.common.expert.adapter.TrainListAdapter;
import com.dalsaren.module.common.expert.bean.CourseEntity;
import com.dalsaren.module.common.expert.bean.ExpertTabEntity;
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

public class TrainListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_txt) TextView toptxt;
    @BindView(R.id.train_list_tab_tv) TextView tabTv;

    @BindView(R.id.train_list_act_rv) RecyclerView recyclerView;
    @BindView(R.id.train_list_act_srl) SmartRefreshLayout srl;

    private List<CourseEntity> entities = new ArrayList<>();
    private TrainListAdapter adapter;

    /**
     * Tag names for the dialog with the all-tags entry at index 0; empty until getTag succeeds.
     */
    private List<String> tabList = new ArrayList<>();
    private TabDlg dialog;
    /**
     * Chosen tab index; 0 selects no tag filter.
     */
    private int sort;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        toptxt.setText("农技培训");

        srl.setOnRefreshListener(refreshLayout-> {
            refresh();
        });

        adapter = new TrainListAdapter(context, entities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that LimitFastClick reports as too quick are dropped, so a double tap does not
            // open two screens.
            if (LimitFastClick.isFastClick()) return;

            Intent intent = new Intent();
            // The course type picks the detail screen: 0 opens the video screen, 1 the article
            // screen.
            if (entities.get(position).getType() == 0) intent.setClass(context, CourseVideoDtlAct.class);
            if (entities.get(position).getType() == 1) intent.setClass(context, CourseArticleDtlAct.class);

            intent.putExtra("id", entities.get(position).getId());
            startActivity(intent);
        });

        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // 等高分隔线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.setAdapter(adapter);

        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);

        tabTv.setText("全部");
        dialog = new TabDlg();
        // Storing the index before refresh makes doTask send the matching tag, e.g. index 1 of
        // [all, A] sends A.
        dialog.setListener(sort -> {
            this.sort = sort;
            tabTv.setText(tabList.get(sort));
            refresh();
        });

        // The adapter and dialog must exist before these requests, because their callbacks use
        // both.
        getTag();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back,R.id.train_list_tab_layout})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.train_list_tab_layout:
                dialog.setCur(sort);
                dialog.show(this.getFragManager(), "");
                break;
        }
    }

    //----------------------------------------------------------------------------------------------
    private void getTag() {
        // Callbacks are observed on the main thread so they can touch views; RxLife ties the
        // subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Expert.class)
                .tag()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<ExpertTabEntity, TaskBean>(context, ExpertTabEntity.class) {
                    @Override
                    public void onSuccess(ExpertTabEntity entity) {
                        // The dialog gets the same list, keeping its indices aligned with tabList.
                        tabList = setTagAnalysis(entity);
                        dialog.create(context, tabList,4);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }
                    @Override
                    public void onTokenFail(String reason) {
                        AbToastUtil.showToast(context, reason);
                    }
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void doTask() {
        String tag;
        // Index 0 is the all-tags entry, so no tag is sent.
        if (sort == 0) tag = null; else tag = tabList.get(sort);

        NetTask.SharedInstance().create(HttpApi.Expert.class)
                .courseList(pageTemp, 10, tag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<CourseEntity>, TaskBean>(context, CourseEntity.class) {
                    @Override
                    public void onSuccess(List<CourseEntity> list) {
                        // Page 1 replaces all rows, which is how refresh and tag changes drop old
                        // courses.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends load-more; otherwise the rows are appended and the
                        // footer reset.
                        if (list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(list);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        // Rolls back a failed later page so it is requested again, e.g. page 2
                        // fails and pageTemp returns to 1; curCount is reset so the next load-more
                        // check does not end the list.
                        if (pageTemp > 1) {
                            pageTemp = pageTemp - 1;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String reason) {
                        // Token failure only reports and stops the spinner, leaving pageTemp
                        // unchanged.
                        AbToastUtil.showToast(context, reason);
                        srl.finishRefresh();
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred to a later main-thread pass rather than run inside the adapter's callback.
        recyclerView.post(() -> {
            // If no rows were added since the last load started, e.g. curCount 10 with 10 rows,
            // the list is marked finished.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
                return;
            }
            // With isErr set, the next page is requested and curCount records the count at that
            // moment; otherwise isErr is set and the footer shows failure, so the next request
            // takes the load branch.
            if (isErr) {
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
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    private void load() {
        // onFault decrements this again if the page fails.
        pageTemp = pageTemp + 1;
        doTask();
    }

    //----------------------------------------------------------------------------------------------
    private List<String> setTagAnalysis(ExpertTabEntity entity) {
        // Copies the tag names and prepends the all-tags entry, e.g. [A, B] becomes [all, A, B].
        List<String> list = new ArrayList<>(entity.getList());
        list.add(0, "全部");
        return list;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public int getLayoutId() {
        return R.layout.train_list_act;
    }
}
