/*
 * Shows a paged list of food standards, narrowed by a type chosen in a dialog and by a search
 * keyword. refresh resets paging and empties entities, the list handed to StandardAdapter. doTask
 * then asks for page pageTemp with the current typeId and searchStr, and onSuccess appends the
 * rows. Reaching the end of the list calls onLoadMoreRequested, which uses load to ask for the
 * next page. Choosing a type and calling setSearch both end in refresh, so any change of filter
 * restarts at page 1.
 */
package com.dalsaren.module.common.standard.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.base.dialog.TabDlg;
import com.dalsaren.module.common.standard.adapter.StandardAdapter;
import com.dalsaren.module.common.standard.bean.StandardEntity;
import com.dalsaren.module.common.standard.bean.StandardTypeEntity;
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

/**
 * frag - 食品标准展示列表
 */
public class StandardFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.standard_list_tab1_tv)
    TextView tabTv1;
    @BindView(R.id.standard_list_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.standard_list_rv)
    RecyclerView recyclerView;

    private List<StandardEntity> entities = new ArrayList<>();
    private StandardAdapter standardAdapter;
    /**
     * Filled only by getTypeList, with the all-types entry at index 0; dialog positions index it
     * directly because setTagAnalysis keeps the order.
     */
    private List<StandardTypeEntity> typeList = new ArrayList<>();

    private TabDlg standardTabDlg;
    private int tabPosition = 0;//tab的序列

    /**
     * Both are sent with every list request; a null typeId comes from choosing the all-types
     * entry.
     */
    private Long typeId = null;
    private String searchStr = null;
    /**
     * 是否允许下拉刷新
     */
    private boolean enableRefresh = true;


    /**
     * 获取视图layoutId
     */
    @Override
    protected int getLayoutId() {
        return R.layout.standard_list_frag;
    }

    /**
     * Create
     */
    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    /**
     * activityCreated
     */
    @Override
    protected void doActivityCreated() {
        tabTv1.setText("全部");

        // Pull-to-refresh restarts at page 1; onSuccess and onFault stop the spinner.
        srl.setOnRefreshListener(refresh -> {
            refresh();
        });
        srl.setEnableRefresh(enableRefresh);

        standardAdapter = new StandardAdapter(context, entities);
        standardAdapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20f))
                .build());
        recyclerView.setAdapter(standardAdapter);

        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);

        //平铺tab，tab1，dialog实例
        getTab();

        // The first page is requested while the type request is still running; neither request
        // waits for the other.
        refresh();
    }

    /**
     * OnClick
     */
    @OnClick({R.id.standard_list_tab1})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) return;
        if (view.getId() == R.id.standard_list_tab1) {
            // typeList stays empty until getTypeList succeeds, and stays empty if it fails, so the
            // dialog opens only once categories exist.
            if(typeList.size() <= 0) {
                AbToastUtil.showToast(context, "暂无分类选择");
                return;
            }
            standardTabDlg.setCur(tabPosition);
            standardTabDlg.show(getFragmentManager(), "");
        }
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        recyclerView.post(() -> {
            // curCount is the row count taken when the last page was requested. Example: with 10
            // rows shown, page 2 is requested and curCount becomes 10. If page 2 brings 10 more
            // rows, the next call sees 20 > 10 and goes on. If it brings none, the size stays 10
            // and loading is ended.
            if (curCount >= standardAdapter.getData().size()) {
                standardAdapter.loadMoreEnd();//加载结束
            } else {
                if (isErr) {
                    load();//加载下一页
                    curCount = standardAdapter.getData().size();
                    standardAdapter.loadMoreComplete();
                } else {
                    isErr = true;
                    standardAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Setting curCount to 0 and pageTemp to 1 makes the next request page 1 and lets
        // onLoadMoreRequested measure growth from an empty list.
        curCount = 0;
        pageTemp = 1;
        entities.clear();
        if (standardAdapter != null) standardAdapter.notifyDataSetChanged();
        doTask();
    }

    /**
     * 加载
     */
    private void load() {
        // pageTemp advances before the request. If that page fails, onFault undoes it so the
        // retry asks for the same page.
        pageTemp++;
        doTask();
    }

    /**
     * doTask
     */
    private void doTask() {
        NetTask.SharedInstance()
                .create(HttpApi.Standard.class)
                .list(pageTemp, 10, typeId, searchStr)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<StandardEntity>, TaskBean>(context, pageTemp == 1, StandardEntity.class) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(List<StandardEntity> result) {
                        // Page 1 replaces the list, so the answers of two refreshes in a row (the
                        // first load's and the search screen's onResume) don't add up.
                        if (pageTemp == 1) entities.clear();
                        // Load-more ends at once only when the answer is empty and nothing is
                        // shown. An empty later page adds nothing and completes, leaving
                        // onLoadMoreRequested to end loading through the unchanged row count.
                        if (result.size() == 0 && entities.size() == 0) {
                            standardAdapter.loadMoreEnd();
                        } else {
                            entities.addAll(result);
                            standardAdapter.loadMoreComplete();
                        }
                        standardAdapter.notifyDataSetChanged();
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(StandardFrag.this.context, throwable.message);
                        // From page 2 on, pageTemp is stepped back and load-more is marked failed.
                        // Setting curCount to 0 keeps the row count above it, so the next
                        // onLoadMoreRequested loads instead of ending. A page-1 failure only
                        // completes load-more.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            standardAdapter.loadMoreFail();
                        } else {
                            standardAdapter.loadMoreComplete();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(StandardFrag.this.context, message);
                        intentLogin();
                    }
                });
    }

    /**
     * 获取[食品分类]类表
     */
    private void getTypeList() {
        NetTask.SharedInstance()
                .create(HttpApi.Standard.class)
                .type()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<StandardTypeEntity>, TaskBean>(context, StandardTypeEntity.class) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(List<StandardTypeEntity> result) {
                        // An entry with a null id named 全部分类 is put at index 0, so choosing tab 0
                        // sends a null typeId; the server's categories follow in the order
                        // received.
                        StandardTypeEntity all = new StandardTypeEntity();
                        all.setId(null);
                        all.setName("全部分类");
                        typeList.add(0, all);
                        typeList.addAll(result);
                        //分类种类
                        standardTabDlg.create(StandardFrag.this.context, setTagAnalysis(typeList), 3);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // On failure, typeList stays empty and create is never called on the
                        // dialog; onClick then shows 暂无分类选择 instead of opening it.
                        AbToastUtil.showToast(StandardFrag.this.context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(StandardFrag.this.context, message);
                    }
                });
    }

    /**
     * 获取分类，创建分类选择dialog
     */
    private void getTab() {
        // getTypeList only starts the request. standardTabDlg is created on the next line, before
        // the result, which is delivered later on the main thread, can reach onSuccess.
        getTypeList();
        standardTabDlg = new TabDlg();
        // Choosing a tab stores its position and id, shows its name on the tab text, and reloads
        // from page 1 with the new filter.
        standardTabDlg.setListener(position -> {
            tabPosition = position;
            typeId = typeList.get(position).getId();
            tabTv1.setText(typeList.get(position).getName());
            refresh();
        });
    }

    /**
     * 提取分类名称列表
     */
    private List<String> setTagAnalysis(List<StandardTypeEntity> netList) {

        List<String> strings = new ArrayList<>();
        for (StandardTypeEntity standardType : netList) {
            strings.add(standardType.getName());
        }
        return strings;
    }

    /**
     * 刷新
     */
    public void setSearch(String searchStr) {
        // The keyword is kept for later pages and for later refreshes, such as pull-to-refresh and
        // type changes, until it is set again.
        this.searchStr = searchStr;
        refresh();
    }

    /**
     * 设置无法下拉刷新
     */
    public void unableRefresh() {
        enableRefresh = false;
    }
}
