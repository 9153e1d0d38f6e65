/*
 * Shows one store's detail screen. doCreate reads the store id from the launching intent and sets
 * up the toolbar and pull-to-refresh. doTask then fetches the store record, and its success
 * handler setData fills the header, the favourite button and a tab bar of content fragments.
 * Pull-to-refresh runs doTask again, so setData and setupTabLayout can run many times and must
 * cope with fragments that are already attached. The bottom bar dials the store or toggles the
 * favourite through collect or cancelCollect, which share one callback. taskSize counts requests
 * in flight so that closeLd hides the loading view only after all of them finish.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;
import com.dalsaren.module.home.main.HomeActHelper;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AppBarStateChangeListener;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDtlAct extends BaseActivity {


    @BindView(R.id.house_act_CollapsingToolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.house_act_toolbar)
    Toolbar toolbar;
    @BindView(R.id.house_act_toolbar_title)
    TextView toolTitleTv;
    @BindView(R.id.top_img_right)
    ImageView toolRightImg;
    @BindView(R.id.house_detail_ptr_frame)
    SmartRefreshLayout srl;
    @BindView(R.id.house_act_appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.house_act_tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.house_act_frame)
    FrameLayout frameLayout;
    @BindView(R.id.house_detail_layout_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.house_dtl_title_bg_layout)
    RelativeLayout bgLayout;

    @BindView(R.id.hosue_act_img_icon)
    ImageView iconImg;
    @BindView(R.id.house_act_title_tv)
    TextView titleTv;
    @BindView(R.id.house_act_do_tv)
    TextView doTv;
    @BindView(R.id.house_act_tv_1)
    TextView locTv;
    @BindView(R.id.house_act_tv_2)
    TextView dealTv;
    @BindView(R.id.house_act_tv_3)
    TextView goodTv;

    @BindView(R.id.house_detail_btn_call)
    LinearLayout callBtn;
    @BindView(R.id.house_detail_btn_star)
    LinearLayout starBtn;
    @BindView(R.id.house_detail_btn_star_img)
    ImageView starBtnImg;
    @BindView(R.id.house_detail_btn_star_tv)
    TextView starBtnTv;

    /**
     * Tab fragments. doCreate builds three of them once, and each reload reuses them. exampleFrag
     * stays null until a load reports that examples are shown, and setupTabLayout builds it anew
     * on each such load.
     */
    public AllServerFrag allServerFrag;
    public StoreExampleFrag exampleFrag;
    public EvaluationFrag evaluationFrag;
    public CompInfoFrag compInfoFrag;

    /**
     * Store id taken from the intent extra "id". It stays 0 when the extra is absent, because the
     * field's initial value is passed as the default. The detail, collect and cancel requests all
     * send it.
     */
    public int storeId;
    /**
     * Starts as an empty entity so the click handlers and the collapsed-title listener have
     * something to read before the first response. setData replaces the whole object.
     */
    public StoreDtlEntity storeDtlEntity = new StoreDtlEntity();
    /**
     * Local favourite state. setData takes it from the server, and the shared callback flips it
     * only after a collect or cancel request succeeds.
     */
    private boolean isCollect;
    /**
     * Number of detail requests not yet completed. doTask increments it, onCompleted decrements
     * it, and closeLd reads it.
     */
    public int taskSize = 0;


    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        Intent intent = getIntent();
        storeId = intent.getIntExtra("id", storeId);

        allServerFrag = new AllServerFrag();
        evaluationFrag = new EvaluationFrag();
        compInfoFrag = new CompInfoFrag();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setNavigationIcon(R.mipmap.back_black_44);
        toolbar.setTitle("");
        // Lets the header's collapse state drive the toolbar's colours, icons and title through
        // onOffsetChangedListener.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        toolbarLayout.setTitleEnabled(false);

        // The loading view shown here is hidden only by closeLd, after the first request
        // completes.
        showLoading();
        setPtr();
        doTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.house_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setPtr() {
        // Each pull runs the full detail request again. onCompleted ends the refresh animation.
        srl.setOnRefreshListener(l -> doTask());
    }

    @OnClick({R.id.house_detail_btn_call, R.id.house_detail_btn_star, R.id.top_img_right})
    public void onClick(View view) {
        // Ignores taps that LimitFastClick reports as too close to the previous one.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.house_detail_btn_call:
                // A toast appears only when both numbers are empty. If either number exists, the
                // dial path runs.
                if(TextUtils.isEmpty(storeDtlEntity.getPreSaleTel()) && TextUtils.isEmpty(storeDtlEntity.getCustomerServiceTel())) {
                    AbToastUtil.showToast(context, "号码是空的！");
                }else {
                    new RxPermissions(activity).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                        if (granted) {
                            // The pre-sale number wins and the customer-service number is the
                            // fallback. For example, a pre-sale "" and a service "123" open the
                            // dialer with tel:123. ACTION_DIAL only fills in the dialer and does
                            // not place the call.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+( !TextUtils.isEmpty(storeDtlEntity.getPreSaleTel())?storeDtlEntity.getPreSaleTel():storeDtlEntity.getCustomerServiceTel()))));
                        } else {
                            AbToastUtil.showToast(context, "拨打电话需要您打开电话权限");
                        }
                    });
                }
                break;
            case R.id.top_img_right:

                // userId is null for a user who is not logged in. The mini-program path then gets
                // an empty string in place of the user id.
                Integer userId = HomeActHelper.userInfoEntity.getId();
                WXShareDialog wxShareDialog = new WXShareDialog();
                wxShareDialog.create(context, true, type -> {
                    // Type 3 shares a mini-program card using the getPicUrl image and the store
                    // path. Any other type shares a web page using the getPicShareUrl image. Both
                    // take the store id, the name, and doTv's text as the description.
                    if(type==3){
                        WXshareAnalysis weight = new WXshareAnalysis();
                        weight.setId(String.valueOf(storeDtlEntity.getId()));
                        weight.setTitle(storeDtlEntity.getName());
                        weight.setDesc(doTv.getText().toString());
                        weight.setType(WXUtils.getTarget(type));
                        weight.setPicUrl(URLConstant.getPicUrl(storeDtlEntity.getLogo()));
                        weight.setUserName("YOUR_MINIAPP_USERNAME");
                        weight.setPath(URLConstant.getShopMiniAppUrl(String.valueOf(storeDtlEntity.getId()),userId!=null?String.valueOf(userId):""));
                        weight.setShareWhat(2);
                        WXUtils.ShareMiniApp(context,weight);
                    }else {
                        WXshareAnalysis weight = new WXshareAnalysis();
                        weight.setId(String.valueOf(storeDtlEntity.getId()));
                        weight.setTitle(storeDtlEntity.getName());
                        weight.setDesc(doTv.getText().toString());
                        weight.setType(WXUtils.getTarget(type));
                        weight.setPicUrl(URLConstant.getPicShareUrl(storeDtlEntity.getLogo()));
                        weight.setShareWhat(2);
                        WXUtils.shareWeb(context,weight);
                    }

                    wxShareDialog.dismiss();
                });
                wxShareDialog.show(getFragManager(),"");

                break;
            case R.id.house_detail_btn_star:
                // Favouriting needs a logged-in user. With a null user id, the tap opens login and
                // nothing else happens.
                if (HomeActHelper.userInfoEntity.getId() == null) {
                    activity.intentLogin();
                    return;
                }
                // The button stays disabled until the callback's onSuccess or onFail enables it
                // again, so a second tap cannot send another toggle while one is pending.
                starBtn.setClickable(false);
                if (isCollect) {
                    cancelCollect();
                } else {
                    collect();
                }
                break;
        }
    }

    /**
     * Builds the tab titles and the fragment list in the same order: all services, then examples
     * when isShowExam is true, then evaluations, then company info. That gives 3 or 4 tabs.
     * setTabData pairs titles with fragments by position, so both lists must stay aligned.
     */
    private void setupTabLayout(boolean isShowExam){
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("全部服务",  0, 0));

        if(isShowExam) {
            tabEntities.add(new TabEntity("案例展示",  0,0));
        }

        tabEntities.add(new TabEntity("客户评价", 0, 0));
        tabEntities.add(new TabEntity("企业资料",  0,0));


        // Fragments added by a previous load are removed first, so setTabData can add them again.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{allServerFrag, exampleFrag, evaluationFrag, compInfoFrag}) {
            if (f != null && f.isAdded()) {
                ft.remove(f);
            }
        }
        // commitNow runs the removals at once, so they are finished before setTabData below adds
        // the fragments again.
        ft.commitNow();

        ArrayList<Fragment> frgs = new ArrayList<>();
        frgs.add(allServerFrag);

        if(isShowExam) {
            // A fresh examples fragment is made on each load that shows examples. Any earlier one
            // was removed by the transaction above.
            exampleFrag = new StoreExampleFrag();
            frgs.add(exampleFrag);
        }

        frgs.add(evaluationFrag);
        frgs.add(compInfoFrag);

        tabLayout.setIconVisible(false);
        // Attaches the listed fragments into the house_act_frame container, one per tab, in the
        // same order as tabEntities.
        tabLayout.setTabData(tabEntities, this, R.id.house_act_frame, frgs);
        tabLayout.setTextSelectColor(resources.getColor(R.color.ali_txt_blue));
        tabLayout.setTextUnselectColor(resources.getColor(R.color.ali_txt_deep));
        tabLayout.setUnderlineColor(resources.getColor(R.color.ali_txt_line));
    }

    /**
     * The count goes up before subscribing, so closeLd in onCompleted sees this request in it. The
     * request runs on the io scheduler and its results arrive on the main thread. RxLife ties the
     * subscription to this activity's lifecycle.
     */
    private void doTask() {
        taskSize++;
        NetTask.SharedInstance()
                .create(HttpApi.Store.class)
                .info(storeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<StoreDtlEntity, TaskBean>(context,StoreDtlEntity.class) {
                    @Override
                    public void onSuccess(StoreDtlEntity data) {
                        setData(data);
                        // The sticky post also reaches subscribers that register after this load
                        // finishes.
                        EventBus.getDefault().postSticky(new Event.Store());
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(ShopDtlAct.this.context,throwable.message);
                    }

                    @Override
                    public void onCompleted() {
                        // Decrements before closeLd. With two overlapping refreshes, the first
                        // completion leaves taskSize at 1, so the loading view stays until the
                        // second one finishes.
                        taskSize--;
                        closeLd();
                        srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String msg) {

                    }
                });
    }

    /**
     * Replaces the held entity with the response and redraws everything that depends on it, ending
     * with the tab bar.
     */
    private void setData(StoreDtlEntity data) {
        storeDtlEntity = data;
        titleTv.setText(storeDtlEntity.getName());

        StringBuilder categories = new StringBuilder();
        // Joins the category names with a full-width comma. For example, ["A","B"] gives "A，B，",
        // and the trim below cuts it to "A，B". An empty list leaves "擅长领域：" with nothing after it.
        for(String cate:storeDtlEntity.getCategoryNames()){
            categories.append(cate).append("，");
        }
        // drop the trailing separator
        if (categories.length() > 0) {
            categories = new StringBuilder(categories.substring(0, categories.toString().length() - 1));
        }
        doTv.setText(String.format("擅长领域：%s", categories));
        locTv.setText(storeDtlEntity.getAddressName());
        dealTv.setText(String.valueOf(storeDtlEntity.getSales()));
        goodTv.setText(storeDtlEntity.getPraiseRate());

        // Every successful load enables both buttons again. This also releases a star button that
        // a pending toggle had disabled.
        callBtn.setClickable(true);
        starBtn.setClickable(true);

        // The server's flag replaces the local toggle state, then the button is redrawn to match.
        isCollect = storeDtlEntity.isCollect();
        showCollect();
        Glide.with(context).load(URLConstant.getPicThumbUrl(storeDtlEntity.getLogo())).apply(GlideUtils.CardRunderThumbOpt(context)).into(iconImg);

        // Loads into a SimpleTarget so the drawable becomes the layout's background rather than an
        // ImageView source.
        Glide.with(context).load(URLConstant.getPicUrl(storeDtlEntity.getBackgroundImage())).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                bgLayout.setBackground(resource);
            }
        });

        // Tabs are rebuilt last, with the examples tab included only when the store's
        // isShowExcellentExample flag is set.
        setupTabLayout(storeDtlEntity.isShowExcellentExample());
    }

    /**
     * 收藏店铺
     */
    public void collect() {
        // Sends the favourite request for storeId. The shared callback handles the result, and on
        // success it inverts isCollect.
        NetTask.SharedInstance().create(HttpApi.Collect.class)
                .collect(storeId)
                .enqueue(callback);
    }

    /**
     * 取消收藏店铺
     */
    public void cancelCollect() {
        // Sends the unfavourite request for storeId. The same callback as collect handles it.
        NetTask.SharedInstance().create(HttpApi.Collect.class)
                .cancel(storeId)
                .enqueue(callback);
    }

    /**
     * 是否收藏显示
     */
    private void showCollect() {
        // True shows the blue icon and "取消收藏". False shows the dark icon and "收藏店铺".
        if (isCollect) {
            starBtnImg.setImageDrawable(resources.getDrawable(R.mipmap.fav_blue_50));
            starBtnTv.setTextColor(getResources().getColor(R.color.ali_txt_blue));
            starBtnTv.setText("取消收藏");
        } else {
            starBtnImg.setImageDrawable(resources.getDrawable(R.mipmap.fav_black_50));
            starBtnTv.setTextColor(getResources().getColor(R.color.ali_txt_deep));
            starBtnTv.setText("收藏店铺");
        }
    }

    /**
     * Shared by collect and cancelCollect. onSuccess ignores the returned list and simply inverts
     * isCollect. This works because onClick chose the request from the current isCollect and
     * blocked any further tap until the result came back.
     */
    private Callback<List<SvrDtlEntity>, TaskBean> callback = new Callback<List<SvrDtlEntity>,TaskBean>(SvrDtlEntity.class) {
        @Override
        protected void onSuccess(List<SvrDtlEntity> data) {
            starBtn.setClickable(true);
            isCollect = !isCollect;
            showCollect();
        }

        @Override
        protected void onFail(String error) {
            // On failure, isCollect and the button's look stay unchanged. Only the button is
            // enabled again and the error text is shown.
            starBtn.setClickable(true);
            AbToastUtil.showToast(ShopDtlAct.this.context, error);
        }
    };


    /**
     * AppBarStateChangeListener reports the header as EXPANDED, COLLAPSED or any other state.
     * Expanded uses white icons over the background image and no title. Collapsed uses dark icons
     * and the store name. Any other state uses dark icons and no title.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarStateChangeListener() {

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            Log.d("STATE", state.name());
            if (state == State.EXPANDED) {
                toolTitleTv.setTextColor(context.getResources().getColor(R.color.white));
                toolbar.setNavigationIcon(R.mipmap.back_white_44);
                toolTitleTv.setText("");
                toolRightImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.share_white));
            } else if (state == State.COLLAPSED) {
                toolTitleTv.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
                toolbar.setNavigationIcon(R.mipmap.back_black_44);
                // Before the first load completes, storeDtlEntity is still the empty entity, so
                // this shows its name.
                toolTitleTv.setText(storeDtlEntity.getName());
                toolRightImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.share_black_44));
            } else {
                toolTitleTv.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
                toolbar.setNavigationIcon(R.mipmap.back_black_44);
                toolTitleTv.setText("");
                toolRightImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.share_black_44));
            }
        }
    };

    /**
     * Hides the loading view only when no detail request is outstanding, and does so 800 ms later.
     * new Handler() binds to the calling thread's Looper, and onCompleted calls this on the main
     * thread.
     */
    public void closeLd() {
        if (taskSize <= 0) {
            new Handler().postDelayed(() -> dismissLoading(), 800);
        }
    }
}
