/*
 * Runs the brand authorization home screen: a collapsing header, a paged list of brand
 * applications, a total count and a unit list. doCreate wires the views in initView and then fires
 * three independent requests. doTask fills homeList one page at a time, getTotal draws the count
 * digit by digit, and getUnitList replaces the shared BrandHelper.UNIT_LIST. Paging state lives in
 * pageTemp and curCount, which doTask, onLoadMoreRequested, load and refresh all update. Each
 * request is tied to this activity's lifecycle through RxLife.
 */
package com.dalsaren.module.brand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.brand.BrandHelper;
import com.dalsaren.module.brand.activity.info.BrandInfoAct;
import com.dalsaren.module.brand.activity.post.BrandPostAct;
import com.dalsaren.module.brand.adapter.BrandHomeAdapter;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.AppBarStateChangeListener;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌授权首页
 */
public class BrandHomeAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public int getLayoutId() {
        return R.layout.brand_home_act;
    }

    @BindView(R.id.brand_home_CollapsingToolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.brand_home_toolbar)
    Toolbar toolbar;
    @BindView(R.id.brand_home_appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.brand_home_toolbar_title)
    TextView toolTitleTv;
    @BindView(R.id.brand_home_layout_3)
    LinearLayout totalLayout;
    @BindView(R.id.top_img_right)
    ImageView toolRightImg;
    @BindView(R.id.brand_home_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.brand_home_act_nodata)
    TextView nodataTv;

    /**
     * Backing list shared with the adapter; pages are appended to it in place, so the adapter and
     * the item click both see new rows without a new list.
     */
    public ArrayList<BrandApplyEntity> homeList = new ArrayList<>();
    private BrandHomeAdapter adapter;


    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // Views are configured before the requests because the request callbacks touch the
        // adapter, the list and the count layout.
        initView();

        doTask();

        getTotal();

        getUnitList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Apply and the right icon first require a logged-in user; without one they open LoginAct and
     * return instead.
     */
    @OnClick({R.id.brand_home_tab_question, R.id.brand_home_tab_apply, R.id.top_img_right})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.brand_home_tab_question:
                // The FAQ tab opens the web page from URLConstant with a fixed title.
                intent = new Intent(context, WebviewAct.class);
                intent.putExtra("intent_content", URLConstant.getBrandQuestionUrl());
                intent.putExtra("intent_title", "常见问题");
                context.startActivity(intent);
                break;
            case R.id.brand_home_tab_apply:
                if (!HomeActHelper.userInfoEntity.isLogin()) {
                    intent = new Intent(context, LoginAct.class);
                    context.startActivity(intent);
                    return;
                }

                intent = new Intent(context, BrandPostAct.class);
                startActivity(intent);
                break;
            case R.id.top_img_right:
                if (!HomeActHelper.userInfoEntity.isLogin()) {
                    intent = new Intent(context, LoginAct.class);
                    context.startActivity(intent);
                    return;
                }
                intent = new Intent(context, BrandMyAct.class);
                startActivity(intent);
                break;
        }
    }


    private void initView() {
        // setSupportActionBar must come first, because getSupportActionBar returns null until a
        // toolbar is installed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // Set after the action bar calls so this icon replaces the default up arrow; the offset
        // listener swaps it as the header collapses.
        toolbar.setNavigationIcon(R.mipmap.back_white_44);
        toolbar.setTitle("");

        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        // The collapsing layout's own title is off; toolTitleTv is filled by the offset listener
        // instead.
        toolbarLayout.setTitleEnabled(false);


        adapter = new BrandHomeAdapter(context, homeList);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHasStableIds(true);
        adapter.setEnableLoadMore(true);

        // The position indexes homeList directly, which holds because the adapter was built over
        // that same list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, BrandInfoAct.class);
            intent.putExtra("id", homeList.get(position).getId());
            startActivity(intent);
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        // The divider is 2 pixels high in the gray line color.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.tag_item_gray_line))
                .size(2)
                .build());
        recyclerView.setAdapter(adapter);
    }


    // ================================
    // net : 获取 品牌数据 -- 列表
    // ================================
    private void doTask() {
        // Requests page pageTemp with 10 rows per page.
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .list(pageTemp, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<BrandApplyEntity>, TaskBean>(context, BrandApplyEntity.class) {

                    @Override
                    public void onSuccess(List<BrandApplyEntity> data) {
                        // Rows are appended, so each page adds to what earlier pages loaded; the
                        // empty hint shows only while the whole list is still empty, for example
                        // when the first page returns no rows.
                        homeList.addAll(data);


                        adapter.notifyDataSetChanged();

                        if (homeList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            nodataTv.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            nodataTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(BrandHomeAct.this.context, throwable.message);
                        // On a later page's failure, pageTemp steps back so the next load-more
                        // asks for the same page again: a failed page 3 leaves pageTemp at 2, and
                        // the next load() requests 3 again. A first-page failure only shows the
                        // toast.
                        if (pageTemp > 1) {
                            pageTemp--;
                            curCount = 0;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String msg) {

                    }
                });
    }


    // ================================
    // net : 品牌数量
    // ================================
    private void getTotal() {
        // The total arrives as a string and is drawn by setTotalView.
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .total()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<String, TaskBean>(context, String.class) {
                    @Override
                    public void onSuccess(String data) {
                        setTotalView(data);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(BrandHomeAct.this.context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String msg) {

                    }
                });
    }


    // ================================
    // net : 品牌授权所经营单位管理列表
    // ================================
    private void getUnitList() {
        NetTask.SharedInstance().create(HttpApi.Brand.class)
                .unitList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<List<String>, TaskBean>(context, String.class) {
                    @Override
                    public void onSuccess(List<String> data) {
                        // Cleared before adding so a repeated load leaves a single copy of the
                        // server's list.
                        BrandHelper.UNIT_LIST.clear();
                        BrandHelper.UNIT_LIST.addAll(data);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(BrandHomeAct.this.context, throwable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onTokenFail(String msg) {

                    }
                });
    }



    /**
     * Adds one TextView per character of the total, each with a 10 dp end margin: "128" yields
     * three views showing 1, 2 and 8. Each call appends to totalLayout without removing earlier
     * views.
     */
    private void setTotalView(String totalData) {
        char[] chars = totalData.toCharArray();
        TextView textView;

        for (char aChar : chars) {
            // Inflated without a parent, the view has no layout params until addView gives it
            // LinearLayout defaults, so the margin is read and set only after the view is added.
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.brand_home_total_tv, null);
            textView.setText(String.valueOf(aChar));

            totalLayout.addView(textView);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMarginEnd((int) AbViewUtil.dip2px(context, 10));
        }
    }


    /**
     * Reacts only to header state changes. Expanded shows the white back icon and no title,
     * collapsed shows the black icon and the platform title, and any in-between state keeps the
     * black icon with an empty title.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            Log.d("STATE", state.name());
            if (state == State.EXPANDED) {
                //展开状态
                toolbar.setNavigationIcon(R.mipmap.back_white_44);
                toolTitleTv.setText("");

            } else if (state == State.COLLAPSED) {
                //折叠状态
                toolbar.setNavigationIcon(R.mipmap.back_black_44);
                toolTitleTv.setText("海南省公用品牌管理平台");
            } else {
                //中间状态
                toolbar.setNavigationIcon(R.mipmap.back_black_44);
                toolTitleTv.setText("");
            }
        }
    };


    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView so the adapter's load-more state changes run on a later
        // main-thread pass rather than inside the callback.
        recyclerView.post(() -> {
            // curCount is the row count saved when the previous load fired; if no rows have been
            // added since, for example 20 rows with curCount 20, loading is marked finished.
            if (curCount >= adapter.getData().size()) {
                // No more datas
                adapter.loadMoreEnd();
            } else {
                // With isErr set, the next page is requested and the current size is saved.
                // Otherwise isErr is set and the adapter shows a load failure, so the following
                // request takes the load path.
                if (isErr) {
                    // Load complete
                    load();
                    curCount = adapter.getData().size();
                    adapter.loadMoreComplete();
                } else {
                    // Error; load failed
                    isErr = true;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Restarts paging from page 1 with the saved count cleared.
        pageTemp = 1;
        curCount = 0;
        doTask();
    }

    /**
     * 加载更多
     */
    private void load() {
        // Advances to the next page before requesting it; onFault steps it back if that page
        // fails.
        pageTemp++;
        doTask();
    }
}
