/*
 * Shows the detail screen for one public-brand company. It reads the brand id from the launching
 * intent, sets up a collapsing toolbar and two tabs (the product and company fragments), then
 * fetches the brand record over the network. On success the record is stored in the public
 * `entity` field, a sticky Event.Brand.Info is posted, and the header views are filled. The
 * fragments read `entity` straight from this activity when that event reaches them. Toolbar
 * colors, icons and title change as the app bar expands or collapses. Clicks open the logo full
 * screen, a WeChat share dialog, or a customer-service chat.
 */
package com.dalsaren.module.brand.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.jchat.JMUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AppBarStateChangeListener;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * <p><b>Package:</b> com.dalsaren.module.brand.activity.info </p>
 * <p><b>Classname:</b> BrandInfoAct </p>
 * 公用产品-详情
 */

public class BrandInfoAct extends BaseActivity {

    /**
     * The built-in title of this layout is switched off in initView, so toolTitleTv shows the
     * title instead.
     */
    @BindView(R.id.brand_info_CollapsingToolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.brand_info_toolbar)
    Toolbar toolbar;
    /**
     * Blank while expanded or mid-scroll; holds the company name only when the app bar is fully
     * collapsed.
     */
    @BindView(R.id.brand_info_toolbar_title)
    TextView toolTitleTv;
    /**
     * Share button; its icon switches between the white and black versions as the app bar state
     * changes.
     */
    @BindView(R.id.brand_info_top_right)
    ImageView toolRightImg;
    /**
     * Container whose id initView passes to tabLayout, which shows one tab fragment at a time
     * inside it.
     */
    @BindView(R.id.brand_info_frame)
    FrameLayout frameLayout;
    @BindView(R.id.brand_info_appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.brand_info_tablayout)
    CommonTabLayout tabLayout;

    /**
     * Header views are filled by setInfo once the network result arrives.
     */
    @BindView(R.id.brand_info_item_tag_tv)
    TextView titleTagView;
    @BindView(R.id.brand_info_item_img)
    RoundedImageView titleImg;
    @BindView(R.id.brand_info_item_name)
    TextView titleTv;

    /**
     * Both fragments are created once in initView and given to the tab layout in the same order as
     * the tab titles.
     */
    public BrandInfoProductFrag productFrag;
    public BrandInfoCompanyFrag  companyFrag;


    /**
     * Read from the intent extra "id", with 0 when the extra is missing, and sent unchanged to the
     * info request.
     */
    public int brandId;
    /**
     * Starts as an empty object and is replaced by the network result. The fragments and click
     * handlers read this field directly, so they always see the most recently loaded record.
     */
    public BrandApplyEntity entity = new BrandApplyEntity();

