/*
 * Shows the user's saved services, shops and farm bases as three tabs, each a paged list fragment
 * that this activity fills with data. Each fragment gets a doTask whose refresh and loadMore call
 * back into this activity. The activity keeps each list's paging state on the fragment itself
 * (pageTemp and the load-more counter) and sends the matching HttpApi.Collect request for that
 * page. The response handlers append rows to the fragment's list and drive its adapter's load-more
 * footer. All three lists are refreshed in doCreate and again in every onResume.
 */
package com.dalsaren.module.home.my.activity.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.common.farm.bean.FarmEntity;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.List;

public class CollectListAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.collect_act_tablayout)
    CommonTabLayout tabLayout;


    /**
     * Assigned once in doCreate; the refresh, load and response handlers below reach each list
     * only through these fields.
     */
    private ServerListFrag serverListFrag;
    private StoreListFrag storeListFrag;
    private FarmListFrag farmListFrag;

    /**
     * Refresh restarts the services list from page 1 and loadMore fetches its next page; both run
     * here in the activity, which owns the request code.
     */
    private doTask serverDoTask = new doTask() {
        @Override
        public void refresh() {
            CollectListAct.this.refreshServer();
        }

        @Override
        public void loadMore() {
            CollectListAct.this.loadServer();
        }
    };
    /**
     * Same hooks for the shops list.
     */
    private doTask storeDoTask = new doTask() {
        @Override
        public void refresh() {
            CollectListAct.this.refreshStore();
        }

        @Override
        public void loadMore() {
            CollectListAct.this.loadStore();
        }
    };
    /**
     * Same hooks for the farm list.
     */
    private doTask farmDoTask = new doTask() {
        @Override
        public void refresh() {
            CollectListAct.this.refreshFarm();
        }

        @Override
        public void loadMore() {
            CollectListAct.this.loadFarm();
        }
    };

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // Title text meaning "My favorites".
        toptxt.setText("我的收藏");

        // setDoTask has to run before a fragment's load-more can fire, because onLoadMoreRequested
        // calls doTask.loadMore() with no null check.
        serverListFrag = new ServerListFrag();
        serverListFrag.setDoTask(serverDoTask);
        storeListFrag = new StoreListFrag();
        storeListFrag.setDoTask(storeDoTask);
        farmListFrag = new FarmListFrag();
        farmListFrag.setDoTask(farmDoTask);

        // Tab titles (services, shops, farm bases) and fragments are matched by index; the tab
        // layout swaps the selected index's fragment into collect_act_frame.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("服务", 0, 0));
        tabs.add(new TabEntity("店铺", 0, 0));
        tabs.add(new TabEntity("基地", 0, 0));
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(serverListFrag);
        list.add(storeListFrag);
        list.add(farmListFrag);
        tabLayout.setIconVisible(false);
        tabLayout.setTabData(tabs, this, R.id.collect_act_frame, list);
        tabLayout.setCurrentTab(0);

        // clearList checks for a null adapter, so these refreshes can run before a fragment has
        // built its views.
        refreshServer();
        refreshStore();
        refreshFarm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        serverDoTask.refresh();
        storeDoTask.refresh();
        farmDoTask.refresh();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        // Drops taps that LimitFastClick reports as too quick, in addition to the binding's
        // debouncing listener.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
        }
    }


    /**
     * A refresh resets to page 1 and the load-more count, and empties the list before requesting.
     */
    private void refreshServer() {
        serverListFrag.pageTemp = 1;
        serverListFrag.curCount = 0;
        serverListFrag.clearList();
        doTaskServer();
    }

    /**
     * Advances the page before requesting; if the request fails, onFail steps pageTemp back, so
     * the next attempt asks for the same page again.
     */
    private void loadServer() {
        serverListFrag.pageTemp++;
        doTaskServer();
    }

    private void refreshStore() {
        storeListFrag.pageTemp = 1;
        storeListFrag.curCount = 0;
        storeListFrag.clearList();
        doTaskStore();
    }

    private void loadStore() {
        storeListFrag.pageTemp++;
        doTaskStore();
    }

    /**
     * FarmListFrag names its load-more counter mCurrentCounter, and it plays the same role as
     * curCount in the other two lists.
     */
    private void refreshFarm() {
        farmListFrag.pageTemp = 1;
        farmListFrag.mCurrentCounter = 0;
        farmListFrag.clearList();
        doTaskFarm();
    }

    private void loadFarm() {
        farmListFrag.pageTemp++;
        doTaskFarm();
    }

    /**
     * Requests the page held in pageTemp and applies the result to ServerListFrag. Example: after
     * a refresh, page 1 returns 10 rows and curCount is 0, so the next load-more asks for page 2
     * and sets curCount to 10. If page 2 then fails, pageTemp drops back to 1 and curCount to 0,
     * so the retry asks for page 2 again.
     */
    private void doTaskServer() {
        NetTask.SharedInstance().create(HttpApi.Collect.class).serverList(serverListFrag.pageTemp, 10)
                .enqueue(new Callback<List<SvrDtlEntity>, TaskBean>(SvrDtlEntity.class) {
                    @Override
                    protected void onSuccess(List<SvrDtlEntity> bean) {
                        // The list is cleared again when the page-1 response arrives. If two
                        // refreshes overlap, the later page-1 response then replaces the earlier
                        // rows instead of being appended after them.
                        if (serverListFrag.pageTemp == 1) {
                            serverListFrag.clearList();
                        }
                        // An empty page ends load-more and leaves the list as it is. pageTemp
                        // stays advanced. A page with rows shows the load-more footer again, which
                        // the refresh's clearList hid.
                        if (bean.size() == 0) {
                            serverListFrag.adapter.loadMoreEnd();
                        } else {
                            serverListFrag.addList(bean);
                            serverListFrag.adapter.notifyDataSetChanged();
                            serverListFrag.adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFail(String Msg) {
                        AbToastUtil.showToast(context, Msg);
                        // A failed first page only shows the toast, so the list stays empty as the
                        // refresh left it. A failed later page steps pageTemp back, zeroes the
                        // counter so the size check won't end paging, and shows the footer's
                        // failure state.
                        if (serverListFrag.pageTemp > 1) {
                            serverListFrag.pageTemp--;
                            serverListFrag.curCount = 0;
                            serverListFrag.adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onTokenFail(String Msg) {
                        // On a token failure the user is sent to login through the base activity,
                        // and the paging state is left as it is.
                        activity.intentLogin();
                    }
                });
    }

    /**
     * Same flow as doTaskServer, using storeList and StoreListFrag.
     */
    private void doTaskStore() {
        NetTask.SharedInstance().create(HttpApi.Collect.class).storeList(storeListFrag.pageTemp, 10)
                .enqueue(new Callback<List<StoreDtlEntity>, TaskBean>(StoreDtlEntity.class) {
                    @Override
                    protected void onSuccess(List<StoreDtlEntity> bean) {
                        if (storeListFrag.pageTemp == 1) {
                            storeListFrag.clearList();
                        }
                        if (bean.size() == 0) {
                            storeListFrag.adapter.loadMoreEnd();
                        } else {
                            storeListFrag.addList(bean);
                            storeListFrag.adapter.notifyDataSetChanged();
                            storeListFrag.adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFail(String Msg) {
                        AbToastUtil.showToast(context, Msg);
                        if (storeListFrag.pageTemp > 1) {
                            storeListFrag.pageTemp--;
                            storeListFrag.curCount = 0;
                            storeListFrag.adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onTokenFail(String Msg) {
                        activity.intentLogin();
                    }
                });
    }

    /**
     * Same flow using farmList and FarmListFrag; here the counter reset in onFail is
     * mCurrentCounter.
     */
    private void doTaskFarm() {
        NetTask.SharedInstance().create(HttpApi.Collect.class).farmList(farmListFrag.pageTemp, 10)
                .enqueue(new Callback<List<FarmEntity>, TaskBean>(FarmEntity.class) {
                    @Override
                    protected void onSuccess(List<FarmEntity> bean) {
                        if (farmListFrag.pageTemp == 1) {
                            farmListFrag.clearList();
                        }
                        if (bean.size() == 0) {
                            farmListFrag.adapter.loadMoreEnd();
                        } else {
                            farmListFrag.addList(bean);
                            farmListFrag.adapter.notifyDataSetChanged();
                            farmListFrag.adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFail(String Msg) {
                        AbToastUtil.showToast(context, Msg);
                        if (farmListFrag.pageTemp > 1) {
                            farmListFrag.pageTemp--;
                            farmListFrag.mCurrentCounter = 0;
                            farmListFrag.adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onTokenFail(String Msg) {
                        activity.intentLogin();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        // This layout must provide top_txt, collect_act_tablayout and top_img_back for the
        // binding, and collect_act_frame for setTabData.
        return R.layout.collect_list_act;
    }

}
