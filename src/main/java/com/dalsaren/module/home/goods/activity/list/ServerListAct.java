/*
 * Shows a paged, pull-to-refresh list of service entries fetched over HTTP, filtered by a category
 * picked in SvrCateFrag and ordered by a sort index picked in SvrListTabSortDlg. doCreate wires
 * the refresh layout, adapter and sort dialog, then calls refresh. A pull, a category or sort
 * change, and load-more (through load) all end in doTask, which requests page pageTemp with 10
 * rows and appends the rows to entities. The paging counters pageTemp, curCount and isErr are
 * inherited. refresh, load, onLoadMoreRequested and the request callbacks all share them. While a
 * later page loads, both tabs are unclickable until the request ends.
 */
package com.dalsaren.module.home.goods.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.search.activity.SearchActivity;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.adapter.ServerListAdapter;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.dialog.SvrListTabSortDlg;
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
 * 全部服务 列表 [分类筛选, 排序, 支持搜索]
 */
public class ServerListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView titleTv;
    @BindView(R.id.server_list_tab1_tv)
    TextView tabTv1; //分类
    @BindView(R.id.server_list_tab2_tv)
    TextView tabTv2; //排序

    @BindView(R.id.server_list_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.server_list_rv)
    RecyclerView recyclerView;

    ServerListAdapter serverAdapter;
    private List<SvrDtlEntity> entities = new ArrayList<>();

    /**
     * Category id sent to getList2. It starts at -1 and sendCate replaces it with the value it
     * receives, unchanged.
     */
    private int serviceTypeId = -1;
    /**
     * Index into AppData.SERVER_SORT_STR_LIST, also sent to getList2 as the sort argument. It
     * stays 0 until the sort dialog reports another index.
     */
    private int serverSortInt = 0;

    /**
     * Built once in doCreate and reused for every open, so the listener set there serves every
     * show.
     */
    private SvrListTabSortDlg dialog;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        //标题
        titleTv.setText("\u5168\u90e8\u670d\u52a1");
        //tab1
        tabTv1.setText("\u5168\u90e8");
        //tab2
        tabTv2.setText("\u6700\u65b0\u4e0a\u67b6");

        //刷新
        srl.setOnRefreshListener(refreshLayout -> {
            // A pull restarts from page 1 and keeps the current category and sort.
            refresh();
        });
        //列表
        serverAdapter = new ServerListAdapter(context, entities);
        // The adapter raises load-more events while recyclerView scrolls, and they arrive in
        // onLoadMoreRequested.
        serverAdapter.setOnLoadMoreListener(this, recyclerView);
        serverAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white)).size(((int) AbViewUtil.dip2px(context, 20))).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(serverAdapter);
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("\u6682\u65e0").bindView(recyclerView);

        dialog = new SvrListTabSortDlg();
        // idx must be a valid index of SERVER_SORT_STR_LIST, or get throws. The tab label and the
        // next request use the same index.
        dialog.setListener(idx -> {
            serverSortInt = idx;
            tabTv2.setText(AppData.SERVER_SORT_STR_LIST.get(idx));
            refresh();
        });

        //load
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_list_act;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * setOnClickListener
     */
    @OnClick({
            R.id.top_img_back, R.id.top_img_right,
            R.id.server_list_tab1, R.id.server_list_tab2,
    })
    public void onClick(View view) {
        // Clicks that LimitFastClick reports as too fast are dropped before the switch.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.server_list_tab1:
                SvrCateFrag fragment = new SvrCateFrag();
                // The category fragment is added on top of the activity root view.
                // commitAllowingStateLoss lets this commit run even after state is saved, but the
                // transaction can then be lost on restore.
                getFragManager().beginTransaction().add(R.id.server_list_act, fragment).show(fragment).commitAllowingStateLoss();
                break;
            case R.id.server_list_tab2:
                dialog.create(context, serverSortInt);
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting moves the check to a later main-thread pass instead of the adapter's callback.
        // If curCount is at or above the item count, paging ends. Otherwise, if isErr is set, the
        // next page is requested and curCount records the count at that moment. Otherwise isErr is
        // set and the failure footer is shown. Example: page 1 gives 10 rows and curCount is 0.
        // With isErr set, page 2 is requested and curCount becomes 10. If page 2 adds nothing, the
        // next request sees 10 >= 10 and ends paging.
        recyclerView.post(() -> {
            if (curCount >= serverAdapter.getData().size()) {
                serverAdapter.loadMoreEnd();
            } else {
                if (isErr) {
                    load();
                    curCount = serverAdapter.getData().size();
                    serverAdapter.loadMoreComplete();
                } else {
                    isErr = true;
                    serverAdapter.loadMoreFail();
                }
            }
        });
    }

    //点击
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (LimitFastClick.isFastClick()) {
                return;
            }
            // Only taps from serverAdapter are handled. position is used as an index into
            // entities, so both must hold the same rows in the same order.
            if (adapter.equals(serverAdapter)) {
                Intent intent = new Intent(context, ServerDetailAct.class);
                intent.putExtra("id", entities.get(position).getId());
                startActivity(intent);
            }
        }
    };

    /**
     * 刷新
     */
    private void refresh() {
        // Setting curCount to 0 and pageTemp to 1 makes doTask fetch the first page and restarts
        // the load-more count. entities is emptied and redrawn first, so old rows vanish before
        // the response arrives.
        curCount = 0;
        pageTemp = 1;
        entities.clear();
        serverAdapter.notifyDataSetChanged();
        doTask();
    }

    /**
     * 加载
     */
    private void load() {
        // Both tabs stay unclickable until onFault or onCompleted runs, so a filter change cannot
        // start a refresh while a later page is in flight.
        tabTv1.setClickable(false);
        tabTv2.setClickable(false);
        // pageTemp advances before the request, and onFault steps it back if this page fails.
        pageTemp += 1;
        doTask();
    }

    /**
     * 网络请求
     */
    private void doTask() {
        NetTask
                .SharedInstance()
                .create(HttpApi.Server.class)
                .getList2(pageTemp, 10, null, serviceTypeId, "", serverSortInt)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<SvrDtlEntity>, TaskBean>(context, pageTemp == 1, SvrDtlEntity.class) {
                    @Override
                    public void onSuccess(List<SvrDtlEntity> list) {
                        // An empty response on an empty list ends paging, leaving the empty view.
                        // Any other response is appended, even an empty later page, and paging
                        // then ends through the curCount check in onLoadMoreRequested.
                        if (list.size() == 0 && entities.size() == 0) {
                            serverAdapter.loadMoreEnd();
                        } else {
                            entities.addAll(list);
                            serverAdapter.loadMoreComplete(); //mData cnt 被修改同时 footview 需要改变状态
                        }
                        serverAdapter.notifyDataSetChanged();
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable e) {
                        AbToastUtil.showToast(context, e.message);
                        // When a later page fails, pageTemp steps back so a retry asks for the
                        // same page, curCount is reset, and the failure footer is shown. When the
                        // first page fails, only the loading state is cleared.
                        if (pageTemp > 1) {
                            pageTemp -= 1;
                            curCount = 0;
                            serverAdapter.loadMoreFail();
                        } else {
                            serverAdapter.loadMoreComplete();  //not loading()
                        }
                        srl.finishRefresh();

                        tabTv1.setClickable(true);
                        tabTv2.setClickable(true);
                    }

                    @Override
                    public void onTokenFail(String message) {
                        AbToastUtil.showToast(context, message);
                        // When the token is rejected, the message is shown and the login screen is
                        // opened.
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                        tabTv1.setClickable(true);
                        tabTv2.setClickable(true);
                    }
                });
    }

    /*--------------------- call back -------------------------*/
    public SvrCateFrag.CallBackCate callBackCate = new SvrCateFrag.CallBackCate() {
        @Override
        public void sendCate(int cateId, String txt) {
            // Called with the category chosen in SvrCateFrag. The label and the filter change
            // together, and page 1 is fetched again.
            serviceTypeId = cateId;
            tabTv1.setText(txt);
            refresh();
        }
    }; //call back

}
