/*
 * Shows a paged, pull-to-refresh list of experts that can be filtered by a tag chosen in a TabDlg,
 * and opens a detail screen for a tapped row. doCreate wires the views, then getTag fetches the
 * tag names while refresh loads page 1. doTask is the single request path for both refresh and
 * load, and its main-thread callbacks update entities, the adapter and the refresh layout. The
 * fields sort, tabList, pageTemp and curCount are shared by the dialog listener, the load-more
 * callback and those callbacks, so sort must be a valid index into tabList.
 */
package com.dalsaren.module.common.expert.activity;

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
import com.dalsaren.module.common.expert.activity.expertDtl.ExpertDtlAct;
import com.dalsaren.module.common.expert.adapter.ExpertListAdapter;
import com.dalsaren.module.common.expert.bean.ExpertEntity;
import com.dalsaren.module.common.expert.bean.ExpertTabEntity;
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

public class ExpertListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_txt) TextView toptxt;
    @BindView(R.id.top_img_right) ImageView topRightImg;
    @BindView(R.id.expert_list_tab_tv) TextView tabTv;

    @BindView(R.id.expert_list_act_rv) RecyclerView recyclerView;
    @BindView(R.id.expert_list_act_srl) SmartRefreshLayout srl;

    /**
     * Rows shown by the list; cleared when page 1 arrives and appended to for later pages.
     */
    private List<ExpertEntity> entities = new ArrayList<>();
    private ExpertListAdapter adapter;

    /**
     * Tag names offered by the dialog, with the all-tags entry at index 0; empty until getTag
     * succeeds.
     */
    private List<String> tabList = new ArrayList<>();
    private TabDlg dialog;
    /**
     * Index into tabList chosen in the dialog; 0 means no tag filter, matching the all-tags text
     * tabTv shows at start.
     */
    private int sort;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        toptxt.setText("农略智库");
        topRightImg.setImageResource(R.mipmap.share_black_44);

        srl.setOnRefreshListener(refreshLayout-> {
            refresh();
        });

        // The adapter calls onLoadMoreRequested on this activity when the list is scrolled to its
        // end.
        adapter = new ExpertListAdapter(context, entities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);

        // position indexes entities, so the detail screen receives the id of the tapped expert.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ExpertDtlAct.class);
            intent.putExtra("id", entities.get(position).getId());
            startActivity(intent);
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // 等高分隔线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.setAdapter(adapter);

        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);

        tabTv.setText("全部");
        dialog = new TabDlg();
        // Storing the chosen index before refresh makes doTask send the matching tag, e.g. tabList
        // [all, A, B] and index 2 sends tag B.
        dialog.setListener(sort -> {
            this.sort = sort;
            tabTv.setText(tabList.get(sort));
            refresh();
        });

        // Both requests start only after the adapter and dialog exist, because their callbacks use
        // them; page 1 loads unfiltered since sort is still 0.
        getTag();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.top_img_right,R.id.expert_list_tab_layout})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                WXShareDialog shareDialog = new WXShareDialog();
                // The callback receives the chosen destination as tag and turns it into the share
                // target through WXUtils.getTarget.
                shareDialog.create(context, false, (tag) -> {
                    WXshareAnalysis analysis = new WXshareAnalysis();
                    analysis.setTitle("农略智库");
                    analysis.setDesc("为农民谋略，助乡村振兴");
                    analysis.setUrl(URLConstant.getExpertListShareUrl());
                    analysis.setType(WXUtils.getTarget(tag));
                    analysis.setShareWhat(3);
                    WXUtils.shareWeb(context, analysis);

                    shareDialog.dismiss();
                });
                shareDialog.show(activity.getFragManager(), "");
                break;
            case R.id.expert_list_tab_layout:
                dialog.setCur(sort);
                dialog.show(this.getFragManager(), "");
                break;
        }
    }

    //----------------------------------------------------------------------------------------------
    private void getTag() {
        // Subscribing on io and observing on the main thread lets the callbacks touch views;
        // RxLife ties the subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Expert.class)
                .tag()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<ExpertTabEntity, TaskBean>(context, ExpertTabEntity.class) {
                    @Override
                    public void onSuccess(ExpertTabEntity entity) {
                        // The same list goes to the dialog, so dialog indices and tabList indices
                        // line up.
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

    /**
     * Requests page pageTemp, 10 rows per page, for the selected tag; refresh and load set
     * pageTemp before calling it.
     */
    private void doTask() {
        String tag;
        // Index 0 is the all-tags entry, so no tag is sent; any other index sends that tag's name.
        if (sort == 0) tag = null; else tag = tabList.get(sort);

        NetTask.SharedInstance().create(HttpApi.Expert.class)
                .list(pageTemp, 10, tag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<ExpertEntity>, TaskBean>(context, ExpertEntity.class) {
                    @Override
                    public void onSuccess(List<ExpertEntity> list) {
                        // Page 1 replaces the whole list, which is how refresh and tag changes
                        // discard old rows.
                        if (pageTemp == 1) {
                            entities.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends load-more; otherwise rows are appended and the footer
                        // is reset so more can be requested.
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
                        // A failed later page rolls pageTemp back so the next load asks for that
                        // page again, e.g. page 3 fails and pageTemp returns to 2; curCount is
                        // reset so the next load-more check does not end the list. A failed page 1
                        // keeps pageTemp at 1.
                        if (pageTemp > 1) {
                            pageTemp = pageTemp - 1;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                        srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String reason) {
                        // Only reports the reason and stops the spinner; pageTemp is left as it
                        // was.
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
        // Runs the check in a later main-thread pass instead of inside the adapter's callback.
        recyclerView.post(() -> {
            // curCount holds the row count when the last load started; if no rows arrived since,
            // e.g. curCount 10 and still 10 rows, the list is treated as finished.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
                return;
            }
            // With isErr set, the next page is requested and curCount records the current count;
            // otherwise isErr is set and the footer shows failure, so the next request takes the
            // load branch.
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
        // Advances one page; onFault undoes this if that page fails.
        pageTemp = pageTemp + 1;
        doTask();
    }

    //----------------------------------------------------------------------------------------------
    private List<String> setTagAnalysis(ExpertTabEntity entity) {
        // Copies the server's tag names and prepends the all-tags entry, e.g. [A, B] becomes [all,
        // A, B].
        List<String> list = new ArrayList<>(entity.getList());
        list.add(0, "全部");
        return list;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public int getLayoutId() {
        return R.layout.expert_list_act;
    }
}
