/*
 * Shows a store's example cases in a two-column grid and fetches them from the server ten per
 * page. doActivityCreated sizes and wires the list, resets paging and requests page 1; when the
 * list reaches its end, the adapter calls onLoadMoreRequested, which either ends paging or calls
 * load to request the next page. The success callback appends each page and stores in curCount the
 * row count from before the append, and the next load-more check compares that with the current
 * count.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsaren.R;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.information.adapter.ExampleAdapter;
import com.dalsaren.module.common.information.bean.ExampleEntity;
import com.dalsaren.module.home.main.HomeActHelper;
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
 * 店铺案例
 */

public class StoreExampleFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.house_example_rv)
    RecyclerView  recyclerView;
    @BindView(R.id.house_example_nodata)
    TextView      nodateTv;
    private List<ExampleEntity> entities = new ArrayList<>();

    private ShopDtlAct houseAct;
    private ExampleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.house_example_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void doActivityCreated() {
        // The cast throws ClassCastException if the host is not ShopDtlAct; doTask reads its
        // storeId for every request.
        houseAct = (ShopDtlAct) activity;
        // The list gets a fixed height of screen height minus status bar minus 150dp; for example,
        // a 1920 px screen, a 60 px status bar and density 3 give 1920 - 60 - 450 = 1410 px.
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, AppData.SCREEN_HEIGHT - AppData.SCREEN_STATUSBAR_HEIGHT - (int) AbViewUtil.dip2px(context, 150f)));
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 20f))
                .build());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new ExampleAdapter(context, entities);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The clicked position indexes entities directly; the lambda's adapter parameter shadows
        // the field.
        adapter.setOnItemClickListener((adapter, view, i) -> HomeActHelper.router(context, entities.get(i).getUrl()));
        recyclerView.setAdapter(adapter);
        // The list and the paging state are reset before the first request, so a recreated view
        // does not show stale rows.
        pageTemp = 1;
        curCount = 0;
        entities.clear();
        adapter.notifyDataSetChanged();
        doTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // curCount is the row count before the last page was appended, so equality means
                // that page added nothing: 10 rows followed by an empty page gives 10 and 10 and
                // ends paging, while 10 followed by 10 more gives 10 below 20. In that case isErr
                // picks between requesting the next page and, after setting the flag, showing the
                // load-more failure state.
                if (curCount >= adapter.getData()
                        .size()) {
                    adapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        load();
                    } else {
                        isErr = true;
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    private void load() {
        // The page advances before fetching, and onFault steps it back if the request fails.
        pageTemp++;
        doTask();
    }

    /**
     * Requests page pageTemp, size 10, for the host's store; the call runs on the IO scheduler,
     * results come back on the main thread, and RxLife binds the subscription to this fragment.
     */
    private void doTask() {
        NetTask.SharedInstance()
               .create(HttpApi.Home.class)
               .exampleList(pageTemp, 10, null, houseAct.storeId)
               .subscribeOn(Schedulers.io())
               .unsubscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .as(RxLife.as(StoreExampleFrag.this))
               .subscribe(new HttpObserver<List<ExampleEntity>, TaskBean>(context,
                       ExampleEntity.class) {
                   @Override
                   public void onSuccess(List<ExampleEntity> exampleEntities) {
                       if (pageTemp == 1) {
                           entities.clear();
                       }
                       // Taken before appending so onLoadMoreRequested can tell whether this page
                       // added rows.
                       curCount = entities.size();
                       entities.addAll(exampleEntities);
                       adapter.notifyDataSetChanged();
                       adapter.loadMoreComplete();
                       // Only an empty result hides the grid and shows the no-data text; any rows
                       // bring the grid back.
                       if (entities.size() == 0) {
                           recyclerView.setVisibility(View.GONE);
                           nodateTv.setVisibility(View.VISIBLE);
                       } else {
                           recyclerView.setVisibility(View.VISIBLE);
                           nodateTv.setVisibility(View.GONE);
                       }
                   }

                   @Override
                   public void onFault(HttpThrowable throwable) {
                       // On failure a toast is shown, the list stays as it is, and a failed later
                       // page is stepped back so it can be requested again.
                       AbToastUtil.showToast(context, throwable.message);
                       if (pageTemp > 1) {
                           pageTemp--;
                           adapter.loadMoreFail();
                       }
                   }

                   @Override
                   public void onTokenFail(String errorMsg) {
                       // A token failure only shows the message, leaving the page number and
                       // load-more state as they are.
                       AbToastUtil.showToast(context, errorMsg);
                   }

                   @Override
                   public void onCompleted() {
                   }
               });
    }
}
