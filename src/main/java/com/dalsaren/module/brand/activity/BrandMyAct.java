/*
 * Lists the user's brand access applications in a paged RecyclerView, filtered by one of four
 * tabs: review status 0, 1 or 2, or cancelled records. initView builds the adapter from the
 * launching intent and calls refresh. refresh resets paging and calls doTask, which fetches ten
 * records per page into entities. onLoadMoreRequested and load advance pageTemp, which they share
 * with curCount and isErr as inherited fields. Tab clicks and a successful cancel both go back
 * through refresh.
 */
package com.dalsaren.module.brand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.brand.activity.info.BrandInfoAct;
import com.dalsaren.module.brand.adapter.BrandStateAdapter;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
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

/**
 * 我的品牌准入申请
 */
public class BrandMyAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.top_img_back)
    ImageView backImg;
    @BindView(R.id.brand_my_rv)
    RecyclerView recyclerView;
    @BindView(R.id.brand_my_btn_pass_tv)
    TextView passTxt;
    @BindView(R.id.brand_my_btn_checking_tv)
    TextView checkingTxt;
    @BindView(R.id.brand_my_btn_notpass_tv)
    TextView notpassTxt;
    @BindView(R.id.brand_my_btn_cancel_tv)
    TextView cancelTxt;
    /**
     * Backs the adapter: doTask clears it on page 1 and appends later pages, and item clicks look
     * up the record id by position here.
     */
    private ArrayList<BrandApplyEntity> entities = new ArrayList<>();
    private BrandStateAdapter adapter;

    /**
     * 审核状态 0：待审核 1：审核通过 2：审核未通过
     */
    private Integer status = 1;
    /**
     * 已取消（true为查已取消记录）
     */
    private boolean cancelApply;

    @Override
    public int getLayoutId() {
        return R.layout.brand_my_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initView so that getIntent there reads the new intent_type
        // instead of the one the activity first started with.
        setIntent(intent);
        initView();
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
    }

    @OnClick({R.id.top_img_back, R.id.brand_my_btn_pass, R.id.brand_my_btn_checking, R.id.brand_my_btn_notpass, R.id.brand_my_btn_cancel})
    public void onClick(View v) {
        // Taps that LimitFastClick reports as too quick are dropped. The cancelled tab passes
        // null, which refresh turns into cancelApply = true.
        if (LimitFastClick.isFastClick()) return;
        switch (v.getId()) {
            case R.id.brand_my_btn_cancel:
                refresh(null);
                break;
            case R.id.brand_my_btn_checking:
                refresh(0);
                break;
            case R.id.brand_my_btn_notpass:
                refresh(2);
                break;
            case R.id.brand_my_btn_pass:
                refresh(1);
                break;
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    /**
     * Runs on create and again on each new intent, so each call builds a fresh adapter over the
     * cleared list.
     */
    private void initView() {
        //初始化控件 默认显示审核通过
        topTxt.setText("我的准入申请");
        topTxt.setTextColor(resources.getColor(R.color.white));
        backImg.setImageResource(R.mipmap.back_white_44);

        // Defaults to 1 (passed); as an int extra it can never be null, so the cancelled tab is
        // reached only by its button.
        status = getIntent().getIntExtra("intent_type", 1);
        entities.clear();
        adapter = new BrandStateAdapter(context, entities);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(context, BrandInfoAct.class);
            intent.putExtra("id", entities.get(position).getId());
            startActivity(intent);
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Keeps a second divider from stacking up when initView runs again on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(context.getResources().getColor(R.color.tag_item_gray_line)).size(2).build());
        recyclerView.setAdapter(adapter);

        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);
        refresh(status);
    }

    /**
     * Colours the active tab label blue and the other three light. null is tested first because
     * comparing a null Integer with 1 would unbox it and throw NullPointerException. A value
     * outside 0–2 leaves the colours unchanged.
     */
    private void showBtn(Integer status) {
        if (status == null){
            passTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            checkingTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            notpassTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            cancelTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));
        } else if (status == 1){
            passTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));
            checkingTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            notpassTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            cancelTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
        } else if (status == 0){
            passTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            checkingTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));
            notpassTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            cancelTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
        } else if (status == 2){
            passTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            checkingTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
            notpassTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));
            cancelTxt.setTextColor(resources.getColor(R.color.ali_txt_light));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred with post so the adapter's load-more state is changed outside the callback that
        // asked for it.
        recyclerView.post(() -> {
            // curCount is set to the list size when a page is requested, so a page that adds
            // nothing leaves them equal. For example, with 10 items load sets curCount to 10; if
            // page 2 is empty, size stays 10 and the next request ends loading.
            if (curCount >= adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                // When isErr is false it is set to true and the footer shows failure instead of
                // loading, so the following request takes the load branch.
                if (isErr) {
                    load();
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
     * 加载我的申请列表
     */
    private void doTask() {
        // Asks for page pageTemp of size 10 for the current status and cancelApply, on the IO
        // scheduler with results on the main thread. RxLife ties the subscription to this
        // activity's lifecycle. The observer's second argument is true only for page 1.
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .own(this.pageTemp, 10, status, cancelApply)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<BrandApplyEntity>, TaskBean>(context, this.pageTemp == 1, BrandApplyEntity.class) {
                    @Override
                    public void onSuccess(List<BrandApplyEntity> t) {
                        // Page 1 replaces the list and later pages append, so switching tabs drops
                        // the previous tab's records.
                        if (BrandMyAct.this.pageTemp == 1)  BrandMyAct.this.entities.clear();
                        BrandMyAct.this.entities.addAll(t);
                        BrandMyAct.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFault(HttpThrowable t) {
                        AbToastUtil.showToast(BrandMyAct.this.context, t.message);
                        // A failed later page rolls pageTemp back so a retry asks for the same
                        // page. Resetting curCount to 0 keeps the next load-more request out of
                        // the end branch while the list has items. A failed page 1 only shows the
                        // toast.
                        if (BrandMyAct.this.pageTemp > 1) {
                            BrandMyAct.this.pageTemp -= 1;
                            BrandMyAct.this.curCount = 0;
                            BrandMyAct.this.adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String s) {

                    }
                });
    }

    /**
     * Cancels the application with this id and on success reloads page 1 of the current tab; a
     * null status reloads the cancelled tab.
     */
    public void cancel(Integer id) {
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .cancel(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {
                    @Override
                    public void onSuccess(String s) {
                        BrandMyAct.this.refresh(status);
                    }

                    @Override
                    public void onFault(HttpThrowable t) {
                        AbToastUtil.showToast(BrandMyAct.this.context, t.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String s) {

                    }
                });
    }

    /**
     * 刷新数据
     */
    private void refresh(Integer status) {
        // A null status means the cancelled tab, so cancelApply follows it. pageTemp and curCount
        // return to 1 and 0 before the fetch.
        this.status = status;
        cancelApply = status == null;
        this.pageTemp = 1;
        this.curCount = 0;
        showBtn(status);
        //设置参数，下拉加载数据
        doTask();
    }

    /**
     * 加载更多数据
     */
    private void load() {
        // onFault decrements this again if the page fails.
        this.pageTemp += 1;
        doTask();
    }
}
