/*
 * Shows search results for a keyword in two tabs, services and stores. Each tab is a paged list
 * fragment that calls back here through a doTask for refresh and load-more. The keyword arrives as
 * "intent_content" from the search screen and can be replaced by pressing Enter in the title
 * field, which resets both lists to page one and fetches the per-tab counts shown as tab badges.
 * Each fragment's pageTemp is the shared page counter: refresh sets it to 1 and clears the list,
 * load-more increments it, and the request callbacks read it to decide whether to clear, append or
 * roll back.
 */
package com.dalsaren.module.common.search.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.common.search.bean.SearchRltCnt;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;
import com.dalsaren.module.home.my.activity.collect.ServerListFrag;
import com.dalsaren.module.home.my.activity.collect.StoreListFrag;
import com.dalsaren.module.home.my.activity.collect.doTask;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListAct extends BaseActivity {

    @BindView(R.id.search_title_edit_search)
    EditText toptxt;
    @BindView(R.id.search_result_tablayout)
    CommonTabLayout tabLayout;
    private ServerListFrag serverListFrag;
    private StoreListFrag storeListFrag;

    /**
     * Lets ServerListFrag trigger paging here without knowing the request; storeDoTask does the
     * same for the store list.
     */
    private doTask serverDoTask = new doTask() {
        @Override
        public void loadMore() {
            loadServer();
        }

        @Override
        public void refresh() {
            refreshServer();
        }
    };
    private doTask storeDoTask = new doTask() {
        @Override
        public void loadMore() {
            loadStore();
        }

        @Override
        public void refresh() {
            refreshStore();
        }
    };
    private String searchKey;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // The keyword may be null or empty; it is still sent as the query in every request below.
        searchKey = getIntent().getStringExtra("intent_content");
        if (!TextUtils.isEmpty(searchKey)) {
            toptxt.setText(searchKey);
        }
        toptxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same Enter handling as the search screen: only the down event is consumed, and a
                // blank field keeps the previous searchKey.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    KeyboardUtils.closeSoftInput(context);
                    if (!TextUtils.isEmpty(toptxt.getText().toString().trim())) {
                        searchKey = toptxt.getText().toString().trim();
                        refreshStore();
                        refreshServer();
                        searchResultCnt();
                    }
                    return true;
                }
                return false;
            }
        });
        serverListFrag = new ServerListFrag();
        serverListFrag.setDoTask(serverDoTask);
        storeListFrag = new StoreListFrag();
        storeListFrag.setDoTask(storeDoTask);
        // The tab list and the fragment list must stay in the same order, because searchResultCnt
        // addresses the badges by index, 0 for services and 1 for stores.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("服务", 0, 0));
        tabEntities.add(new TabEntity("店铺", 0, 0));
        ArrayList<Fragment> frags = new ArrayList<>();
        frags.add(serverListFrag);
        frags.add(storeListFrag);
        tabLayout.setTabData(tabEntities, this, R.id.search_result_frame, frags);

        // Both lists start at page one, and the counts are requested alongside them; the callbacks
        // may finish in any order.
        refreshStore();
        refreshServer();
        searchResultCnt();
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_result_list_act;
    }

    @OnClick({R.id.search_title_cancel})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_title_cancel:
                this.finish();
                break;
        }
    }

    private void refreshServer() {
        serverListFrag.pageTemp = 1;
        serverListFrag.clearList();
        doTaskServer();
    }

    private void loadServer() {
        // Moves to the next page before sending the request, so the callback sees the new page;
        // the failure branch in doTaskServer undoes this step.
        serverListFrag.pageTemp++;
        doTaskServer();
    }

    private void refreshStore() {
        storeListFrag.pageTemp = 1;
        storeListFrag.clearList();
        doTaskStore();
    }

    private void loadStore() {
        storeListFrag.pageTemp++;
        doTaskStore();
    }

    private void doTaskServer() {
        // page is captured at send time so that onFail can tell whether pageTemp has since moved
        // on through a refresh or another load.
        final int page = serverListFrag.pageTemp;
        // Each server request asks for ten items and passes only searchKey among the filters,
        // leaving the other arguments null.
        NetTask.SharedInstance().create(HttpApi.Server.class).getList(serverListFrag.pageTemp,
                10, null, null, searchKey, null)
                .enqueue(new Callback<List<SvrDtlEntity>, TaskBean>(SvrDtlEntity.class) {
                    @Override
                    protected void onSuccess(List<SvrDtlEntity> data) {
                        // This tests the current pageTemp, not the captured page, so a first-page
                        // reply clears anything appended since the refresh before adding its
                        // results.
                        if (serverListFrag.pageTemp == 1) {
                            serverListFrag.clearList();
                        }
                        // An empty reply appends nothing and reports the end through loadMoreEnd,
                        // including on page one.
                        if (data.size() == 0) {
                            serverListFrag.adapter.loadMoreEnd();
                        } else {
                            serverListFrag.addList(data);
                            serverListFrag.adapter.notifyDataSetChanged();
                            // clearList hid the load-more footer; it is shown again for the next page.
                            serverListFrag.adapter.loadMoreComplete();
                        }

                    }

                    @Override
                    protected void onFail(String s) {
                        // Rolls back only a failed load-more whose page is still current. If page
                        // 3 fails while pageTemp is 3, pageTemp returns to 2 so that the next
                        // load-more asks for page 3 again. A failed first page, or a reply to a
                        // page that a refresh has replaced, only shows the toast.
                        if (page > 1 && serverListFrag.pageTemp == page) {
                            serverListFrag.pageTemp--;
                            serverListFrag.curCount = 0;
                            serverListFrag.adapter.loadMoreFail();
                        }
                        AbToastUtil.showToast(context, s);
                    }
                });
    }

    private void doTaskStore() {
        // Mirrors doTaskServer for stores, with the same page capture, first-page clearing and
        // rollback rules, and a page size of 10.
        final int page = storeListFrag.pageTemp;
        NetTask.SharedInstance().create(HttpApi.Store.class).searchList(
                storeListFrag.pageTemp, 10, searchKey)
                .enqueue(new Callback<List<StoreDtlEntity>, TaskBean>(StoreDtlEntity.class) {
                    @Override
                    protected void onSuccess(List<StoreDtlEntity> data) {
                        if (storeListFrag.pageTemp == 1) {
                            storeListFrag.clearList();
                        }
                        if (data.size() == 0) {
                            storeListFrag.adapter.loadMoreEnd();
                        } else {

                            storeListFrag.addList(data);
                            storeListFrag.adapter.notifyDataSetChanged();
                            // clearList hid the load-more footer; it is shown again for the next page.
                            storeListFrag.adapter.loadMoreComplete();
                        }

                    }

                    @Override
                    protected void onFail(String s) {
                        if (page > 1 && storeListFrag.pageTemp == page) {
                            storeListFrag.pageTemp--;
                            storeListFrag.curCount = 0;
                            storeListFrag.adapter.loadMoreFail();
                        }
                        AbToastUtil.showToast(context, s);
                    }
                });
    }

    private void searchResultCnt() {
        // Runs on an IO thread and delivers on the main thread; RxLife.as(this) binds the
        // subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Search.class).rltCnt(searchKey)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<SearchRltCnt, TaskBean>(context, SearchRltCnt.class) {
                    @Override
                    public void onSuccess(SearchRltCnt rlt) {
                        // A count of zero or less hides the badge rather than showing 0.
                        if (rlt.getServingCnt() > 0) {
                            tabLayout.showMsg(0, rlt.getServingCnt());
                        } else {
                            tabLayout.hideMsg(0);
                        }
                        if (rlt.getStoreCnt() > 0) {
                            tabLayout.showMsg(1, rlt.getStoreCnt());
                        } else {
                            tabLayout.hideMsg(1);
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String s) {

                    }
                });
    }
}