    @Override
    public int getLayoutId() {
        return R.layout.brand_info_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        Intent intent = getIntent();
        brandId = intent.getIntExtra("id", 0);

        // Views and tabs are set up before the request starts, so the header and listeners exist
        // when the result is applied.
        initView();
        doTask();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the share icon, logo and bottom bar. A click that LimitFastClick.isFastClick reports
     * as a fast repeat is ignored, so repeated taps don't open several screens or dialogs.
     */
    @OnClick({R.id.brand_info_top_right, R.id.brand_info_item_img, R.id.brand_info_bottom_layout})
    public void onClick(View v) {
        if (LimitFastClick.isFastClick()) return;
        switch (v.getId()) {
            case R.id.brand_info_item_img: {
                Intent intent = new Intent(activity, PhotoAct.class);
                // Passes the small-size logo URL to PhotoAct under the intent_content key.
                intent.putExtra("intent_content", URLConstant.getPicSmallUrl(entity.getCommonBrandCompanyVO().getLogo()));
                activity.startActivity(intent);
            }
            break;

            case R.id.brand_info_top_right: {
                WXShareDialog dialog = new WXShareDialog();
                // The callback receives the index of the chosen share target. WXUtils.getTarget
                // turns that index into the share type, and the dialog closes after the share is
                // sent.
                dialog.create(context, false, (index) -> {
                    WXshareAnalysis shareAnalysis = new WXshareAnalysis();
                    shareAnalysis.setTitle(entity.getCommonBrandCompanyVO().getName());
                    shareAnalysis.setDesc(entity.getCommonBrandTypeName() + "公用品牌准入企业");
                    shareAnalysis.setType(WXUtils.getTarget(index));
                    shareAnalysis.setPicUrl(URLConstant.getPicShareUrl(entity.getCommonBrandCompanyVO().getLogo()));
                    // The share link uses the id of the loaded entity, not the brandId from the
                    // intent.
                    shareAnalysis.setUrl(URLConstant.getBrandInfoShareUrl(String.valueOf(entity.getId())));
                    shareAnalysis.setShareWhat(3); //公用品牌的type
                    WXUtils.shareWeb(context, shareAnalysis);
                    dialog.dismiss();
                });
                dialog.show(getFragManager(), "");
            }
            break;

            case R.id.brand_info_bottom_layout: {
                // Reads the init data cached on disk under "init_entity". If it has no
                // customer-service IM account (null or empty), the user is sent to login instead
                // of a chat.
                InitEntity initEntity = (InitEntity) DiskCache.getInstance(context).get("init_entity");
                if (initEntity.getCustomerServiceImAccount() == null || "".equals(initEntity.getCustomerServiceImAccount())) {
                    activity.intentLogin();
                } else {
                    JMUtils.startExpertChatting(context, initEntity.getCustomerServiceImAccount());
                }
            }
            break;

        }
    }


    /**
     * Expanded shows white icons and an empty title over the header. Collapsed shows black icons
     * and the company name. Any other state, such as mid-scroll, shows black icons and an empty
     * title.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            Log.d("STATE", state.name());
            if (state == AppBarStateChangeListener.State.EXPANDED) {
                toolTitleTv.setTextColor(context.getResources().getColor(R.color.white));
                toolbar.setNavigationIcon(R.mipmap.back_white_44);
                toolTitleTv.setText("");
                toolRightImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.share_white));
            } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                toolTitleTv.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
                toolbar.setNavigationIcon(R.mipmap.back_black_44);
                toolTitleTv.setText(entity.getCommonBrandCompanyVO().getName());
                toolRightImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.share_black_44));
            } else {
                toolTitleTv.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
                toolbar.setNavigationIcon(R.mipmap.back_black_44);
                toolTitleTv.setText("");
                toolRightImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.share_black_44));
            }
        }
    };

    //region View
    private void initView() {
        // Installs the toolbar as the action bar with an up arrow and no built-in title; tapping
        // navigation finishes the activity.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Black icon is the starting look, used until the first offset callback changes it.
        toolbar.setNavigationIcon(R.mipmap.back_black_44);
        toolbar.setTitle("");
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        toolbarLayout.setTitleEnabled(false);

        //TabLayout
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TabEntity("产品资料", 0, 0));
        tabEntityList.add(new TabEntity("企业资料", 0, 0));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(productFrag = new BrandInfoProductFrag());
        fragments.add(companyFrag = new BrandInfoCompanyFrag());
        tabLayout.setIconVisible(false);
        // Tab titles and fragments are matched by position (index 0 product, index 1 company), so
        // both lists must change together.
        tabLayout.setTabData(tabEntityList, this, R.id.brand_info_frame, fragments);
        tabLayout.setTextSelectColor(resources.getColor(R.color.ali_txt_blue));
        tabLayout.setTextUnselectColor(resources.getColor(R.color.ali_txt_deep));
        tabLayout.setUnderlineColor(resources.getColor(R.color.ali_txt_line));
    }

    /**
     * Fills the header with the brand type tag, the company name, and the small-size logo loaded
     * through Glide.
     */
    private void setInfo(BrandApplyEntity entity) {
        titleTagView.setText(entity.getCommonBrandTypeName());
        titleTv.setText(entity.getCommonBrandCompanyVO().getName());
        Glide.with(context).load(URLConstant.getPicSmallUrl(entity.getCommonBrandCompanyVO().getLogo())).apply(GlideUtils.NormalOpt()).into(titleImg);
    }
    //endregion

    //region Task
    private void doTask() {
        // Requests the brand info on an io thread and delivers the result on the main thread.
        // RxLife.as(this) ties the subscription to this activity's lifecycle. The observer is
        // given BrandApplyEntity.class as the type to parse the response into.
        NetTask.SharedInstance().create(HttpApi.Brand.class).info(brandId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).subscribe(new HttpObserver<BrandApplyEntity, TaskBean>(context, true, BrandApplyEntity.class) {
            @Override
            public void onSuccess(BrandApplyEntity entity) {
                // The field is assigned before the event is posted because the fragments' handlers
                // read this field; posting first would show them the old empty record.
                BrandInfoAct.this.entity = entity;
                // Because the event is sticky, a fragment that registers after this post still
                // receives it when it registers.
                EventBus.getDefault().postSticky(new Event.Brand().new Info());
                setInfo(entity);
            }

            @Override
            public void onFault(HttpThrowable throwable) {
                // On failure only a toast is shown, and entity keeps its previous value.
                AbToastUtil.showToast(context, throwable.message);
            }

            @Override
            public void onTokenFail(String throwable) {

            }

            @Override
            public void onCompleted() {
            }
        });
    }
    //endregion
}
