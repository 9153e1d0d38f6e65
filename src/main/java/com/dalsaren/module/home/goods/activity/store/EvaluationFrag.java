/*
 * Shows a store's rating summary and a paged list of its reviews inside the store detail activity.
 * When the activity is created, the fragment builds the list, inflates a summary header and
 * requests page 1. Later pages are fetched whenever the adapter asks for more, and their results
 * are appended to the shared entity list. The header is filled from the host activity's store
 * details whenever a sticky store event arrives on the main thread. Each request raises the host's
 * taskSize, and its completion lowers it and calls closeLd, so the host can track outstanding
 * loads.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.home.goods.adapter.EvaluationListAdapter;
import com.dalsaren.module.home.goods.bean.EvaluateEntity;
import com.dalsaren.module.home.goods.bean.EvaluateTagEntity;
import com.dalsaren.module.home.goods.bean.store.EvaluateStarEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationFrag extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.house_detail_star_nodata)
    TextView nodateTv;
    @BindView(R.id.house_detail_star_rv)
    RecyclerView recyclerView;
    //list头部
    RelativeLayout headView;
    //适配器
    EvaluationListAdapter adapter;
    //list数据
    private List<EvaluateEntity> entities = new ArrayList<>();
    //房屋详情actvity
    private ShopDtlAct houseAct;


    //标签
    TagContainerLayout tagLayout;

    //总评分
    TextView scoreTv;
    //内容
    TextView contTv;
    //evaluatePbs
    MagicProgressBar pb1;
    MagicProgressBar pb2;
    MagicProgressBar pb3;
    MagicProgressBar pb4;
    MagicProgressBar pb5;

    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;

    @Override
    protected void doCreate(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.house_detail_star_frag;
    }

    @Override
    protected void doActivityCreated() {

        houseAct = (ShopDtlAct) activity;
        // Fixes the list height to the screen height minus the status bar and 150dp. For example,
        // a 1920px screen with a 60px bar at 3x density (150dp = 450px) gives 1410px.
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppData.SCREEN_HEIGHT - AppData.SCREEN_STATUSBAR_HEIGHT - (int) AbViewUtil.dip2px(context, 150)));
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(
                resources.getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new EvaluationListAdapter(context, 2, entities);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);


        // Inflated with no parent and then attached as the adapter header. Its child views are
        // looked up once here so that onEvent can fill them later.
        headView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.house_dtl_star_head, null);
        tagLayout = headView.findViewById(R.id.home_my_tag);
        scoreTv = headView.findViewById(R.id.house_detail_all_score);
        contTv = headView.findViewById(R.id.house_detail_star_content);
        pb1 = headView.findViewById(R.id.house_detail_star_progress_1);
        pb2 = headView.findViewById(R.id.house_detail_star_progress_2);
        pb3 = headView.findViewById(R.id.house_detail_star_progress_3);
        pb4 = headView.findViewById(R.id.house_detail_star_progress_4);
        pb5 = headView.findViewById(R.id.house_detail_star_progress_5);
        tv1 = headView.findViewById(R.id.house_detail_star_tv_1);
        tv2 = headView.findViewById(R.id.house_detail_star_tv_2);
        tv3 = headView.findViewById(R.id.house_detail_star_tv_3);
        tv4 = headView.findViewById(R.id.house_detail_star_tv_4);
        tv5 = headView.findViewById(R.id.house_detail_star_tv_5);

        adapter.addHeaderView(headView);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroyView unregisters to pair with this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        doTask();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Because the subscription is sticky, a Store event posted before this fragment registered is
     * still delivered at registration. The event object itself is not read; the data comes from
     * houseAct.storeDtlEntity, which must already be set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.Store star) {
        EvaluateStarEntity evaluate = houseAct.storeDtlEntity.getSimpleEvaluateVO();
        List<String> str = new ArrayList<>();
        for (EvaluateTagEntity entity : houseAct.storeDtlEntity.getEvaluateTags()) {
            str.add(entity.getName() + "(" + entity.getCount() + ")");
        }
        tagLayout.setTags(str);
        scoreTv.setText(String.valueOf(evaluate.getAverage()));

        contTv.setText(String.format(context.getResources().getString(R.string.star_total), evaluate.getTotal()));

        // Rates arrive as percent strings, so "45%" becomes 45 and then 0.45 for the bar. The bars
        // run from five stars (pb1) down to one star (pb5), and tv1 to tv5 show the raw strings in
        // the same order.
        pb1.setPercent(Float.valueOf(evaluate.getFiveRate().replace("%","")) / 100);
        pb2.setPercent(Float.valueOf(evaluate.getFourRate().replace("%","")) / 100);
        pb3.setPercent(Float.valueOf(evaluate.getThreeRate().replace("%","")) / 100);
        pb4.setPercent(Float.valueOf(evaluate.getTwoRate().replace("%","")) / 100);
        pb5.setPercent(Float.valueOf(evaluate.getOneRate().replace("%","")) / 100);

        tv1.setText(evaluate.getFiveRate());
        tv2.setText(evaluate.getFourRate());
        tv3.setText(evaluate.getThreeRate());
        tv4.setText(evaluate.getTwoRate());
        tv5.setText(evaluate.getOneRate());

    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // curCount holds the data size from just before the last page was appended. If
                // that page added nothing (for example 10 items before and 10 after), the list is
                // marked as ended.
                if (curCount >= adapter.getData().size()) {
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
        // Advances the page before fetching. onFault steps it back on failure, so a retry asks for
        // the same page again.
        pageTemp++;
        doTask();
    }

    private void doTask() {
        // Counted up before the request is made; onCompleted counts it back down and calls
        // closeLd.
        houseAct.taskSize++;
        NetTask.SharedInstance().create(HttpApi.Evaluation.class)
                .getList2(pageTemp, 10, houseAct.storeId, 1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<EvaluateEntity>, TaskBean>(context, EvaluateEntity.class) {
                    @Override
                    public void onSuccess(List<EvaluateEntity> evaluateEntities) {
                        // Page 1 replaces the list rather than appending to it, so reloading the
                        // first page does not duplicate rows.
                        if (pageTemp == 1)
                            entities.clear();
                        // Recorded before the new page is added, so that onLoadMoreRequested can
                        // tell whether the last page grew the data.
                        curCount = adapter.getData().size();
                        entities.addAll(evaluateEntities);
                        adapter.notifyDataSetChanged();
                        // With no reviews at all, the header is hidden, the no-data text is shown
                        // and loading more is ended.
                        if (entities.size() == 0) {
                            adapter.loadMoreEnd();
                            headView.setVisibility(View.GONE);
                            nodateTv.setVisibility(View.VISIBLE);
                        } else {
                            adapter.loadMoreComplete();
                            headView.setVisibility(View.VISIBLE);
                            nodateTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context, throwable.message);
                        // A failed first page leaves pageTemp at 1 and the current views
                        // unchanged. Only later pages are rolled back and marked failed, so the
                        // adapter can offer a retry.
                        if (pageTemp > 1) {
                            pageTemp--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        houseAct.taskSize--;
                        houseAct.closeLd();
                    }

                    @Override
                    public void onTokenFail(String message) {

                    }
                });
    }


}
