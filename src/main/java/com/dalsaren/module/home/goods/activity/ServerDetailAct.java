/*
 * Shows one service item's detail page: it reads an id from the launching Intent, fetches that
 * item on a background thread and fills the banner, section views, rich-text description, buy
 * button, related list and video players from each response. Every fetch (on creation,
 * pull-to-refresh, restart, or a result with request code 257 and RESULT_OK) replaces svrDtlEntity
 * and redraws the page through setInfo and setDtlVideo. Buying goes straight through
 * intentCommitOrder for items with one SKU and no attributes, and otherwise through
 * ServerDetailSKUDialog, whose dialogConfirm callback stores chooseSKU and sum. Both paths open
 * CommitOrderAct with the quantity and SKU id. Scroll offsets measured after layout decide which
 * of the three top tabs is highlighted, and the favourite state is toggled through starCallback.
 */
package com.dalsaren.module.home.goods.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.goods.adapter.ServerListAdapter;
import com.dalsaren.module.home.goods.bean.EvaluateEntity;
import com.dalsaren.module.home.goods.bean.server.SDtlSkuEntity;
import com.dalsaren.module.home.goods.bean.server.ServerVideoEntity;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.dialog.ServerDetailSKUDialog;
import com.dalsaren.module.home.goods.view.BannerViewUtils;
import com.dalsaren.module.home.goods.view.EvaluationView;
import com.dalsaren.module.home.goods.view.GoodsView;
import com.dalsaren.module.home.goods.view.StoreView;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.order.activity.CommitOrderAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvodex.view.TopFloatScrollView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import ezy.ui.view.BannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class ServerDetailAct extends BaseActivity implements TopFloatScrollView.OnScrollListener {
    @BindView(R.id.servLoopview)
    BannerView<Object> servLoopview;
    @BindView(R.id.server_detail_item)
    LinearLayout serverItemLayout;
    GoodsView goodsView;
    StoreView storeView;
    EvaluationView evaluationView;
    /**
     * Scroll offsets where the first, second and third top tab start to be highlighted; all three
     * are set together in setInfo after layout. Until then they are 0, so onScroll takes its last
     * branch for any distance of 0 or more.
     */
    private int iLoopviewDistance;
    private int iEvluationDistance;
    private int iDetailDistance;
    /**
     * True when the launching Intent carried if_store_intent; the store buttons then finish this
     * page instead of opening another store page.
     */
    private boolean isStoreIntent = false;

    /**
     * Local favourite state: loaded from each response and flipped by starCallback after a
     * successful request, with no refetch.
     */
    private boolean isCollect = false;
    /**
     * Service id from the Intent extra "id", 0 when the extra is missing; every fetch, favourite
     * request and the evaluation list use it.
     */
    private int servId;
    /**
     * Starts as an empty entity so click handlers have an object before the first response; each
     * successful fetch replaces it.
     */
    private SvrDtlEntity svrDtlEntity = new SvrDtlEntity();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Lists opened from a store set if_store_intent; pages opened from the related list below
        // do not, so they default to false.
        servId = getIntent().getIntExtra("id", 0);
        isStoreIntent = getIntent().getBooleanExtra("if_store_intent", false);
        initView();
        // Fetch last, after initView, because the response handlers write into the views, adapter
        // and dialog that initView sets up.
        getServerInfo(servId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Suspend rather than release, so onRestart can resume the same player.
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager consumes Back first when it has something to handle; only otherwise
        // is the player released and the page closed.
        if (VideoPlayerManager.instance().onBackPressed()) return;
        VideoPlayerManager.instance().releaseVideoPlayer();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VideoPlayerManager.instance().resumeVideoPlayer();
        // The page is fetched again on every return to it, so stock, integral and favourite state
        // reflect changes made on other screens.
        getServerInfo(servId);
    }

    @Override
    protected void onDestroy() {
        // RichText is cleared and the player released before the section views are unbound and the
        // Activity is destroyed.
        RichText.clear(activity);
        VideoPlayerManager.instance().releaseVideoPlayer();
        goodsView.unbinderView();
        storeView.unbinderView();
        evaluationView.unbinderView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 257 with RESULT_OK triggers a reload; other results are ignored here.
        if (resultCode == RESULT_OK && requestCode == 257) {
            getServerInfo(servId);
        }
    }

    /**
     * Builds the parts that live for the whole Activity: the one reused SKU dialog, refresh
     * handling, the three section views, banner behaviour and the related list. It must run before
     * the first getServerInfo call.
     */
    private void initView() {
        skuDialog = new ServerDetailSKUDialog();
        srl.setEnableAutoLoadmore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerInfo(servId);
            }
        });
        // Each section view is given its container from the layout; the ints passed are kept as
        // written.
        goodsView = new GoodsView(context, serverItemLayout, 1);
        storeView = new StoreView(context, storeLayout, 2);
        evaluationView = new EvaluationView(context, evluationLayout, 3);

        serverTopfloat.setOnScrollListener(this);
        // Auto-paging is off, so a video in the first banner slot is not moved away on its own.
        servLoopview.setIsAuto(false);
        servLoopview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 0 is the only slot that can hold the video (setInfo puts it first), so
                // scrolling from any other page pauses a playing video.
                if (position != 0 && VideoPlayerManager.instance().getCurrentVideoPlayer() != null
                        && VideoPlayerManager.instance().getCurrentVideoPlayer().isPlaying()) {
                    VideoPlayerManager.instance().getCurrentVideoPlayer().pause();//滑动轮播图停止视频播放
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        servLoopview.setViewFactory(new BannerView.ViewFactory() {
            @Override
            public View create(Object item, int position, ViewGroup parent) {
                // Images are numbered without the leading video: with a video present, banner
                // position 2 is image index 1; with none, the position is used as is.
                if (item instanceof String) {
                    return BannerViewUtils.BannerImgView(parent.getContext(), (String) item, (position - bannerVideoCnt));
                } else if (item instanceof ServerVideoEntity) {
                    return BannerViewUtils.BannerVideoView(parent.getContext(), item);
                } else {
                    // Any other item type gets an empty full-size view, so the banner never
                    // receives null.
                    View view = new View(parent.getContext());
                    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    return view;
                }
            }
        });
        // The adapter holds svrDtlEntityList itself; setInfo refills that same list and calls
        // notifyDataSetChanged instead of making a new adapter.
        serverAdapter = new ServerListAdapter(context, svrDtlEntityList);
        serverAdapter.setHasStableIds(true);
        serverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A related item opens a new instance of this page on top of the current one.
                Intent intent = new Intent(ServerDetailAct.this.context, ServerDetailAct.class);
                intent.putExtra("id", svrDtlEntityList.get(position).getId());
                startActivity(intent);
            }
        });
        relatedRv.setHasFixedSize(true);
        // The divider is drawn in white at 20 dp between related items.
        relatedRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 20))
                .build());
        relatedRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        relatedRv.setAdapter(serverAdapter);
    }

    private ServerListAdapter serverAdapter;
    /**
     * Backing list shared with serverAdapter; it must be changed in place so the adapter sees the
     * new items.
     */
    private List<SvrDtlEntity> svrDtlEntityList = new ArrayList<>();

    //上边刷新、返回以及title、头像滑动
    @BindView(R.id.serverTopfloat)
    TopFloatScrollView serverTopfloat;
    @BindView(R.id.top_layout)
    RelativeLayout TopLayout;
    @BindView(R.id.top_layout_cont)
    LinearLayout TopLinearTitle;
    @BindView(R.id.top_layout_change1)
    RelativeLayout TopLayoutChange1;
    @BindView(R.id.top_layout_change2)
    RelativeLayout TopLayoutChange2;

    @BindView(R.id.top_tv_1)
    TextView topTv1;
    @BindView(R.id.top_tv_2)
    TextView topTv2;
    @BindView(R.id.top_tv_3)
    TextView topTv3;
    @BindView(R.id.top_img_1)
    ImageView topImg1;
    @BindView(R.id.top_img_2)
    ImageView topImg2;
    @BindView(R.id.top_img_3)
    ImageView topImg3;
    @BindView(R.id.top_layout_item1)
    RelativeLayout TopLayoutItem1;//宝贝&宝贝详情
    @BindView(R.id.top_layout_item2)
    RelativeLayout TopLayoutItem2;//评价
    @BindView(R.id.top_layout_item3)
    RelativeLayout TopLayoutItem3;//详情

    //pull to refresh
    @BindView(R.id.server_detail_ptr_frame)
    SmartRefreshLayout srl;
    //video
    @BindView(R.id.server_detail_video)
    LinearLayout serverVideoLayout;
    @BindView(R.id.server_detail_content)
    LinearLayout dtlTopLayout;
    //province review
    @BindView(R.id.server_detail_layout_l_2)
    RelativeLayout serv_field;
    @BindView(R.id.server_detail_cont_2)
    TextView limitAreaTv;
    //sku
    @BindView(R.id.server_detail_layout_l_1)
    RelativeLayout skuLayout;
    @BindView(R.id.server_detail_tv_cont_1)
    TextView skuTv;
    //store
    @BindView(R.id.server_detail_house_item)
    LinearLayout storeLayout;
    //evluation avg
    @BindView(R.id.server_detail_evluation_item)
    ConstraintLayout evluationLayout;
    @BindView(R.id.server_detail_tv_l_3)
    TextView starTotalTv;
    @BindView(R.id.server_detail_layout_l_3)
    RelativeLayout allEvaluationLytou;
    @BindView(R.id.server_detail_cont_3)
    TextView starRightTv;
    @BindView(R.id.server_detail_img_l_3)
    ImageView starRightImg;
    //familiar
    @BindView(R.id.server_detail_related)
    LinearLayout relatedLayout;
    @BindView(R.id.server_detail_related_rv)
    RecyclerView relatedRv;
    //detail info
    @BindView(R.id.server_detail_view_detail)
    View detailViewToScroll;
    @BindView(R.id.server_detail_view_evluation)
    View evluationViewToScroll;
    @BindView(R.id.server_detail_view_store)
    View storeViewToScroll;
    @BindView(R.id.server_detail_info)
    TextView detailInfoTv;
    //button
    @BindView(R.id.radio_button_one)
    RelativeLayout btm1Layout;
    @BindView(R.id.radio_button_two)
    RelativeLayout btm2Layout;
    @BindView(R.id.radio_button_three)
    RelativeLayout btm3Layout;
    @BindView(R.id.radio_button_three_img)
    ImageView starImg;
    @BindView(R.id.radio_button_three_text)
    TextView starTv;
    @BindView(R.id.server_detail_buy_btn)
    Button buyInfoBtn;

    @OnClick({R.id.radio_button_one, R.id.radio_button_two, R.id.radio_button_three, R.id.server_detail_layout_l_1, R.id.server_detail_layout_l_3
            , R.id.server_detail_buy_btn, R.id.top_img_back, R.id.top_img_back2, R.id.top_img_right,
            R.id.top_img_right2, R.id.top_layout_item1, R.id.top_layout_item2, R.id.top_layout_item3, R.id.server_detail_house_item})
    public void onClick(View v) {
        // Repeated taps within the LimitFastClick window are dropped, which also stops duplicate
        // dialogs and order screens.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            // Each tab scrolls to its stored offset and calls onScroll at once, so the highlight
            // changes without waiting for the scroll callback.
            case R.id.top_layout_item1:
                serverTopfloat.smoothScrollTo(0, iLoopviewDistance);
                onScroll(iLoopviewDistance);
                break;
            case R.id.top_layout_item2:
                serverTopfloat.smoothScrollTo(0, iEvluationDistance);
                onScroll(iEvluationDistance);
                break;
            case R.id.top_layout_item3:
                serverTopfloat.smoothScrollTo(0, iDetailDistance);
                onScroll(iDetailDistance);
                break;
            case R.id.top_img_back:
            case R.id.top_img_back2:
                finish();
                break;
            case R.id.top_img_right:
            case R.id.top_img_right2:
                final WXShareDialog dialog = new WXShareDialog();
                // The dialog calls back with a share type; type 3 shares as a mini program, every
                // other type as a web page. The dialog is closed after either.
                dialog.create(context, true, type -> {
                    if (type == 3) {
                        WXshareAnalysis shareAnalysis = new WXshareAnalysis();
                        shareAnalysis.setId(String.valueOf(svrDtlEntity.getId()));
                        shareAnalysis.setTitle(svrDtlEntity.getName());
                        shareAnalysis.setDesc(svrDtlEntity.getShareText());
                        shareAnalysis.setType(WXUtils.getTarget(type));
                        shareAnalysis.setPicUrl(URLConstant.getPicUrl(svrDtlEntity.getMainPic()));
                        // The mini program path carries the item id and the current user id, or an
                        // empty string when no user id is set.
                        shareAnalysis.setUserName("MINI_PROGRAM_USER_NAME");
                        shareAnalysis.setPath(URLConstant.getServerMiniAppUrl(String.valueOf(svrDtlEntity.getId()),
                                HomeActHelper.userInfoEntity.getId() != null ? String.valueOf(HomeActHelper.userInfoEntity.getId()) : ""));
                        shareAnalysis.setShareWhat(1);
                        WXUtils.ShareMiniApp(context, shareAnalysis);
                    } else {
                        WXshareAnalysis shareAnalysis = new WXshareAnalysis();
                        shareAnalysis.setType(WXUtils.getTarget(type));
                        shareAnalysis.setId(String.valueOf(svrDtlEntity.getId()));
                        shareAnalysis.setTitle(svrDtlEntity.getName());
                        shareAnalysis.setDesc(svrDtlEntity.getShareText());
                        // The web share uses getPicShareUrl for the picture, while the mini
                        // program branch uses getPicUrl.
                        shareAnalysis.setPicUrl(URLConstant.getPicShareUrl(svrDtlEntity.getMainPic()));
                        shareAnalysis.setShareWhat(1);
                        WXUtils.shareWeb(context, shareAnalysis);
                    }
                    dialog.dismiss();
                });
                dialog.show(getFragManager(), "");
                break;
            case R.id.radio_button_one:
            case R.id.server_detail_house_item://to store
                // When this page was opened from a store, finishing returns to that store page
                // instead of stacking a second one.
                if (isStoreIntent) {
                    finish();
                } else {
                    intent = new Intent(context, ShopDtlAct.class);
                    intent.putExtra("id", svrDtlEntity.getStoreId());
                    startActivity(intent);
                }
                break;
            case R.id.radio_button_two:
                //tel
                if (TextUtils.isEmpty(svrDtlEntity.getStore().getTel())) {
                    // An empty store phone number stops here with a toast before any permission is
                    // requested.
                    AbToastUtil.showToast(context, "号码是空的！");
                    return;
                }
                // 检测拨打电话权限
                RxPermissions rxPermissions = new RxPermissions(activity);
                // The dialer opens only after the CALL_PHONE permission is granted; a refusal just
                // shows a toast.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                                svrDtlEntity.getStore().getTel())));
                    } else {
                        AbToastUtil.showToast(context, "拨打电话需要您打开电话权限");
                    }
                });
                break;
            case R.id.radio_button_three:
                //fav
                gotoCollect();
                break;
            case R.id.server_detail_layout_l_1:
                //有多个规格时选择规格
                if (svrDtlEntity.isIntegralServing() && HomeActHelper.userInfoEntity.getId() == null) {
                    // Integral items need a user id before a SKU can be chosen, so a missing id
                    // opens login and nothing else happens.
                    activity.intentLogin();
                    return;
                }
                // The dialog opens only when intentCommitOrder did not handle the tap itself,
                // which is the case for multi-SKU items or items with attributes.
                if (!intentCommitOrder()) {
                    skuDialog.create(context, chooseSKU, sum, svrDtlEntity, dialogConfirm);
                    skuDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.server_detail_buy_btn:
                if (svrDtlEntity.isIntegralServing() && HomeActHelper.userInfoEntity.getId() == null) {
                    activity.intentLogin();
                    return;
                }
                if (!intentCommitOrder()) {
                    //有多个规格时选择规格
                    if (chooseSKU == null || sum == 0) {
                        // With nothing chosen yet, or a quantity of 0, the buyer picks a SKU
                        // first; otherwise the last confirmed SKU and quantity go straight to the
                        // order.
                        skuDialog.create(context, chooseSKU, sum, svrDtlEntity, dialogConfirm);
                        skuDialog.show(getSupportFragmentManager(), "");
                    } else {
                        intent = new Intent(this, CommitOrderAct.class);
                        intent.putExtra("intent_content1", sum);
                        intent.putExtra("intent_content2", chooseSKU.getId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.server_detail_layout_l_3:
                //gotoEvaluate
                if (svrDtlEntity.getEvaluateVO().getId() == null) {
                    // A null evaluation id means there is nothing to list, so the tap does
                    // nothing.
                    return;
                }
                intent = new Intent(context, EvaluationListAct.class);
                intent.putExtra("id", servId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when it dealt with the tap (login, a toast, or opening the order) and false
     * when a SKU must be chosen in the dialog. The order of checks is login, then stock, then
     * integral.
     */
    private boolean intentCommitOrder() {
        // Items with several SKUs or any attribute names always need the dialog, so this path
        // stops here.
        if (svrDtlEntity.isMultiSku() || svrDtlEntity.getAttributeNames().size() != 0) {
            return false;
        }
        if (!HomeActHelper.userInfoEntity.isLogin()) {
            activity.intentLogin();
            return true;
        }
        // The single-SKU path reads SKU 0 only; for example stock 0 shows a toast and no order is
        // opened.
        if (svrDtlEntity.getSkus().get(0).getStock() == 0) {
            AbToastUtil.showToast(context, "该服务当前0库存！");
            return true;
        }
        // Example: SKU integral 500 against user integral 300 fails here; 300 against 300 passes
        // and opens the order.
        if (svrDtlEntity.getSkus().get(0).getIntegral() > svrDtlEntity.getUserIntegral()) {
            AbToastUtil.showToast(context, "积分不足无法购买！");
            return true;
        }
        // The quantity sent is sum, which is 1 until the dialog confirms another value.
        Intent intent = new Intent(this, CommitOrderAct.class);
        intent.putExtra("intent_content1", sum);
        intent.putExtra("intent_content2", svrDtlEntity.getSkus().get(0).getId());
        startActivity(intent);
        return true;
    }

    /**
     * Number of video entries at the front of the banner list (0 or 1); the ViewFactory subtracts
     * it to get image indexes.
     */
    private int bannerVideoCnt = 0;

    /**
     * Fetch on the IO scheduler, handle on the main thread, and dispose with the Activity's
     * lifecycle through RxLife. Each call redraws the whole page.
     */
    public void getServerInfo(int servId) {
        NetTask.SharedInstance().create(HttpApi.Server.class).getObject(servId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<SvrDtlEntity, TaskBean>(context, true, SvrDtlEntity.class) {
                    @Override
                    public void onSuccess(SvrDtlEntity intoEntity) {
                        // Stored before setInfo runs, because setInfo reads both its argument and
                        // this field.
                        svrDtlEntity = intoEntity;
                        setInfo(svrDtlEntity);
                        setDtlVideo(intoEntity.getServingVideos());
                        // The pull-to-refresh spinner is finished on success, fault and token failure.
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        srl.finishRefresh();
                        AbToastUtil.showToast(context, throwable.message);
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        srl.finishRefresh();
                        // A token failure ends the refresh spinner and sends the user to login
                        // without a toast.
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Redraws every section from one response: banner, favourite, tab offsets, sections, rich
     * text, buy button and related list. Calling it again replaces the earlier content.
     */
    public void setInfo(SvrDtlEntity svrInfoEntity) {
        List<Object> imgEntities = new ArrayList<>();
        // Reset on each call so a response without a video does not leave a stale offset for the
        // banner images.
        bannerVideoCnt = 0;
        if (svrInfoEntity.getServingVideo() != null) {
            imgEntities.add(svrInfoEntity.getServingVideo());
            bannerVideoCnt++;
        }
        // The single serving video goes first, then all images, matching the position check in the
        // banner page listener.
        if (svrInfoEntity.getImages().size() != 0)
            imgEntities.addAll(svrInfoEntity.getImages());

        servLoopview.setDataList(imgEntities);
        servLoopview.start();
        // Read from svrDtlEntity, which onSuccess has already set to this same response.
        isCollect = svrDtlEntity.isCollect();
        showCollect();
        // Read from the layout once it has been laid out with the sections filled from this
        // response. For example, a banner bottom of 900 px and a top bar bottom of 150 px give
        // 750: scrolling less than 750 highlights no tab.
        serverTopfloat.post(() -> {
            // Each offset is the section's top, or the banner's bottom, minus the top bar's
            // bottom, so a tab becomes active when its section reaches the bar.
            iLoopviewDistance = servLoopview.getBottom() - TopLayout.getBottom();
            iEvluationDistance = evluationViewToScroll.getTop() - TopLayout.getBottom();
            iDetailDistance = detailViewToScroll.getTop() - TopLayout.getBottom();
        });
        limitAreaTv.setText(svrDtlEntity.getAreaLimitName());
        goodsView.initData(svrInfoEntity);
        storeView.initData(svrInfoEntity);
        // The review total fills the star2_total format string.
        starTotalTv.setText(String.format(resources.getString(R.string.star2_total),
                svrDtlEntity.getTotal()));
        setEvaluation(svrInfoEntity.getEvaluateVO());

        // LinkMovementMethod lets links in the rich text be tapped.
        detailInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The HTML detail is rendered into detailInfoTv; tapping an image opens PhotoAct with only
        // the tapped image's address.
        RichText.fromHtml(svrInfoEntity.getDetail()).autoFix(true)
                .clickable(true).imageClick(new OnImageClickListener() {  //设置图片点击监听
                    @Override
                    public void imageClicked(List<String> list, int i) {
                        Intent intent = new Intent(activity, PhotoAct.class);
                        intent.putExtra("intent_content", list.get(i));
                        activity.startActivity(intent);
                    }
                }).into(detailInfoTv);

        // One default SKU: the button text and enabled state are decided here from SKU 0; with
        // several SKUs dialogConfirm decides them later.
        if (!svrInfoEntity.isMultiSku()) {// 只有默认sku
            if (svrDtlEntity.isIntegralServing()) {
                // A missing user id also enables the button, so the login check happens on tap
                // instead; enough integral enables it too.
                if (svrInfoEntity.getSkus().get(0).getIntegral() <= svrDtlEntity.getUserIntegral()
                        || HomeActHelper.userInfoEntity.getId() == null) {
                    buyInfoBtn.setText("积分换购");
                    buyInfoBtn.setBackgroundResource(R.color.ali_txt_blue);
                    buyInfoBtn.setClickable(true);
                } else {
                    buyInfoBtn.setText("积分不足");
                    buyInfoBtn.setBackgroundResource(R.color.ali_txt_line);
                    buyInfoBtn.setClickable(false);
                }
            } else if (AbMathUtil.roundToString(svrInfoEntity.getSkus().get(0).getPrice(), 1).equals("0")) {
                // A price of 0 when rounded to one decimal shows the apply text instead of the buy
                // text.
                buyInfoBtn.setText("申请服务");
            } else {
                buyInfoBtn.setText("购买服务");
            }
        } else {
            // With several SKUs only the text is set here; the background and clickable state are
            // not touched.
            if (svrDtlEntity.isIntegralServing()) {
                buyInfoBtn.setText("积分换购");
            } else {
                buyInfoBtn.setText("购买服务");
            }
        }
        // An empty related list hides the section and leaves the old list contents as they were.
        if (svrInfoEntity.getServings().size() == 0) {
            relatedLayout.setVisibility(View.GONE);
        } else {
            relatedLayout.setVisibility(View.VISIBLE);
            svrDtlEntityList.clear();
            svrDtlEntityList.addAll(svrInfoEntity.getServings());
            serverAdapter.notifyDataSetChanged();
        }
    }

    public void setEvaluation(EvaluateEntity entity) {
        // A null evaluation id hides the evaluation block and the right-hand arrow and clears its
        // label; the entity still goes to evaluationView either way.
        if (entity.getId() == null) {
            evluationLayout.setVisibility(View.GONE);
            starRightTv.setText("");
            starRightImg.setVisibility(View.INVISIBLE);
        } else {
            evluationLayout.setVisibility(View.VISIBLE);
            starRightTv.setText("全部评论");
            starRightImg.setVisibility(View.VISIBLE);
        }
        evaluationView.initData(entity);
    }

    /**
     * Maps a scroll distance onto the tab thresholds, which are expected to grow in order.
     * Example: offsets 750, 1800 and 2600 with distance 1000 highlight the first tab, and 2600 or
     * more highlights the third.
     */
    @Override
    public void onScroll(int distance) {
        // Above the banner's bottom no tab is highlighted and the second header layout is shown
        // instead of the first.
        if (distance < iLoopviewDistance) {// 没有title高亮
            TopLayoutChange1.setVisibility(View.GONE);
            TopLayoutChange2.setVisibility(View.VISIBLE);
            topTv1.setTextColor(getResources().getColor(R.color.black));
            topImg1.setImageResource(R.color.white);
            topTv2.setTextColor(getResources().getColor(R.color.black));
            topImg2.setImageResource(R.color.white);
            topTv3.setTextColor(getResources().getColor(R.color.black));
            topImg3.setImageResource(R.color.white);
        } else if (distance < iEvluationDistance) {// 第一个title高亮
            TopLayoutChange1.setVisibility(View.VISIBLE);
            TopLayoutChange2.setVisibility(View.GONE);
            topTv1.setTextColor(getResources().getColor(R.color.ali_txt_blue));
            topImg1.setImageResource(R.color.ali_txt_blue);
            topTv2.setTextColor(getResources().getColor(R.color.black));
            topImg2.setImageResource(R.color.white);
            topTv3.setTextColor(getResources().getColor(R.color.black));
            topImg3.setImageResource(R.color.white);
        } else if (distance < iDetailDistance) {// 第二个title高亮
            // The second and third tab branches only make the title row visible; they do not
            // switch the two header layouts.
            TopLinearTitle.setVisibility(View.VISIBLE);
            topTv1.setTextColor(getResources().getColor(R.color.black));
            topImg1.setImageResource(R.color.white);
            topTv2.setTextColor(getResources().getColor(R.color.ali_txt_blue));
            topImg2.setImageResource(R.color.ali_txt_blue);
            topTv3.setTextColor(getResources().getColor(R.color.black));
            topImg3.setImageResource(R.color.white);
        } else {// 第三个title高亮
            TopLinearTitle.setVisibility(View.VISIBLE);
            topTv1.setTextColor(getResources().getColor(R.color.black));
            topImg1.setImageResource(R.color.white);
            topTv2.setTextColor(getResources().getColor(R.color.black));
            topImg2.setImageResource(R.color.white);
            topTv3.setTextColor(getResources().getColor(R.color.ali_txt_blue));
            topImg3.setImageResource(R.color.ali_txt_blue);
        }
    }

    /**
     * Order quantity: 1 by default and replaced by each dialog confirmation.
     */
    private int sum = 1;
    /**
     * SKU confirmed in the dialog; null until the first confirmation, which makes the buy button
     * open the dialog.
     */
    private SDtlSkuEntity chooseSKU;
    /**
     * Created once in initView and reused, with fresh arguments passed to create before each show.
     */
    private ServerDetailSKUDialog skuDialog;

    /**
     * The favourite button is disabled first so a second tap cannot send a second request; every
     * path below turns it back on.
     */
    private void gotoCollect() {
        btm3Layout.setClickable(false);
        if (HomeActHelper.userInfoEntity.getId() == null) {
            btm3Layout.setClickable(true);
            activity.intentLogin();
        } else {
            // The current local state picks the request: delete when already a favourite, put
            // otherwise, both handled by starCallback.
            if (isCollect) {//collected
                NetTask.SharedInstance().create(HttpApi.Collect.class).delete(servId).enqueue(starCallback);
            } else {//not collect
                NetTask.SharedInstance().create(HttpApi.Collect.class).put(servId).enqueue(starCallback);
            }
        }
    }

    /**
     * Draws the favourite button from isCollect only, so it must be called after each change to
     * that flag.
     */
    private void showCollect() {
        if (isCollect) {
            starTv.setTextColor(getResources().getColor(R.color.ali_txt_blue));
            starTv.setText("取消收藏");
            starImg.setImageResource(R.mipmap.fav_blue_50);
        } else {//not collect
            starTv.setTextColor(getResources().getColor(R.color.ali_txt_normal));
            starTv.setText("收藏");
            starImg.setImageResource(R.mipmap.fav_black_50);
        }
    }

    /**
     * Runs when the dialog is confirmed: it keeps the SKU and quantity, updates the price and buy
     * button for that SKU, and then opens the order or login.
     */
    private ServerDetailSKUDialog.DialogConfirm dialogConfirm = new ServerDetailSKUDialog.DialogConfirm() {
        @Override
        public void confirm(SDtlSkuEntity sDtlSkuEntity, int sum) {
            skuTv.setText(sDtlSkuEntity.getName());
            chooseSKU = sDtlSkuEntity;
            ServerDetailAct.this.sum = sum;
            // Integral items show price plus integral, and the button is enabled only when the
            // SKU's integral is at most the user's integral.
            if (svrDtlEntity.isIntegralServing()) {
                goodsView.setShowPrice(sDtlSkuEntity.getPrice() + "+" +
                        sDtlSkuEntity.getIntegral() + "积分");

                if (sDtlSkuEntity.getIntegral() <= svrDtlEntity.getUserIntegral()) {
                    buyInfoBtn.setText("积分换购");
                    buyInfoBtn.setBackgroundResource(R.color.ali_txt_blue);
                    buyInfoBtn.setClickable(true);
                } else {
                    buyInfoBtn.setText("积分不足");
                    buyInfoBtn.setBackgroundResource(R.color.ali_txt_line);
                    buyInfoBtn.setClickable(false);
                }
            } else {
                goodsView.setShowPrice(sDtlSkuEntity.getPrice());
                // Here the price is rounded to two decimals before the comparison with 0, where
                // setInfo rounds to one.
                if (AbMathUtil.roundToString(sDtlSkuEntity.getPrice(), 2).equals("0")) {
                    buyInfoBtn.setText("申请服务");
                    buyInfoBtn.setBackgroundResource(R.color.ali_txt_blue);
                    buyInfoBtn.setClickable(true);
                } else {
                    buyInfoBtn.setText("购买服务");
                    buyInfoBtn.setBackgroundResource(R.color.ali_txt_blue);
                    buyInfoBtn.setClickable(true);
                }
            }

            // Without login the dialog stays open and login opens; with login the order opens and
            // the dialog is dismissed.
            if (!HomeActHelper.userInfoEntity.isLogin()) {
                activity.intentLogin();
            } else {
                Intent intent = new Intent(context, CommitOrderAct.class);
                intent.putExtra("intent_content1", ServerDetailAct.this.sum);
                intent.putExtra("intent_content2", chooseSKU.getId());
                startActivity(intent);
                skuDialog.dismiss();
            }
        }
    };

    /**
     * Shared by both favourite requests; every outcome turns the favourite button back on.
     */
    private Callback starCallback = new Callback<String, TaskBean>(String.class) {
        @Override
        protected void onSuccess(String data) {
            // The server's reply is not read; success just flips the local flag and redraws the
            // button.
            isCollect = !isCollect;
            showCollect();
            btm3Layout.setClickable(true);
        }

        @Override
        protected void onFail(String failMsg) {
            btm3Layout.setClickable(true);
            AbToastUtil.showToast(context, failMsg);
        }

        @Override
        protected void onTokenFail(String failMsg) {
            btm3Layout.setClickable(true);
            AbToastUtil.showToast(context, "登陆已失效，请重新登陆.");
            intentLogin();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.server_detail;
    }


    /**
     * Rebuilds the video list under the description: one player per entry, each 16:9 at screen
     * width. The container is then sized to fit them all.
     */
    private void setDtlVideo(List<ServerVideoEntity> svrDtlEntityList) {
        // The old players are removed first, so a refetch does not stack duplicate players.
        serverVideoLayout.removeAllViews();
        for (ServerVideoEntity videoEntity : svrDtlEntityList) {
            VideoPlayer videoplayer = new VideoPlayer(context);

            // Each player gets the container's own LayoutParams object, set to screen width and a
            // 16:9 height; for a width of 1080 that is 607.
            ViewGroup.LayoutParams params = serverVideoLayout.getLayoutParams();
            params.width = AppData.SCREEN_WIDTH;
            params.height = (int) (params.width * 9.0F / 16.0F);
            videoplayer.setLayoutParams(params);

            // A 10 px top padding separates each player from the one above it.
            videoplayer.setPadding(0, 10, 0, 0);
            videoplayer.setPlayerType(111);//IJK播放器
            videoplayer.setUp(URLConstant.getPicUrl(videoEntity.getVideoUrl()), null);
            VideoPlayerController controller = new VideoPlayerController(this);
            controller.setLoadingType(1);
            // The entry's cover image is loaded into the controller's image view through Glide
            // with the card thumbnail options.
            Glide.with(ServerDetailAct.this).load(URLConstant.getPicUrl(videoEntity.getVideoImage()))
                    .apply(GlideUtils.CardThumbOpt())
                    .into(controller.imageView());
            controller.setHideTime(2000);
            controller.setTopVisibility(false);
            controller.setIdleWidghtShowTpye(3001);
            videoplayer.setController(controller);
            // Players are added to serverVideoLayout after its earlier players were removed.
            serverVideoLayout.addView(videoplayer);
        }
        // The container height is one 16:9 player height times the number of entries: 1214 for two
        // videos at a width of 1080, and 0 for an empty list.
        serverVideoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (AppData.SCREEN_WIDTH * 9.0F / 16.0F) * svrDtlEntityList.size()));
    }
}
