/*
 * Builds the home screen: a banner carousel, a marketing image, a function grid, a category grid,
 * store and service lists, a horizontal examples strip, an article block and a scrolling
 * trade-news marquee. On activity creation it takes the helper from the host HomeAct and binds
 * each list to an adapter. It then checks location and storage permissions and requests the home
 * index. Every list, and the shared click listener, reads from headIndexEntity, which each
 * successful response replaces wholesale in setInfo. doTask registers a task with homeManager, and
 * the success, fault and token-failure paths each end the pull-to-refresh and report taskFinish;
 * pull-to-refresh runs the same request again.
 */
package com.dalsaren.module.home.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.amap.AmapUtils;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.information.activity.DealListAct;
import com.dalsaren.module.common.information.activity.ExampleListAct;
import com.dalsaren.module.common.information.adapter.ExampleHomeAdapter;
import com.dalsaren.module.common.information.bean.DealEntity;
import com.dalsaren.module.common.information.bean.ExampleEntity;
import com.dalsaren.module.common.information.view.ArticleView;
import com.dalsaren.module.common.search.activity.SearchActivity;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.activity.list.ShopListAct;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.goods.adapter.ServerListAdapter;
import com.dalsaren.module.home.goods.adapter.StoreListAdapter;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;
import com.dalsaren.module.home.home.adapter.HomeFuncAdapter;
import com.dalsaren.module.home.home.adapter.HomeQuickAdapter;
import com.dalsaren.module.home.home.bean.BannerEntity;
import com.dalsaren.module.home.home.bean.FuncEntity;
import com.dalsaren.module.home.home.bean.HeadIndexEntity;
import com.dalsaren.module.home.home.bean.HomeQuickEntity;
import com.dalsaren.module.home.home.bean.OnlineStoreEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.utils.Guide.GuideShowUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import ezy.ui.view.BannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//首页
public class HomeFrag extends BaseFragment {
    /**
     * Hidden in initView; no code in this class makes it visible again.
     */
    @BindView(R.id.home_head_view)
    View view;
    /**
     * Public label; setPermission turns taps on it into a runtime permission request followed by
     * starting location.
     */
    @BindView(R.id.home_head_btn_city)
    public TextView cityTv;
    @BindView(R.id.home_head_img_search)//搜索
            ImageView searchImg;
    @BindView(R.id.home_head_banner)//广告
            BannerView<BannerEntity> headLoopView;

    /**
     * Shows only the first marketing image; setInfo hides it when the list is empty.
     */
    @BindView(R.id.home_online_shore_banner)
    RoundedImageView onlineShoreLoopView;
    @BindView(R.id.home_head_example_view)//热门示例
            View exampleView;

    @BindView(R.id.home_head_func_gv)//功能
            RecyclerView funcGvRv;
    @BindView(R.id.home_deal_marqueeview)//跑马灯
            MarqueeView<CharSequence> marqueeView;
    @BindView(R.id.home_head_goods_type_gv)//所有农服分类
            RecyclerView typeGvRv;
    @BindView(R.id.home_head_store_lv)
    RecyclerView favorLvRv;//农服商店
    @BindView(R.id.home_head_goods_lv)
    RecyclerView hotLvRv;//服务列表
    @BindView(R.id.home_head_example_lv)//热门示例
            RecyclerView exampleLvRv;
    @BindView(R.id.home_deal_layout)
    RelativeLayout dealLayout;
    @BindView(R.id.home_head_ptr_frame)
    SmartRefreshLayout ptr;
    @BindView(R.id.article_list_item)
    FrameLayout articleLayout;
    @BindView(R.id.home_head_layout_top)
    RelativeLayout titleLayout;
    @BindView(R.id.home_head_edit_search)
    TextView searchTv;
    @BindView(R.id.home_head_example_layout)
    RelativeLayout exampleLayout;
    @BindView(R.id.home_frag_layout)
    LinearLayout mainLayout;
    /**
     * Taken from the host HomeAct in doActivityCreated; addTask in doTask is paired with
     * taskFinish on each completion path.
     */
    private HomeActHelper homeManager;

    /**
     * Starts as an empty entity so initView can read its getters before any response arrives;
     * setInfo replaces the reference, and the click listener always reads the current one.
     */
    private HeadIndexEntity headIndexEntity = new HeadIndexEntity();
    private HomeQuickAdapter typeAdapter;
    private HomeFuncAdapter funcAdapter;
    private StoreListAdapter storeListAdapter;
    private ServerListAdapter serverListAdapter;
    private ExampleHomeAdapter exampleHomeAdapter;


    @Override
    protected void doCreate(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_frag_head;
    }

