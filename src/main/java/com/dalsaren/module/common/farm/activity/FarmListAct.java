/*
 * Shows farm bases in a paged, pull-to-refresh list, filtered by a category chosen in a TabDlg,
 * with a share button in the title bar. doCreate wires the views, then getTab fetches category
 * names into tabList while refresh loads page 1; the dialog listener and pull-to-refresh both go
 * back through refresh. doTask sends the current page, the category at index sort and the home
 * location, and its callbacks merge the results into entities and drive the adapter's load-more
 * state. Paging state lives in pageTemp, curCount and isErr, inherited fields shared by doTask,
 * refresh and onLoadMoreRequested.
 */
package com.dalsaren.module.common.farm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.dialog.TabDlg;
import com.dalsaren.module.common.farm.adapter.FarmAdapter;
import com.dalsaren.module.common.farm.bean.FarmEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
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

/**
 * Paged list of farm bases, nearest first when a location is known, filtered by one category picked
 * from a dialog. Index 0 of the categories is "全部", which sends no category.
 */
public class FarmListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_txt) TextView toptxt;
    @BindView(R.id.top_img_right) ImageView topRightImg;
    @BindView(R.id.farm_list_tab_tv) TextView tabTv;
    @BindView(R.id.farm_list_rv) RecyclerView recyclerView;
    @BindView(R.id.farm_list_srl) SmartRefreshLayout srl;

    /**
     * The rows the adapter shows; a page-1 result replaces them and later pages are appended.
     */
    private List<FarmEntity> entities = new ArrayList<>();
    private FarmAdapter adapter;
    /**
     * Category names. Index 0 is the local "全部" entry and the names from getTab follow it, so an
     * index into this list is also the dialog's selection.
     */
    private List<String> tabList = new ArrayList<>();
    private TabDlg dialog;
    /**
     * Index into tabList of the chosen category; it starts at 0, so the first load has no category
     * filter.
     */
    private int sort;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("农业基地");
        topRightImg.setImageResource(R.mipmap.share_black_44);
        // Pull-to-refresh restarts from page 1 with the current category.
        srl.setOnRefreshListener(refreshLayout -> refresh());

        adapter = new FarmAdapter(context, entities);
        // Load-more is attached to recyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        // Opens the detail screen with the tapped farm's id; the click position indexes entities
        // directly.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, FarmDetailAct.class);
            intent.putExtra("id", entities.get(position).getId());
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(resources.getColor(R.color.ali_bg_gray_10))
                .size((int) AbViewUtil.dip2px(context, 10)).build());
        recyclerView.setAdapter(adapter);
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);

        // "全部" goes in before getTab appends the server's names. This keeps it at index 0 and lets
        // the label show it before any response arrives.
        tabList.add("全部");
        tabTv.setText(tabList.get(0));
        dialog = new TabDlg();
        // The picker reports an index into tabList, which is stored in the field, shown on the
        // label and used for a fresh page-1 load. For example, with tabList ["全部","A","B"] a pick
        // of 2 labels the tab "B" and sends "B" as the category.
        dialog.setListener(sort -> {
            this.sort = sort;
            tabTv.setText(tabList.get(sort));
            refresh();
        });

        // Both requests start together; the first list load needs no categories because sort is
        // still 0.
        getTab();
        refresh();
    }

    @OnClick({R.id.top_img_back, R.id.top_img_right, R.id.farm_list_tab_layout})
    public void onClick(View view) {
        // A click for which isFastClick reports true is dropped before any branch runs.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                WXShareDialog shareDialog = new WXShareDialog();
                shareDialog.create(context, false, (tag) -> {
                    WXshareAnalysis analysis = new WXshareAnalysis();
                    analysis.setTitle("农业基地");
                    analysis.setDesc("看看身边的优质农业基地");
                    analysis.setUrl(URLConstant.getFarmListShareUrl());
                    // The share target comes from the tag the share dialog passes back; the dialog
                    // is dismissed once the share has been handed to WXUtils.
                    analysis.setType(WXUtils.getTarget(tag));
                    analysis.setShareWhat(3);
                    WXUtils.shareWeb(context, analysis);
                    shareDialog.dismiss();
                });
                shareDialog.show(getFragManager(), "");
                break;
            case R.id.farm_list_tab_layout:
                // The dialog is given the current index before it shows, so it opens on the active
                // category.
                dialog.setCur(sort);
                dialog.show(getFragManager(), "");
                break;
        }
    }

    private void getTab() {
        NetTask.SharedInstance().create(HttpApi.Farm.class)
                .tab()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<String>, TaskBean>(context, String.class) {
                    @Override
                    public void onSuccess(List<String> list) {
                        // Server names are appended after "全部", and a null list leaves only "全部".
                        // The dialog is built only here, once the names have arrived, so it lists
                        // every fetched category.
                        if (list != null) tabList.addAll(list);
                        dialog.create(context, tabList, 4);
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
        // Without a known location both coordinates stay null and go out as null parameters.
        String lng = null, lat = null;
        if (HomeActHelper.location != null) {
            lng = String.valueOf(HomeActHelper.location.getLongitude());
            lat = String.valueOf(HomeActHelper.location.getLatitude());
        }
        // Requests page pageTemp with 10 rows. A sort of 0 sends null as the category; any other
        // index sends that name from tabList.
        NetTask.SharedInstance().create(HttpApi.Farm.class)
                .list(pageTemp, 10, null, sort == 0 ? null : tabList.get(sort), lng, lat)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<FarmEntity>, TaskBean>(context, FarmEntity.class) {
                    @Override
                    public void onSuccess(List<FarmEntity> list) {
                        // On page 1 the old rows are cleared first, so a refresh or a new category
                        // replaces the list instead of appending to it.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // A null or empty page ends paging; otherwise the rows are appended and
                        // the adapter is told this load has finished.
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(list);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        // The refresh spinner is stopped on every success, whether or not a
                        // pull-to-refresh started it.
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        srl.finishRefresh();
                        // A failed later page steps pageTemp back, so the next attempt asks for
                        // the same page again. It also resets curCount to 0 so the guard in
                        // onLoadMoreRequested does not end paging; a failed page 1 leaves the
                        // paging state as it is.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String reason) {
                        // Same recovery as onFault, with the reason text shown instead.
                        AbToastUtil.showToast(context, reason);
                        srl.finishRefresh();
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Paging ends once a load adds nothing; see ExpertListAct for the same scheme.
     */
    @Override
    public void onLoadMoreRequested() {
        // Runs on a later pass of the view's message queue rather than inside the adapter's
        // callback.
        recyclerView.post(() -> {
            // curCount holds the row count at the time the last page was requested; if the data
            // has not grown past it, that page added nothing. For example: with 10 rows, page 2 is
            // requested and curCount becomes 10. If page 2 returns nothing, the rows stay at 10,
            // and the next request hits 10 >= 10 and ends paging.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
                return;
            }
            if (isErr) {
                // The page number goes up before doTask reads it. curCount is taken right after
                // the request starts, while the row count is still what it was before the
                // response.
                pageTemp++;
                doTask();
                curCount = adapter.getData().size();
            } else {
                isErr = true;
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Starts paging over at page 1 with curCount 0, so the load-more guard measures growth from an
     * empty baseline.
     */
    private void refresh() {
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.farm_list_act;
    }
}
