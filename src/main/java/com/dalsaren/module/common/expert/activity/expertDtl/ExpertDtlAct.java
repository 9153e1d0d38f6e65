/*
 * Shows one expert's profile: a collapsing header with avatar, background and tags, a chat button,
 * a share button, and two tabs holding ExpertDtlInfoFrag and CourseListFrag. doCreate reads the
 * expert id, builds both fragments, and wires the toolbar, tabs, app-bar listener and pull to
 * refresh before fetching the expert. Every fetch, first or by refresh, ends in onSuccess. That
 * callback stores the result in the public entity through setInfo, then pushes it into both
 * fragments, which read entity directly. The app-bar listener and share action read entity when
 * they run, so they reflect the latest fetch.
 */
package com.dalsaren.module.common.expert.activity.expertDtl;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.jchat.JMUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.base.bean.TabEntity;
import com.dalsaren.module.common.expert.bean.ExpertDtlEntity;
import com.dalsaren.module.home.main.HomeActHelper;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AppBarStateChangeListener;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ExpertDtlAct extends BaseActivity {
    @BindView(R.id.expert_dtl_toolbar)
    Toolbar toolbar;
    @BindView(R.id.expert_dtl_toolbar_title)
    TextView toolTitleTv;
    @BindView(R.id.top_img_right)
    ImageView toolRightImg;
    @BindView(R.id.house_detail_ptr_frame)
    SmartRefreshLayout srl;

    @BindView(R.id.expert_dtl_CollapsingToolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.expert_dtl_appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.expert_dtl_tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.expert_dtl_frame)
    FrameLayout frameLayout;

    @BindView(R.id.expert_expert_dtl_top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.expert_dtl_top_icon)
    CircularImageView iconImg;
    @BindView(R.id.expert_dtl_top_title_tv)
    TextView nameTv;

    @BindView(R.id.expert_dtl_top_do_tv)
    TextView doTv;
    @BindView(R.id.expert_dtl_top_tv_1)
    TextView typeTv1;
    @BindView(R.id.expert_dtl_top_tv_2)
    TextView typeTv2;
    @BindView(R.id.expert_dtl_top_tv_3)
    TextView typeTv3;


    @BindView(R.id.expert_dtl_btn_tv)
    TextView callBtn;

    /**
     * Created in doCreate and read by setupTabLayout and the fetch callback, so they must exist
     * before either runs.
     */
    public CourseListFrag courseListFrag;
    public ExpertDtlInfoFrag infoFrag;

    /**
     * Starts as an empty entity, so fragments and listeners have something to read before the
     * first fetch returns; setInfo replaces it wholesale.
     */
    public ExpertDtlEntity entity = new ExpertDtlEntity();

    /**
     * The expert to fetch. It is 0 when the intent carries no "id" extra, and it is overwritten
     * with the fetched entity's id.
     */
    private Long id;

    @Override
    public int getLayoutId() {
        return R.layout.expert_dtl_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        id = getIntent().getLongExtra("id", 0);

        // The fragments must be built before setupTabLayout hands them to the tab layout.
        courseListFrag = new CourseListFrag();
        infoFrag = new ExpertDtlInfoFrag();

        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//除去字符串提示
        // The back arrow closes this screen; this dark icon stays until the app-bar listener swaps
        // it.
        toolbar.setNavigationOnClickListener(v -> this.finish());
        toolbar.setNavigationIcon(R.mipmap.back_black_44);
        toolbar.setTitle("");

        setupTabLayout();
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        toolbarLayout.setTitleEnabled(false);

        setPtr();

        getDtlEntity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The chat button and the share icon both route here and are told apart by view id.
     */
    @OnClick({R.id.expert_dtl_btn_tv, R.id.top_img_right})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.expert_dtl_btn_tv: {
                // A user id of null or 0 means nobody is logged in, so the login screen opens
                // instead of a chat.
                if (HomeActHelper.userInfoEntity.getId() == null || HomeActHelper.userInfoEntity.getId() == 0) {
                    this.intentLogin();
                } else {

                    // If the logged-in phone number equals the expert's, a toast is shown and no
                    // chat opens.
                    if (HomeActHelper.userInfoEntity.getTel().equals(entity.getTel())) {
                        AbToastUtil.showToast(context, "该专家是本账号！");
                        return;
                    }

                    JMUtils.startExpertChatting(context, entity.getTel());
                }
                break;
            }
            case R.id.top_img_right: {
                WXShareDialog wxShareDialog = new WXShareDialog();
                // The dialog calls back with the picked index i, which WXUtils.getTarget maps to a
                // share target. The message uses the expert's name, the plain-text brief from
                // StripHT, the head image and the expert's share URL.
                wxShareDialog.create(context, false, new WXShareDialog.DialogPick() {
                    @Override
                    public void selected(int i) {
                        WXshareAnalysis analysis = new WXshareAnalysis();
                        analysis.setTitle(entity.getName());
                        analysis.setDesc(StripHT(entity.getExpertBrief()));
                        analysis.setPicUrl(URLConstant.getPicShareUrl(entity.getHeadImage()));
                        analysis.setUrl(URLConstant.getExpertDtlShareUrl(String.valueOf(entity.getId())));
                        analysis.setType(WXUtils.getTarget(i));
                        analysis.setShareWhat(3);
                        WXUtils.shareWeb(context, analysis);
                        wxShareDialog.dismiss();
                    }
                });
                wxShareDialog.show(getFragManager(), "");
                break;
            }
        }
    }

    /**
     * Pull to refresh reloads the same expert. The spinner is stopped in onSuccess, onFault and
     * onTokenFail.
     */
    private void setPtr() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDtlEntity();
            }
        });
    }

    /**
     * Restyles the toolbar as the header scrolls. Expanded shows white icons and no title over the
     * header image. Collapsed shows dark icons and the expert's name. Any state in between uses
     * dark icons and no title.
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
                // Read at collapse time, so the name comes from the latest fetch.
                toolTitleTv.setText(entity.getName());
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
     * Stores the fetched expert and fills the header; a null entity is ignored, leaving the
     * previous data on screen. Updating id makes later refreshes ask for the expert the server
     * returned.
     */
    public void setInfo(ExpertDtlEntity entity) {
        if (entity == null) {
            return;
        }
        this.entity = entity;
        this.id = entity.getId();
        Glide.with(context).load(URLConstant.getPicSmallUrl(entity.getHeadImage())).apply(GlideUtils.CategoryThumbOpt()).into(iconImg);

        // The background goes through a SimpleTarget because it is set as topLayout's background
        // drawable rather than loaded into an ImageView.
        Glide.with(context).load(URLConstant.getPicUrl(entity.getBackgroundImage())).
                into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        topLayout.setBackground(resource);
                    }
                });


        nameTv.setText(entity.getName());

        doTv.setText("领域类别：" + entity.getExpertCategory());
        typeTv1.setText(entity.getProvinceName());
        typeTv2.setText(entity.getProfessionalRank());

        // String.valueOf hands setText text, since an int argument would be taken as a string
        // resource id.
        typeTv3.setText(String.valueOf(entity.getDegree()));
    }

    private void getDtlEntity() {
        // The request runs on the io scheduler and its callbacks return on the main thread, so
        // they may touch views. RxLife ties the subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Expert.class).get(id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).
                subscribe(new HttpObserver<ExpertDtlEntity, TaskBean>(context, true, ExpertDtlEntity.class) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                            // The refresh spinner is stopped on every outcome; otherwise pull to
                            // refresh would keep spinning.
                            AbToastUtil.showToast(context, throwable.message);
                            srl.finishRefresh();
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                        srl.finishRefresh();
                        intentLogin();
                    }

                    @Override
                    public void onSuccess(ExpertDtlEntity expertDtlEntity) {
                        // setInfo must run first, because showInfo and the course click handler
                        // read the activity's entity rather than this argument. This callback
                        // relies on courseListFrag.adapter and both fragments' views already
                        // existing when the response arrives.
                        setInfo(expertDtlEntity);

                        // Both branches hand the list to the adapter; they differ only in the
                        // no-data label, which is shown when the list is empty.
                        if (expertDtlEntity.getExpertCourseVOS().size() > 0) {
                            courseListFrag.adapter.setNewData(expertDtlEntity.getExpertCourseVOS());
                            courseListFrag.nodateTv.setVisibility(View.GONE);
                        } else {
                            courseListFrag.adapter.setNewData(expertDtlEntity.getExpertCourseVOS());
                            courseListFrag.nodateTv.setVisibility(View.VISIBLE);
                        }
                        infoFrag.showInfo();

                        srl.finishRefresh();
                    }
                });
    }

    /**
     * Turns HTML into a short plain-text line for the share description. Tags are removed first,
     * then tabs, carriage returns and newlines, and the result is cut to 50 characters. For
     * example, "<p>Hi\nthere</p>" becomes "Hithere". An empty result returns a single space.
     */
    public static String StripHT(String strHtml) {
        //将所有的标签内容替换成空字符
        String txtcontent = strHtml.replaceAll("</?[^>]+>", "");
        //将所有的换行删除
        txtcontent = txtcontent.replaceAll("<a>\\s*|\t|\r|\n|</ a>", "");

        if (TextUtils.isEmpty(txtcontent)) {
            return " ";
        } else if (txtcontent.length() > 50) {
            return txtcontent.substring(0, 50);
        }
        return txtcontent;
    }


    /**
     * Tab order and fragment order must match: the first tab shows infoFrag and the second
     * courseListFrag, both placed in the expert_dtl_frame container.
     */
    private void setupTabLayout() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("专家资料", 0, 0));
        tabs.add(new TabEntity("全部课程", 0, 0));

        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(infoFrag);
        fragments.add(courseListFrag);

        tabLayout.setIconVisible(false);
        tabLayout.setTabData(tabs, this, R.id.expert_dtl_frame, fragments);
        tabLayout.setTextSelectColor(resources.getColor(R.color.ali_txt_blue));
        tabLayout.setTextUnselectColor(resources.getColor(R.color.ali_txt_deep));
        tabLayout.setUnderlineColor(resources.getColor(R.color.ali_txt_line));
    }
}
