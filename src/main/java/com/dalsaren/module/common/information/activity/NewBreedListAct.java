/*
 * Shows a paged, pull-to-refresh vertical list of entries that can be filtered by category
 * entities picked in a tab dialog. Before any request, doCreate puts a local "全部" entry with a
 * null id at index 0, so doTask always finds an entry at position and sends a null id for "all".
 * getTab appends the server's categories and passes their names to the dialog. refresh and load
 * set the inherited pageTemp before calling doTask, whose callbacks replace or append items. Every
 * request runs on the IO scheduler, delivers on the main thread and is bound to the activity's
 * lifecycle through RxLife.
 */
package com.dalsaren.module.common.information.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.dialog.TabDlg;
import com.dalsaren.module.common.information.adapter.NewBreedAdapter;
import com.dalsaren.module.common.information.bean.NewBreedEntity;
import com.dalsaren.module.common.information.bean.NewBreedTabEntity;
import com.dalsaren.module.home.main.HomeActHelper;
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

public class NewBreedListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.newbreed_list_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.newbreed_list_act_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.newbreed_list_tab_tv)
    TextView tabTv;

    private NewBreedAdapter adapter;
    /**
     * The adapter's backing list; doTask changes it in place and notifies, so the instance must
     * stay the same.
     */
    private List<NewBreedEntity> entities = new ArrayList<>();
    /**
     * Category entities; index 0 is always the local "全部" entry, and server categories follow in
     * response order.
     */
    private List<NewBreedTabEntity> tabEntities = new ArrayList<>();
    private TabDlg dialog;
    /**
     * Index into tabEntities of the chosen category, starting at 0 ("全部").
     */
    private int position;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("新品种新技术");
        srl.setOnRefreshListener(refreshLayout -> refresh());
        adapter = new NewBreedAdapter(context, entities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        // Guards against repeated taps, then opens the entry's url through HomeActHelper.router.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (LimitFastClick.isFastClick())
                return;
            HomeActHelper.router(context, entities.get(position).getUrl());
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Separates rows with a white 20dp divider, converted to pixels.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.setAdapter(adapter);
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);

        dialog = new TabDlg();
        // Picking a tab stores its index, shows that entity's name and reloads from page 1.
        dialog.setListener(position -> {
            this.position = position;
            tabTv.setText(tabEntities.get(position).getName());
            refresh();
        });
        // Because this entry is added before any request, position 0 resolves even if getTab
        // fails, and the size check in onClick passes once doCreate has run.
        NewBreedTabEntity temp = new NewBreedTabEntity();
        temp.setId(null);
        temp.setName("全部");
        tabEntities.add(temp);
        getTab();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.newbreed_list_tab})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.newbreed_list_tab:
                if (tabEntities.size() <= 0) {
                    AbToastUtil.showToast(context, "暂无分类");
                    return;
                }
                dialog.setCur(position);
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Appends the server categories after the local entry. setTagAnalysis keeps their order, so an
     * index chosen in the dialog points at the same entity in tabEntities. On failure nothing
     * happens and only "全部" remains.
     */
    private void getTab() {
        NetTask.SharedInstance().create(HttpApi.NewBreed.class)
                .tab()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<NewBreedTabEntity>, TaskBean>(context,NewBreedTabEntity.class) {

                    @Override
                    public void onSuccess(List<NewBreedTabEntity> newBreedTabEntities) {
                        tabEntities.addAll(newBreedTabEntities);
                        dialog.create(context, setTagAnalysis(tabEntities), 4);
                    }

                    @Override
                    public void onFault(HttpThrowable error) {

                    }

                    @Override
                    public void onTokenFail(String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * Requests page pageTemp with 10 items per page, filtered by the selected entity's id; for
     * "全部" that id is null.
     */
    private void doTask() {
        NetTask.SharedInstance().create(HttpApi.NewBreed.class)
                .list(pageTemp, 10, tabEntities.size() > 0 ? tabEntities.get(position).getId() : null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<NewBreedEntity>, TaskBean>(context, NewBreedEntity.class) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(List<NewBreedEntity> es) {
                        // A page-1 response replaces the old items, so a refresh that returns
                        // nothing clears the list.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends load-more; otherwise the items are appended and
                        // load-more is marked complete.
                        if (es.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(es);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable error) {
                        AbToastUtil.showToast(context, error.message);
                        // A failed later page undoes the increment from load (page 4 failing puts
                        // pageTemp back to 3) and resets curCount so the next request can retry. A
                        // failed page 1 leaves the items unchanged.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                        // Stops the refresh indicator whatever the result.
                        srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                        srl.finishRefresh();
                    }
                });
    }

    /**
     * Posted to the RecyclerView and decided by the inherited curCount and isErr. Loading ends
     * when the item count is not above curCount. Otherwise a request with isErr false only sets
     * isErr and shows the failed-load state, and one with isErr true loads the next page and
     * records the current count, e.g. 10, so a repeat request before new items arrive ends instead
     * of loading twice.
     */
    @Override
    public void onLoadMoreRequested() {
        recyclerView.post(() -> {
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    load();
                    curCount = adapter.getData().size();
                    adapter.loadMoreComplete();
                } else {
                    isErr = true;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Page 1 and curCount 0 together make the next load-more request start from the first page's
     * count.
     */
    private void refresh() {
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    /**
     * Advances the page before requesting; doTask's onFault rolls it back on failure.
     */
    private void load() {
        pageTemp++;
        doTask();
    }

    /**
     * 标签解析
     */
    private List<String> setTagAnalysis(List<NewBreedTabEntity> newBreedTabEntities) {
        // Maps each entity to its name in the same order, giving the dialog labels whose indexes
        // match tabEntities; an empty input gives an empty list.
        List<String> list = new ArrayList<>();
        for (NewBreedTabEntity newBreedTabEntity : newBreedTabEntities) {
            list.add(newBreedTabEntity.getName());
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.newbreed_list_act;
    }
}
