/*
 * Shows a paged, pull-to-refresh two-column grid of example entries that can be filtered by a
 * category picked in a tab dialog. doCreate wires the views, then starts two independent requests:
 * doTab for the category names and refresh for the first page. Both run on the IO scheduler,
 * deliver on the main thread and are bound to the activity's lifecycle through RxLife. refresh and
 * load set the inherited page counter pageTemp before calling doTask, whose callbacks either
 * replace the list (page 1) or append to it. The chosen category index position is shared by the
 * tab dialog, the click handler and doTask, and index 0 means no filter.
 */
package com.dalsaren.module.common.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.dialog.TabDlg;
import com.dalsaren.module.common.information.adapter.ExampleAdapter;
import com.dalsaren.module.common.information.bean.ExampleEntity;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 优秀案例列表
 */
public class ExampleListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.example_list_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.example_list_act_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.example_list_tab)
    RelativeLayout tabLayout;
    @BindView(R.id.example_list_tab_tv)
    TextView tabTv;

    private ExampleAdapter adapter;
    /**
     * Backing list handed to the adapter in doCreate; doTask changes this same instance in place
     * and then notifies the adapter, so it must not be reassigned.
     */
    private List<ExampleEntity> entities = new ArrayList<>();
    /**
     * Category names for the tab dialog; empty until doTab succeeds, after which index 0 is "全部".
     */
    private List<String> tabEntities = new ArrayList<>();
    private TabDlg dialog;
    /**
     * Index into tabEntities of the chosen category; stays 0 until the dialog reports another
     * choice.
     */
    private int position;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("优秀案例");
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        adapter = new ExampleAdapter(context, entities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        // Tapping an entry hands its url to HomeActHelper.router.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeActHelper.router(context, entities.get(position).getUrl());
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only clicks on the store area open ShopDtlAct, and only when the entry has a store
            // id, which is passed under the extra key "id".
            if (view.getId() == R.id.example_home_store_layout && entities.get(position).getStoreId() != null) {
                Intent intent = new Intent(context, ShopDtlAct.class);
                intent.putExtra("id", entities.get(position).getStoreId());
                context.startActivity(intent);
            }
        });
        recyclerView.setHasFixedSize(true);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);

        // Shows the "暂无" empty view when the list has no items.
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);

        dialog = new TabDlg();
        // Picking a tab stores its index, shows its name and restarts from page 1 with the new
        // filter.
        dialog.setListener(position -> {
            this.position = position;
            tabTv.setText(tabEntities.get(position));
            refresh();
        });
        // The first page can be requested before the categories arrive; this works because
        // position is 0, so doTask sends no category and never indexes the still-empty
        // tabEntities.
        doTab();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.example_list_tab})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.example_list_tab:
                // The list stays empty until doTab succeeds, so a toast is shown instead of an
                // empty dialog.
                if (tabEntities.size() <= 0) {
                    AbToastUtil.showToast(context, "暂无分类");
                    return;
                }
                // Marks the current category before showing the dialog.
                dialog.setCur(position);
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Requests page pageTemp with a page size of 10; the category argument is null for position 0,
     * otherwise the chosen name.
     */
    private void doTask() {
        NetTask.SharedInstance().create(HttpApi.Home.class)
                .exampleList(pageTemp, 10, position == 0 ? null : tabEntities.get(position), null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<ExampleEntity>, TaskBean>(context, ExampleEntity.class) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(List<ExampleEntity> es) {
                        // A page-1 response clears the old items first, so a refresh that returns
                        // nothing leaves the list empty.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page tells the adapter there is nothing more to load; a
                        // non-empty one is appended.
                        if (es.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(es);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        // Called on every outcome so the pull-to-refresh indicator always stops.
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable error) {
                        AbToastUtil.showToast(context, error.message);
                        // Only a failed later page reverts the increment made by load, e.g. a
                        // failed page 3 sets pageTemp back to 2 so the next load asks for page 3
                        // again; curCount is reset so the count check in onLoadMoreRequested does
                        // not end loading. A failed page 1 keeps the existing items.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                        srl.finishRefresh();
                    }
                });
    }

    private void doTab() {
        NetTask.SharedInstance().create(HttpApi.Home.class)
                .exampleTabList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<String>, TaskBean>(context, String.class) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        // The names are appended first and "全部" is then inserted at index 0, which
                        // matches doTask treating position 0 as no filter.
                        tabEntities.addAll(strings);
                        tabEntities.add(0, "全部");
                        // The dialog only gets its entries here, after the names have loaded.
                        dialog.create(context, tabEntities, 4);
                    }

                    @Override
                    public void onFault(HttpThrowable error) {
                        AbToastUtil.showToast(context, error.message);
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
     * Runs from a post on the RecyclerView, so the decision is made after the current layout pass.
     * It uses the inherited curCount and isErr: if the item count has not grown past curCount,
     * loading ends. Otherwise, when isErr is false, the request only sets isErr and shows the
     * failed-load state. When isErr is true, the next page is loaded and the current count is
     * recorded. For example, with 10 items and curCount 0, a load starts and curCount becomes 10,
     * so a further request before new items arrive sees 10 >= 10 and ends.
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
     * Resets curCount along with the page so the first load-more request after a refresh is not
     * ended by the count check.
     */
    private void refresh() {
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    /**
     * The page is advanced before the request; onFault in doTask steps it back when that page
     * fails.
     */
    private void load() {
        pageTemp++;
        doTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.example_list_act;
    }
}
