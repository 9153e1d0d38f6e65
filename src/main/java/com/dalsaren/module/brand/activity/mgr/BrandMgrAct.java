/*
 * Shows a paged list of time entries for one BrandApplyEntity and links it to the detail and edit
 * screens. doCreate reads that entity from the intent, builds the adapter over mgrEntities and
 * calls refresh, which resets paging and runs doTask. The adapter's load-more footer drives load,
 * which moves to the next page. doTask fetches ten rows per page and either replaces or extends
 * mgrEntities. Commit and sellout events trigger refresh, so the list reloads after a detail or
 * edit screen changes data. EventBus registration happens in doCreate and is undone in onDestroy.
 */
package com.dalsaren.module.brand.activity.mgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.brand.adapter.BrandMgrAdapter;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 时间管理列表
 */
public class BrandMgrAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.brand_mgr_rv)
    RecyclerView recyclerView;
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.top_txt_right)
    TextView topRightTxt;

    /**
     * Adapter over mgrEntities; doTask writes its results into that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private BrandMgrAdapter adapter;
    /**
     * Rows in the order the server returns them; cleared only when page 1 arrives.
     */
    private ArrayList<BrandMgrEntity> mgrEntities = new ArrayList<>();

    /**
     * Entity from the launching intent; its id scopes the list request, and it is forwarded to the
     * detail and edit screens.
     */
    public BrandApplyEntity applyEntity;

    @Override
    public int getLayoutId() {
        return R.layout.brand_mgr_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTxt.setText("上市时间管理");
        topRightTxt.setText("新增");

        // Must be read before refresh runs, since doTask calls applyEntity.getId().
        applyEntity = (BrandApplyEntity) getIntent().getSerializableExtra("intent_content1");

        adapter = new BrandMgrAdapter(context, mgrEntities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        // Opens the detail screen with the parent entity and the tapped row's entity, under the
        // two extra keys that BrandMgrDtlAct reads.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 进入详情页面
            Intent intent = new Intent(context, BrandMgrDtlAct.class);
            intent.putExtra("intent_content1", applyEntity);
            intent.putExtra("intent_content2", mgrEntities.get(position));
            startActivity(intent);
        });

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration
                .Builder(context).color(context.getResources().getColor(R.color.tag_item_gray_line)).size(2).build();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Binds an empty-state text to the RecyclerView for when the list has no rows.
        TViewUtil.EmptyViewBuilder
                .getInstance(context).setEmptyText("暂无").bindView(recyclerView);

        // 数据刷新
        refresh();

        // The check avoids EventBus's error when the same subscriber registers a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the event handlers from running on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //-------------------- 事件接收 start --------------------

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(Event.Brand.MgrCommit event) {
        // This handler is sticky, so a commit posted before this screen registered is still
        // delivered on registration. The event is removed, or the next detail screen opened
        // from this list would receive it and close at once.
        EventBus.getDefault().removeStickyEvent(event);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(Event.Brand.MgrSellout event) {
        // BrandMgrDtlAct posts this after a successful sellout, so the list restarts from page 1
        // to show the changed row.
        refresh();
    }

    //-------------------- 事件接收 end --------------------

    //-------------------- 切换监听 start --------------------

    @OnClick({R.id.top_img_back, R.id.top_txt_right})
    public void onClick(View view) {
        // Drops taps that come too soon after the previous one, as judged by LimitFastClick.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_txt_right:
                // Opens the edit screen with only the parent entity and no row, unlike the detail
                // screen's update, which also passes the row.
                Intent intent = new Intent(context, BrandMgrEditAct.class);
                intent.putExtra("intent_content1", applyEntity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted so that the adapter state changes run later on the main thread, not inside the
        // adapter's own callback.
        recyclerView.post(() -> {
            // curCount holds the list size from when the last page was requested, so a list that
            // has not grown means that page added nothing. Example: with 10 rows, load sets
            // curCount to 10; a page of 5 makes the size 15 and the next request goes on, while an
            // empty page leaves it at 10 and loadMoreEnd is called.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
                return;
            }
            // When isErr is false, a request only sets the flag and shows the footer's failure
            // state; the fetch happens on the following request, such as a tap on that footer.
            if (isErr) {
                load();
                // curCount is taken right after load starts and before its response arrives, so it
                // is the size the new page has to exceed.
                curCount = adapter.getData().size();
                adapter.loadMoreComplete();
            } else {
                isErr = true;
                adapter.loadMoreFail();
            }
        });
    }

    //-------------------- 切换监听 end --------------------

    //-------------------- 私有方法 start --------------------

    private void doTask() {

        // Requests page pageTemp with 10 rows for applyEntity's id. RxLife binds the subscription
        // to this activity, and the results are handled on the main thread.
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .mgrList(pageTemp, 10, applyEntity.getId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<BrandMgrEntity>, TaskBean>
                        (context, pageTemp == 1, BrandMgrEntity.class) {
                    @Override
                    public void onSuccess(List<BrandMgrEntity> taskMgrEntities) {
                        // Page 1 replaces the rows and later pages append to them.
                        if (pageTemp == 1) {
                            mgrEntities.clear();
                        }
                        mgrEntities.addAll(taskMgrEntities);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // A failed later page is requested again from the footer's retry.
                        if (pageTemp > 1) {
                            // Stepping pageTemp back makes the retry ask for the same page again.
                            // Resetting curCount to 0 keeps onLoadMoreRequested's end check from
                            // blocking that retry.
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTokenFail(String message) {
                    }
                });
    }
    //-------------------- 私有方法 end --------------------

    public void cancel(Integer id) {
        // Sends a cancel request for id; on success it only redraws the adapter, because
        // mgrEntities is not changed here.
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .cancel(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    @Override
                    public void onSuccess(String s) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTokenFail(String message) {
                    }
                });
    }

    //-------------------- 业务逻辑 start --------------------

    private void refresh() {
        // Resetting curCount to 0 lets the first load-more after a refresh pass the end check.
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    private void load() {
        // Moves to the next page before doTask runs; onFault moves it back if that page fails.
        pageTemp++;
        doTask();
    }

    //-------------------- 业务逻辑 end --------------------
}
