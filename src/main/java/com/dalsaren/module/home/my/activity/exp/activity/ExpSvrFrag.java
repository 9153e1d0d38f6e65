/*
 * Shows a paged, vertical list of SvrDtlEntity items fetched from HttpApi.Exp.getServer, ten per
 * request, inside an ExpDetailAct host. doActivityCreated sizes and wires the RecyclerView and
 * adapter, then sends the first request through doTask. Reaching the list end calls
 * onLoadMoreRequested, which may call load to advance pageTemp and fetch again. Each response is
 * written into svrList, the same list the adapter renders, and the adapter is then notified.
 * expAct.taskSize counts requests in flight: doTask adds one and onCompleted removes one, and the
 * host's loading view is dismissed when the count reaches zero or below.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.adapter.ServerListAdapter;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpSvrFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.exp_list_layout)
    RelativeLayout contLayout;
    @BindView(R.id.exp_list_rv)
    RecyclerView recyclerView;
    @BindView(R.id.exp_list_nodata)
    TextView nodateTv;

    private ServerListAdapter adapter;
    /**
     * Page size sent with pageTemp on every getServer call.
     */
    private int limit = 10;

    /**
     * Backing list handed to the adapter, so click positions index straight into it and responses
     * change it in place.
     */
    List<SvrDtlEntity> svrList = new ArrayList<>();

    private ExpDetailAct expAct;

    @Override
    protected void doActivityCreated() {
        // The cast throws if the fragment sits in any other activity, and it must come before
        // doTask, which reads expAct.taskSize.
        expAct = (ExpDetailAct) activity;
        // Height is screen height minus status bar minus 95dp; for example 1920 - 60 - 285 = 1575
        // pixels if dip2px gives 285.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                AppData.SCREEN_HEIGHT - AppData.SCREEN_STATUSBAR_HEIGHT - (int) AbViewUtil.dip2px(context, 95));
        recyclerView.setLayoutParams(lp);
        recyclerView.setHasFixedSize(false);
        // Rows are separated by white dividers 20dp thick.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20))
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ServerListAdapter(context, svrList);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of recyclerView.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            //防止重复点击
            if (LimitFastClick.isFastClick()) return;
            Intent intent = new Intent(context, ServerDetailAct.class);
            intent.putExtra("if_store_intent", true);
            // Opens the detail screen for the tapped row's id, flagged with if_store_intent.
            intent.putExtra("id", svrList.get(i).getId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        // First request uses whatever pageTemp holds when the view is created.
        doTask();
    }


    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.exp_list_frag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting runs the check on a later pass of the main thread instead of inside the adapter
        // callback that asked for more.
        recyclerView.post(() -> {
            //因为在网络请求之后或者本地计算有结果之后，如果成功了，那么就一定要数据改变后，使用下面两个方法之一，
            //如果失败了，那么也要使用下面的方法之一，否则状态出现异常，上拉会出现问题
            //没有更多的数据，表示加载完了
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    // load only starts an asynchronous request, so curCount records the row count
                    // from before the new page arrives.
                    load();
                    curCount = adapter.getData().size();
                    //正确完成了一次加载
                    // finish this load more Successful
                    adapter.loadMoreComplete();
                } else {
                    // Sets isErr so the next load-more request takes the branch that calls load.
                    isErr = true;
                    //让上拉刷新出现加载失败的 UI
                    // show the LoadMore Fail UI
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void load() {
        // onFault lowers pageTemp again if this request fails.
        pageTemp++;
        doTask();
    }

    private void doTask() {
        // Counted before subscribing so the decrement in onCompleted balances it.
        expAct.taskSize++;
        // Network work runs on the io scheduler, results arrive on the main thread, and
        // RxLife.as(this) ties the subscription to this fragment's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Exp.class)
                .getServer(pageTemp,limit)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<SvrDtlEntity>, TaskBean>(context, SvrDtlEntity.class) {

                    @Override
                    public void onSuccess(List<SvrDtlEntity> list) {
                        // Page 1 replaces the list; any later page is appended.
                        if (pageTemp == 1) {
                            svrList.clear();
                        }
                        svrList.addAll(list);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        // An empty result on page 1 hides the list and shows the no-data text
                        // instead.
                        if (svrList.size() == 0) {
                            adapter.loadMoreEnd();
                            recyclerView.setVisibility(View.GONE);
                            nodateTv.setVisibility(View.VISIBLE);
                        } else {
                            adapter.loadMoreComplete();
                            recyclerView.setVisibility(View.VISIBLE);
                            nodateTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        // Rolls back a failed later page: a failure on page 3 sets pageTemp back
                        // to 2, so the next load asks for page 3 again; page 1 failures only show
                        // the toast.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Once every counted request has finished, the host's loading view is
                        // hidden.
                        expAct.taskSize--;
                        if (expAct.taskSize <= 0) {
                            expAct.dismissLoading();
                        }
                    }

                    @Override
                    public void onTokenFail(String call) {

                    }
                });
    }
}
