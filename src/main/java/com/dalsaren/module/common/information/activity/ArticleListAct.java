/*
 * Shows a paged list of articles that can be filtered by category. doCreate wires up the
 * RecyclerView, pull-to-refresh, the category dialog and a local "全部" entry, then fetches the
 * categories through getTab and the first page through refresh. refresh and load set pageTemp and
 * hand off to doTask, which asks for ten articles in the category at position. doTask then
 * replaces or extends entities on the main thread. pageTemp, curCount and isErr are shared between
 * doTask's callbacks and onLoadMoreRequested to track paging and retries.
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
import com.dalsaren.module.common.information.adapter.ArticleAdapter;
import com.dalsaren.module.common.information.bean.ArticleEntity;
import com.dalsaren.module.common.information.bean.ArticleTabEntity;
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

public class ArticleListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_txt)
    TextView toptxt;

    @BindView(R.id.article_list_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.article_list_act_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.article_list_tab_tv)
    TextView tabTv;

    private ArticleAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place, so each change is followed by a
     * notify call for the rows to update.
     */
    private List<ArticleEntity> entities = new ArrayList<>();
    private TabDlg dialog;
    /**
     * Index 0 is the "全部" entry added in doCreate, and server categories follow in their returned
     * order, so an index reported by the dialog maps straight to an entry here.
     */
    private List<ArticleTabEntity> tabEntities = new ArrayList<>();
    /**
     * Index into tabEntities of the chosen category; it starts at 0, the all-categories entry, and
     * doTask reads it for every page.
     */
    private int position;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("农略资讯");
        srl.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        adapter = new ArticleAdapter(context, entities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);

        // The lambda's position parameter is the tapped row, not the category field; that row's
        // URL is handed to HomeActHelper.router, and LimitFastClick drops taps that follow the
        // previous one too quickly.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (LimitFastClick.isFastClick()) {
                return;
            }
            HomeActHelper.router(context, entities.get(position).getUrl());
        });
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // White 20dp gap between rows, converted to pixels for the divider size.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.setAdapter(adapter);

        // Shows the "暂无" placeholder while the adapter has no rows, e.g. after page 1 comes back
        // empty.
        TViewUtil.EmptyViewBuilder
                .getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);

        dialog = new TabDlg();
        // Choosing a category stores its index, shows its name and restarts from page 1, so rows
        // from the old category are cleared.
        dialog.setListener(position -> {
            this.position = position;
            tabTv.setText(tabEntities.get(position).getName());
            refresh();
        });


        // The all-categories entry has a null id, which doTask sends as the category filter; it is
        // added before getTab so server categories land after it.
        ArticleTabEntity articleTabEntity = new ArticleTabEntity();
        articleTabEntity.setId(null);
        articleTabEntity.setName("全部");
        tabEntities.add(articleTabEntity);

        // getTab and refresh run side by side; the first page uses position 0 and does not wait
        // for the categories.
        getTab();
        refresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.article_list_tab})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.article_list_tab:

                if (tabEntities.size() <= 0) {
                    AbToastUtil.showToast(context, "暂无分类");
                    return;
                }
                // Passes the current index to the dialog before it is shown.
                dialog.setCur(position);
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Fetches the categories on the io scheduler and handles them on the main thread, with RxLife
     * tying the subscription to this activity. On success they are appended after "全部" and the
     * dialog is built from their names; the failure callbacks are empty, so tabEntities keeps only
     * the all-categories entry.
     */
    private void getTab() {
        NetTask.SharedInstance()
                .create(HttpApi.Article.class)
                .tab()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<ArticleTabEntity>, TaskBean>(context, ArticleTabEntity.class) {
                    @Override
                    public void onSuccess(List<ArticleTabEntity> entity) {
                        tabEntities.addAll(entity);
                        // Names are passed in tabEntities order, so the index the dialog reports
                        // back indexes tabEntities directly.
                        dialog.create(context, setTagAnalysis(tabEntities), 4);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {

                    }

                    @Override
                    public void onTokenFail(String reason) {

                    }
                });
    }

    /**
     * 请求执行
     */
    private void doTask() {
        // Asks for page pageTemp with ten items, filtered by the selected category's id, which is
        // null for "全部".
        NetTask.SharedInstance()
                .create(HttpApi.Article.class)
                .list(pageTemp, 10, tabEntities.size() > 0 ? tabEntities.get(position).getId() : null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<ArticleEntity>, TaskBean>(context, ArticleEntity.class) {
                    @Override
                    public void onSuccess(List<ArticleEntity> entity) {
                        // Page 1 means a refresh or a category change, so the old rows are dropped
                        // before the new page is added.
                        if (1 == pageTemp) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends paging; when pageTemp is 1 this leaves the list empty
                        // and the placeholder shows.
                        if (entity.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entities.addAll(entity);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        // Stops the pull-to-refresh animation whether or not a pull started this
                        // request.
                        srl.finishRefresh();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context, httpThrowable.message);
                        // A failed page after the first rolls pageTemp back so the next load asks
                        // for the same page again; e.g. a failure on page 3 sets pageTemp to 2,
                        // and load raises it to 3 again. curCount 0 keeps the next
                        // onLoadMoreRequested out of the end-of-list branch.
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
        // Posted to run after the current layout pass. If curCount has reached the row count, e.g.
        // curCount 10 with 10 rows, the list is marked ended. Otherwise, when isErr is set, the
        // next page is requested and curCount records the row count; when isErr is clear, it is
        // set and the footer shows the failed state.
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
     * Restarts at page 1; curCount 0 keeps the next load-more from treating the list as ended.
     */
    private void refresh() {
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    /**
     * Moves on to the next page; onFault undoes this increment if the request fails.
     */
    private void load() {
        pageTemp += 1;
        doTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_list_act;
    }

    /**
     * Maps each category to its name, keeping the order; an empty list gives an empty list.
     */
    private List<String> setTagAnalysis(List<ArticleTabEntity> priceEntities) {
        List<String> temp = new ArrayList<>();
        for (ArticleTabEntity entity : priceEntities) {
            temp.add(entity.getName());
        }
        return temp;
    }
}
