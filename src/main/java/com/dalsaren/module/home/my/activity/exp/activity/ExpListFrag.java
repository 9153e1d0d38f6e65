/*
 * Shows the paged list of points records in the second tab of ExpDetailAct. doActivityCreated
 * sizes and configures the RecyclerView, builds the adapter over expEntities and requests the
 * first page through doTask. Each load-more callback advances pageTemp through load and calls
 * doTask again. Every request raises and lowers ExpDetailAct.taskSize, so the host's loading
 * indicator stays up until all pending requests complete. pageTemp, curCount and isErr are
 * inherited fields.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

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
import com.dalsaren.module.home.my.activity.exp.adapter.ExpListAdapter;
import com.dalsaren.module.home.my.activity.exp.bean.ExpDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */

public class ExpListFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.exp_list_layout)
    RelativeLayout contLayout;
    @BindView(R.id.exp_list_rv)
    RecyclerView recyclerView;
    @BindView(R.id.exp_list_nodata)
    TextView nodateTv;

    //积分记录 适配器
    private ExpListAdapter adapter;
    //积分记录 数据源列表
    private ArrayList<ExpDtlEntity> expEntities = new ArrayList<ExpDtlEntity>();

    /**
     * Set by a cast in doActivityCreated, so the fragment must be hosted by ExpDetailAct or a
     * ClassCastException follows.
     */
    private ExpDetailAct expAct;

    @Override
    protected void doActivityCreated() {
        expAct = (ExpDetailAct) activity;
        // Height is screen height minus status bar minus 95dp; e.g. 1920 - 60 - 285 (95dp at
        // density 3) = 1575px.
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (AppData.SCREEN_HEIGHT - AppData.SCREEN_STATUSBAR_HEIGHT) - (int) AbViewUtil.dip2px(context, 95)));
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.ali_txt_line))
                .size(1)
                .build());
        adapter = new ExpListAdapter(context,expEntities);
        // Makes the adapter call onLoadMoreRequested when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        isErr = true;
        recyclerView.setAdapter(adapter);
        // First request, made with pageTemp at its inherited starting value.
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
        //loadMore
        recyclerView.post(() -> {
            // curCount holds the list size taken when the previous page was requested, so an
            // unchanged size means nothing new arrived. Starting with curCount at 0 and 10 rows,
            // page 2 is requested and curCount becomes 10. If page 2 adds 4 rows (14), page 3 is
            // requested and curCount becomes 14. If page 3 adds 0 rows, the next call sees 14 >=
            // 14 and reports the end.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                // isErr is set when the list is created, so each request loads the following
                // page and records the list size.
                if (isErr) {
                    load();
                    // Read right after the asynchronous request starts, so it is the size before
                    // the new page arrives.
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
     * Advances to the following page before fetching it.
     */
    private void load(){
        pageTemp += 1;
        doTask();
    }

    private void doTask(){
        // Shares the host's counter so the loading indicator waits for this request too.
        expAct.taskSize += 1;
        NetTask.SharedInstance().create(HttpApi.Exp.class)
                .getList(pageTemp,10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<ExpDtlEntity>, TaskBean>(context, ExpDtlEntity.class) {
                    @Override
                    public void onSuccess(List<ExpDtlEntity> expDtlEntities) {
                        // Page 1 replaces the list and later pages append to it.
                        if (pageTemp == 1) {
                            expEntities.clear();
                        }

                        expEntities.addAll(expDtlEntities);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();

                        // When no rows exist at all, the list is hidden and the no-data text is
                        // shown instead.
                        if(expEntities.size()==0){
                            adapter.loadMoreEnd();
                            recyclerView.setVisibility(View.GONE);
                            nodateTv.setVisibility(View.VISIBLE);
                        }else{
                            adapter.loadMoreComplete();
                            recyclerView.setVisibility(View.VISIBLE);
                            nodateTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable e) {
                        AbToastUtil.showToast(context, e.message);
                        // Only later pages roll back; a failed first page leaves the list and page
                        // number as they are.
                        if (pageTemp > 1) {
                            // The failed page is requested again on the next load-more.
                            pageTemp -= 1;
                            // Resetting to 0 makes the size check in onLoadMoreRequested pass
                            // again, e.g. 10 rows > 0, so the retry is allowed.
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String msgToast) {
                        AbToastUtil.showToast(context, msgToast);
                        // Sends the user to the login screen after a token failure.
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                        // The last request to finish across the activity and this fragment
                        // dismisses the loading indicator.
                        expAct.taskSize -= 1;
                        if (expAct.taskSize <= 0) {
                            expAct.dismissLoading();
                        }
                    }
                });
    }

}