    @Override
    protected void doActivityCreated() {
        // The cast requires the host activity to be a HomeAct. The order matters: homeManager must
        // be set before doTask calls addTask, and initView must create the adapters before setInfo
        // fills them.
        homeManager = ((HomeAct) activity).homeManager;
        initView();
        setPermission();
        doTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds which list was tapped by comparing adapter identity. The position indexes the matching
     * list in headIndexEntity, which setInfo also hands to that adapter, so positions line up.
     * Store and service taps open a detail screen with the item id in the "id" extra. Category,
     * example and function taps pass the item URL to HomeActHelper.router. Taps that arrive too
     * soon after a previous one are dropped by LimitFastClick.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (LimitFastClick.isFastClick()) {
                return;
            }
            if (adapter == typeAdapter) {
                HomeActHelper.router(context, headIndexEntity.getCategories().get(position).getUrl());
            } else if (adapter == storeListAdapter) {
                Intent intent = new Intent(context, ShopDtlAct.class);
                intent.putExtra("id", headIndexEntity.getStores().get(position).getId());
                context.startActivity(intent);
            } else if (adapter == serverListAdapter) {
                Intent intent = new Intent(context, ServerDetailAct.class);
                intent.putExtra("id", headIndexEntity.getServings().get(position).getId());
                startActivity(intent);
            } else if (adapter == exampleHomeAdapter) {
                HomeActHelper.router(context, headIndexEntity.getExcellentExamples().get(position).getUrl());
            } else if (adapter == funcAdapter) {
                HomeActHelper.router(context, headIndexEntity.getModules().get(position).getUrl());
            }
        }
    };


    private void initView() {
        // A pull-down repeats the whole index request; the refresh indicator is stopped in
        // setInfo, onFault or onTokenFail.
        ptr.setOnRefreshListener(refreshLayout -> doTask());
        view.setVisibility(View.GONE);
        // Creates one ImageView per banner entry; tapping it routes to that entry's URL.
        headLoopView.setViewFactory((entity, position, parent) -> {
            ImageView img = new ImageView(parent.getContext());
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setOnClickListener(view -> {//当点击图片时跳转页面
                HomeActHelper.router(context, entity.getUrl());
            });
            Glide.with(parent.getContext())
                    .asBitmap()
                    .load(URLConstant.getPicUrl(entity.getImage()))
                    .apply(GlideUtils.BannerOpt())
                    .into(new BitmapImageViewTarget(img) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The scale type is chosen from the loaded bitmap. A portrait image
                            // such as 300x600 (width < height) uses CENTER_CROP to fill the slot.
                            // A square or landscape image such as 600x300 falls to the second
                            // branch and fits whole.
                            if (bitmap.getWidth() < bitmap.getHeight()) {
                                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            } else if (bitmap.getWidth() >= bitmap.getHeight()) {
                                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            img.setImageBitmap(bitmap);
                        }
                    });

            return img;
        });


        onlineShoreLoopView.setCornerRadius(10);
        // Reads the first marketing image at tap time, so it follows the latest response; the view
        // is only visible when that list is non-empty.
        onlineShoreLoopView.setOnClickListener(v -> HomeActHelper.router(context, headIndexEntity.getMarketingImages().get(0).getLink()));


        // A single 20dp white divider instance is shared by the two grids and the two vertical
        // lists; the horizontal example strip uses the 10dp vertical one instead.
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20))
                .build();

        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 10))
                .build();

        // The adapter starts with the empty entity's module list; setInfo swaps in real data.
        funcAdapter = new HomeFuncAdapter(context, headIndexEntity.getModules());
        funcAdapter.setOnItemClickListener(onItemClickListener);
        funcGvRv.setHasFixedSize(true);
        // Nested scrolling is turned off so the enclosing page scrolls the grid along with
        // everything else.
        funcGvRv.setNestedScrollingEnabled(false);
        funcGvRv.setFocusable(false);
        // Four columns; the guide shown in setInfo relies on cells 0 to 3 forming the first row.
        funcGvRv.setLayoutManager(new GridLayoutManager(context, 4));

        funcGvRv.setAdapter(funcAdapter);
        funcGvRv.addItemDecoration(horizontalDividerItemDecoration);


        typeAdapter = new HomeQuickAdapter(context, headIndexEntity.getCategories());
        typeAdapter.setOnItemClickListener(onItemClickListener);
        typeGvRv.setHasFixedSize(true);
        typeGvRv.setNestedScrollingEnabled(false);
        typeGvRv.setFocusable(false);
        typeGvRv.setLayoutManager(new GridLayoutManager(context, 4));
        typeGvRv.setAdapter(typeAdapter);
        typeGvRv.addItemDecoration(horizontalDividerItemDecoration);

        storeListAdapter = new StoreListAdapter(context, headIndexEntity.getStores());
        storeListAdapter.setOnItemClickListener(onItemClickListener);
        favorLvRv.setHasFixedSize(true);
        favorLvRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        favorLvRv.setAdapter(storeListAdapter);
        favorLvRv.setNestedScrollingEnabled(false);
        favorLvRv.setFocusable(false);
        favorLvRv.addItemDecoration(horizontalDividerItemDecoration);

        serverListAdapter = new ServerListAdapter(context, headIndexEntity.getServings());
        serverListAdapter.setOnItemClickListener(onItemClickListener);
        hotLvRv.setHasFixedSize(true);
        hotLvRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        hotLvRv.setAdapter(serverListAdapter);
        hotLvRv.setNestedScrollingEnabled(false);
        hotLvRv.setFocusable(false);
        hotLvRv.addItemDecoration(horizontalDividerItemDecoration);

        exampleHomeAdapter = new ExampleHomeAdapter(context, headIndexEntity.getExcellentExamples());
        exampleHomeAdapter.setOnItemClickListener(onItemClickListener);
        exampleLvRv.setHasFixedSize(true);
        // Horizontal layout, so examples scroll sideways inside the page.
        exampleLvRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        exampleLvRv.setAdapter(exampleHomeAdapter);
        exampleLvRv.setNestedScrollingEnabled(false);
        exampleLvRv.setFocusable(false);
        exampleLvRv.addItemDecoration(verticalDividerItemDecoration);
    }


    private void setPermission() {
        // Checks the current grant state without prompting. Location starts only when all four
        // permissions are already granted; otherwise a toast explains the requirement.
        RxPermissions permissions = new RxPermissions(HomeFrag.this);
        if (permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //已经打开权限
            AmapUtils.startLocation();
        } else {
            //没有打开权限
            AbToastUtil.showToast(context, "请允许地图所需的权限才能开启定位功能!");
        }
        // Each tap on the city label requests the same four permissions through ensure. It emits
        // one boolean per tap, true only if every permission is granted, and location starts only
        // in that case.
        RxView.clicks(cityTv)
                .compose(new RxPermissions(HomeFrag.this)
                        .ensure(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    if (granted) {
                        AmapUtils.startLocation();
                    } else {
                        AbToastUtil.showToast(context, "请允许地图定位的权限才能开启定位功能！");
                    }
                });
    }

    /**
     * One handler serves the five "view all", search and deal buttons, with the same fast-click
     * guard as the list taps.
     */
    @OnClick({R.id.home_head_layout_search, R.id.home_head_example_btn_all, R.id.home_head_favor_btn_all, R.id.home_deal_more, R.id.home_head_hot_btn_all})
    public void onClick(View v) {
        if (LimitFastClick.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.home_head_hot_btn_all://列表
                ((HomeAct)activity).show(2);
                break;
            case R.id.home_head_example_btn_all://示例
                startActivity(new Intent(context, ExampleListAct.class));
                break;
            case R.id.home_head_layout_search://搜索
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.home_head_favor_btn_all://农品
                startActivity(new Intent(context, ShopListAct.class));
                break;
            case R.id.home_deal_more://交易
                startActivity(new Intent(context, DealListAct.class));
                break;
            default:
                break;
        }
    }

    private void doTask() {
        // Registers the pending request with the helper before it is sent; it is balanced by
        // taskFinish in setInfo, onFault or onTokenFail.
        homeManager.addTask();
        // The request runs on the io scheduler and results come back on the main thread. RxLife
        // ties the subscription to this fragment's lifecycle, so callbacks stop once the fragment
        // is destroyed.
        NetTask.SharedInstance().create(HttpApi.Home.class).index()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(HomeFrag.this))

                .subscribe(new HttpObserver<HeadIndexEntity, TaskBean>(context, true, HeadIndexEntity.class) {
                    @Override
                    public void onSuccess(HeadIndexEntity entity) {
                        HomeFrag.this.setInfo(entity);
                    }

                    @Override
                    public void onFault(HttpThrowable error) {
                        // Shows the error message, then stops the refresh and reports the task
                        // done so the helper is not left waiting.
                        AbToastUtil.showToast(HomeFrag.this.context, error.message);
                        ptr.finishRefresh();
                        homeManager.taskFinish();
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        // A token failure gets no toast here; it only stops the refresh and
                        // balances addTask.
                        ptr.finishRefresh();
                        homeManager.taskFinish();
                    }

                    // Left empty because the success cleanup runs at the end of setInfo.
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void setInfo(HeadIndexEntity object) {

        // Replaces the shared entity first, so clicks after this point index into the new lists.
        headIndexEntity = object;
        // The category grid is hidden when its list is null or empty. The other adapters receive
        // their lists as they are.
        if (headIndexEntity.getCategories() != null && headIndexEntity.getCategories().size() != 0) {
            typeGvRv.setVisibility(View.VISIBLE);
            typeAdapter.setNewData(headIndexEntity.getCategories());
        } else {
            typeGvRv.setVisibility(View.GONE);
        }
        storeListAdapter.setNewData(headIndexEntity.getStores());
        serverListAdapter.setNewData(headIndexEntity.getServings());
        exampleHomeAdapter.setNewData(headIndexEntity.getExcellentExamples());
        funcAdapter.setNewData(headIndexEntity.getModules());

        // The example list, its header layout and its divider view are shown or hidden together,
        // whenever the examples are null or empty.
        if (headIndexEntity.getExcellentExamples() == null || headIndexEntity.getExcellentExamples().isEmpty()) {
            exampleLvRv.setVisibility(View.GONE);
            exampleLayout.setVisibility(View.GONE);
            exampleView.setVisibility(View.GONE);
        } else {
            exampleLvRv.setVisibility(View.VISIBLE);
            exampleLayout.setVisibility(View.VISIBLE);
            exampleView.setVisibility(View.VISIBLE);
        }
        // Clears the previous article content before a new ArticleView is built into the same
        // container, so repeated refreshes do not stack articles.
        articleLayout.removeAllViews();
        new ArticleView(context, articleLayout, object.getArticle());
        typeAdapter.notifyDataSetChanged();
        storeListAdapter.notifyDataSetChanged();
        serverListAdapter.notifyDataSetChanged();
        exampleHomeAdapter.notifyDataSetChanged();
        funcAdapter.notifyDataSetChanged();

        // The carousel is only reloaded and restarted when banners are present; an empty list
        // leaves the previous banners showing.
        if (headIndexEntity.getBanners().size() != 0) {
            headLoopView.setDataList(headIndexEntity.getBanners());
            headLoopView.start();
        }

        // Only the first marketing image is loaded, through the same banner options as the
        // carousel.
        if(headIndexEntity.getMarketingImages().size()>0){
            onlineShoreLoopView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(URLConstant.getPicUrl(object.getMarketingImages().get(0).getImage()))
                    .apply(GlideUtils.BannerOpt()).into(onlineShoreLoopView);
        }else {
            onlineShoreLoopView.setVisibility(View.GONE);
        }


        // The deal section and its marquee appear only when trade news exists.
        if (headIndexEntity.getTradeNewsVO().size() != 0) {
            dealLayout.setVisibility(View.VISIBLE);
            setMarquee(headIndexEntity.getTradeNewsVO());
        } else {
            dealLayout.setVisibility(View.GONE);
        }
        // Ends the refresh and balances addTask once all sections are updated.
        ptr.finishRefresh();
        homeManager.taskFinish();

        // The guide is anchored to cells 0 to 3 of the four-column function grid, that is, its
        // first row. It is posted so it runs after the grid has laid out the new data.
        funcGvRv.post(() -> GuideShowUtil.guideViewShowHomeFrag(activity, mRealm, funcAdapter.getViewByPosition(funcGvRv, 0, R.id.head_gv_layout),
                funcAdapter.getViewByPosition(funcGvRv, 1, R.id.head_gv_layout),

                funcAdapter.getViewByPosition(funcGvRv, 2, R.id.head_gv_layout),

                funcAdapter.getViewByPosition(funcGvRv, 3, R.id.head_gv_layout)));
    }

    /**
     * Builds one marquee line per trade entry from its trade name, coloring the first occurrence
     * of the serving name orange. For trade name "Order: Plowing service" and serving name
     * "Plowing", indexOf gives 7 and the span covers 7 to 14 (7 + length 7). If the serving name
     * does not occur, indexOf returns -1 and the line stays plain.
     */
    public void setMarquee(List<DealEntity> items) {
        List<CharSequence> morlist = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DealEntity entity = items.get(i);
            int serverStart = entity.getTradeName().indexOf(entity.getServingName());//服务开始位置
            SpannableString span = new SpannableString(entity.getTradeName());
            if (serverStart >= 0) {
                span.setSpan(new ForegroundColorSpan(
                                resources.getColor(R.color.ali_txt_orange)), serverStart,
                        serverStart + entity.getServingName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            morlist.add(span);
        }
        // Replaces whatever the marquee was showing with the full new list on each refresh.
        marqueeView.startWithList(morlist);

    }


}
