/*
 * Shows all reviews for one item, whose id comes from the launching intent: a summary header with
 * tag counts, average score, total and five star-rate bars sits above a paged list of review
 * entries. doCreate builds the list and header, then starts two independent requests. doHeadTask
 * fills the header once, and doTask fetches page pageTemp. When the list scrolls to its end the
 * adapter calls onLoadMoreRequested, which uses mCurrentCounter to decide between asking for the
 * next page through loadMore and ending loading. Every page is appended to the entity list that
 * the adapter shows.
 */
package com.dalsaren.module.home.goods.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.goods.adapter.EvaluationListAdapter;
import com.dalsaren.module.home.goods.bean.EvaluateEntity;
import com.dalsaren.module.home.goods.bean.EvaluateHeadEntity;
import com.dalsaren.module.home.goods.bean.EvaluateTagEntity;
import com.dalsaren.module.home.goods.bean.store.EvaluateStarEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.evaluation_act_rv)
    RecyclerView recyclerView;

    /**
     * Read from the intent extra "id" (0 if absent) and sent with both the list request and the
     * header request.
     */
    private int servId;
    /**
     * The adapter holds this same list, so appending to it and notifying the adapter is how new
     * pages appear.
     */
    private List<EvaluateEntity> entity = new ArrayList<>();
    private EvaluationListAdapter adapter;

    //加载更多
    public int mCurrentCounter = 0;
    /**
     * mCurrentCounter holds the list size at the last accepted load-more request. pageTemp is the
     * 1-based page last requested: loadMore advances it and a failed later page steps it back.
     */
    public int pageTemp = 1;
    /**
     * When true, a load-more request fetches the next page; when false, it reports a failure and
     * resets this to true.
     */
    public boolean isErr = true;

    // 头部
    RelativeLayout headView;
    TagContainerLayout tagLayout;
    TextView scoreTv;
    TextView contTv;
    MagicProgressBar pb1, pb2, pb3, pb4, pb5;
    TextView tv1, tv2, tv3, tv4, tv5;

    @Override
    public int getLayoutId() {
        return R.layout.evaluation_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        servId = getIntent().getIntExtra("id", 0);

        toptxt.setText("全部评价");
        toptxt.setTextColor(resources.getColor(R.color.ali_txt_deep));

        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        adapter = new EvaluationListAdapter(context, 1, entity);
        // Registers this activity for the callback the adapter fires when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);

        // The header is inflated without a parent, and its views are looked up once here so
        // doHeadTask can fill them when the summary arrives.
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

        // Added as an adapter header so it scrolls together with the review rows.
        adapter.addHeaderView(headView);

        // The two requests run independently, and neither waits for the other.
        doHeadTask();
        doTask();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View v) {

        // Repeated taps in quick succession are ignored.
        if (LimitFastClick.isFastClick()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.top_img_back) {
            finish();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred through post so the size check and the adapter's load-more state change run on
        // a later main-thread pass, not inside the adapter's own callback.
        recyclerView.post(() -> {
            // No rows added since the last request means the end has been reached. For example,
            // page 1 brings 10 rows while the counter is 0, so page 2 is requested and the counter
            // becomes 10; if page 2 adds 10 more, the next call sees 10 < 20 and asks for page 3.
            if (mCurrentCounter >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                if (isErr) {
                    loadMore();
                    // The size is recorded before the new page arrives, so the next request goes
                    // ahead only if that page actually added rows.
                    mCurrentCounter = adapter.getData().size();
                    adapter.loadMoreComplete();
                } else {
                    isErr = true;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void loadMore() {
        pageTemp = pageTemp + 1;
        doTask();
    }

    private void doTask() {

        // Requests one page of 10 reviews for servId on an IO thread and handles the reply on the
        // main thread. RxLife binds the subscription to this activity's lifecycle so that
        // callbacks stop once the activity is destroyed.
        NetTask.SharedInstance()
                .create(HttpApi.Evaluation.class)
                .getList2(pageTemp, 10, servId, 2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<EvaluateEntity>, TaskBean>(context, EvaluateEntity.class) {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(List<EvaluateEntity> data) {
                        // An empty page ends loading. Otherwise rows are appended to the shared
                        // list and the adapter is refreshed.
                        if (data.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            entity.addAll(data);
                            adapter.loadMoreComplete();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable e) {
                        AbToastUtil.showToast(context, e.message);
                        // Only a failed later page rolls back. The page number returns to the last
                        // successful page, so the next loadMore asks for the failed page again,
                        // and zeroing the counter lets the next size check pass. A failed first
                        // page only shows the toast.
                        if (pageTemp > 1) {
                            pageTemp = pageTemp - 1;
                            mCurrentCounter = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                    }
                });

    }

    private void doHeadTask() {
        // Fetches the summary for servId once and fills the header views found in doCreate.
        NetTask.SharedInstance()
                .create(HttpApi.Evaluation.class)
                .getHead(servId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<EvaluateHeadEntity, TaskBean>(context, EvaluateHeadEntity.class) {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(EvaluateHeadEntity data) {

                        EvaluateStarEntity simpleEvaluateVO = data.getSimpleEvaluateVO();
                        List<String> tags = new ArrayList<>();
                        for (EvaluateTagEntity item : data.getEvaluateTags()) {
                            // Each tag is shown as its name followed by its count in brackets, so
                            // a count of 3 gives name(3).
                            tags.add(item.getName() + "(" + item.getCount() + ")");
                        }

                        tagLayout.setTags(tags);
                        scoreTv.setText(String.valueOf(simpleEvaluateVO.getAverage()));
                        contTv.setText(String.format(context.getResources().getString(R.string.star_total), simpleEvaluateVO.getTotal()));

                        // Rates arrive as percent strings. Stripping the sign and dividing by 100
                        // gives the bar fraction, so "40%" becomes 40 and then 0.4. pb1 and tv1
                        // show the five-star rate, down to pb5 and tv5 for one star. Float.valueOf
                        // throws NumberFormatException if what remains is not a number.
                        pb1.setPercent(Float.valueOf(simpleEvaluateVO.getFiveRate().replace("%", "")) / 100.0F);
                        pb2.setPercent(Float.valueOf(simpleEvaluateVO.getFourRate().replace("%", "")) / 100.0F);
                        pb3.setPercent(Float.valueOf(simpleEvaluateVO.getThreeRate().replace("%", "")) / 100.0F);
                        pb4.setPercent(Float.valueOf(simpleEvaluateVO.getTwoRate().replace("%", "")) / 100.0F);
                        pb5.setPercent(Float.valueOf(simpleEvaluateVO.getOneRate().replace("%", "")) / 100.0F);

                        tv1.setText(simpleEvaluateVO.getFiveRate());
                        tv2.setText(simpleEvaluateVO.getFourRate());
                        tv3.setText(simpleEvaluateVO.getThreeRate());
                        tv4.setText(simpleEvaluateVO.getTwoRate());
                        tv5.setText(simpleEvaluateVO.getOneRate());
                    }

                    @Override
                    public void onFault(HttpThrowable e) {
                        AbToastUtil.showToast(context, e.message);
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                    }
                });
    }
}
