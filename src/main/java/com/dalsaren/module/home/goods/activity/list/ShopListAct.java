/*
 * Shows a paged, pull-to-refresh list of stores fetched over HTTP, filtered by a category picked
 * in SvrCateFrag. doCreate wires the refresh layout and adapter, then calls refresh. A pull, a
 * category change and load-more (through load) all end in doTask, which asks for page pageTemp
 * with 10 rows and appends the rows to entities. Paging state is held in the inherited pageTemp,
 * curCount and isErr, which refresh, load, onLoadMoreRequested and the request callbacks all
 * share. The category tab is unclickable while a later page loads.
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
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.search.activity.SearchActivity;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.goods.adapter.StoreListAdapter;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;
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
 * 精选服务商 列表 [分类筛选, 支持搜索]
 */
public class ShopListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView titleTv;
    @BindView(R.id.shop_list_tab1_tv)
    TextView tabTv1; //分类

    @BindView(R.id.shop_list_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.shop_list_rv)
    RecyclerView recyclerView;

    private StoreListAdapter storeListAdapter;
    private List<StoreDtlEntity> entities = new ArrayList<>();

    /**
     * null means no category filter, and sendCate maps any id of zero or below to null. The value
     * is passed to list() unchanged.
     */
    private Integer categoryId = null;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        //标题
        titleTv.setText("\u7cbe\u9009\u670d\u52a1\u5546");
        //tab1
        tabTv1.setText("\u5168\u90e8");

        //刷新
        srl.setOnRefreshListener(refreshLayout -> {
            // A pull restarts from page 1 with the current category.
            refresh();
        });
        //列表
        storeListAdapter = new StoreListAdapter(context, entities);
        // The adapter raises load-more events while recyclerView scrolls, and they arrive in
        // onLoadMoreRequested.
        storeListAdapter.setOnLoadMoreListener(this, recyclerView);
        storeListAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white)).size(((int) AbViewUtil.dip2px(context, 20))).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(storeListAdapter);
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("\u6682\u65e0").bindView(recyclerView);

        //load
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_list_act;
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
            R.id.shop_list_tab1,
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
            case R.id.shop_list_tab1:
                SvrCateFrag fragment = new SvrCateFrag();
                // The category fragment is added over the activity root view.
                // commitAllowingStateLoss commits even after state is saved, but the transaction
                // can then be lost on restore.
                getFragManager().beginTransaction().add(R.id.shop_list_act, fragment).show(fragment).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred to a later main-thread pass. If curCount reaches the item count, paging ends.
        // Otherwise, if isErr is set, the next page is loaded and curCount records the current
        // count. Otherwise isErr is set and the failure footer shows. Example: with 20 stores and
        // curCount 20, paging ends. With curCount 10 and isErr set, page pageTemp+1 is requested
        // and curCount becomes 20.
        recyclerView.post(() -> {
            if (curCount >= storeListAdapter.getData().size()) {
                storeListAdapter.loadMoreEnd();
            } else {
                if (isErr) {
                    load();
                    curCount = storeListAdapter.getData().size();
                    storeListAdapter.loadMoreComplete();
                } else {
                    isErr = true;
                    storeListAdapter.loadMoreFail();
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
            // Only taps from storeListAdapter are handled. position indexes entities, so the
            // adapter must show the rows in entities' order.
            if (adapter.equals(storeListAdapter)) {
                Intent intent = new Intent(context, ShopDtlAct.class);
                intent.putExtra("id", entities.get(position).getId());
                startActivity(intent);
            }
        }
    };

    /**
     * 刷新
     */
    private void refresh() {
        // Resets to page 1 with curCount 0 and empties the shown rows before doTask asks for fresh
        // data.
        curCount = 0;
        pageTemp = 1;
        entities.clear();
        storeListAdapter.notifyDataSetChanged();
        doTask();
    }

    /**
     * 加载
     */
    private void load() {
        // The category tab stays unclickable until onFault or onCompleted runs, so no refresh can
        // start while a later page is loading.
        tabTv1.setClickable(false);
        // Advanced before the request, and stepped back in onFault if the page fails.
        pageTemp += 1;
        doTask();
    }

    /**
     * 网络请求
     */
    private void doTask() {
        NetTask
                .SharedInstance()
                .create(HttpApi.Store.class)
                .list(pageTemp, 10, null, categoryId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<StoreDtlEntity>, TaskBean>(context, pageTemp == 1, StoreDtlEntity.class) {
                    @Override
                    public void onSuccess(List<StoreDtlEntity> list) {
                        // An empty first response ends paging and leaves the empty view. Otherwise
                        // the rows are appended, and an empty later page ends paging through the
                        // curCount check.
                        if (list.size() == 0 && entities.size() == 0) {
                            storeListAdapter.loadMoreEnd();
                        } else {
                            entities.addAll(list);
                            storeListAdapter.loadMoreComplete(); //mData cnt 被修改同时 footview 需要改变状态
                        }
                        storeListAdapter.notifyDataSetChanged();
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable e) {
                        AbToastUtil.showToast(context, e.message);
                        // A failed later page steps pageTemp back, resets curCount and shows the
                        // failure footer, so a retry asks for the same page. A failed first page
                        // only clears the loading state.
                        if (pageTemp > 1) {
                            pageTemp -= 1;
                            curCount = 0;
                            storeListAdapter.loadMoreFail();
                        } else {
                            storeListAdapter.loadMoreComplete();  //not loading()
                        }
                        srl.finishRefresh();

                        tabTv1.setClickable(true);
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
                    }
                });
    }

    /*--------------------- call back -------------------------*/
    public SvrCateFrag.CallBackCate callBackCate = new SvrCateFrag.CallBackCate() {
        @Override
        public void sendCate(int cateId, String txt) {
            // Example: a cateId of 0 or -1 sets categoryId to null, so list() gets no category. A
            // cateId of 7 filters by 7. Page 1 is then fetched again.
            if (cateId <= 0) {
                categoryId = null;
            } else {
                categoryId = cateId;
            }
            tabTv1.setText(txt);
            refresh();
        }
    }; //call back

}
