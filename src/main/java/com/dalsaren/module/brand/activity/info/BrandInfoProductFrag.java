/*
 * Fills a product-detail fragment from the BrandApplyEntity held by the host BrandInfoAct, and
 * redraws it whenever a sticky Event.Brand.Info event arrives on the main thread.
 * doActivityCreated must run first: it casts the host, collects the three logo views into an
 * indexed list and sets up the certificate RecyclerView, and only then registers with EventBus, so
 * a sticky event already posted is handled once those are ready. showInfo writes the text rows,
 * loads the logo and trademark images with Glide and fills the certificate list. onClick reads the
 * same entity and opens the tapped image in PhotoAct.
 */
package com.dalsaren.module.brand.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.adapter.BrandInfoImgAdapter;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.BrandCertificationEntity;
import com.dalsaren.module.brand.bean.BrandMonthsEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandInfoProductFrag extends BaseFragment {

    @BindView(R.id.brand_info_product_tv_cont_1)
    TextView productNameTv;
    @BindView(R.id.brand_info_product_tv_cont_2)
    TextView productCateTv;
    @BindView(R.id.brand_info_product_tv_cont_3)
    TextView productTimeTv;
    @BindView(R.id.brand_info_product_tv_cont_4)
    TextView productIndustryTv;
    @BindView(R.id.brand_info_product_tv_cont_5)
    TextView productScaleTv;
    @BindView(R.id.brand_info_product_tv_cont_6)
    TextView productYieldTv;
    @BindView(R.id.brand_info_product_tv_cont_7)
    TextView productSaleAreaTv;
    @BindView(R.id.brand_info_product_tv_cont_8)
    TextView productValidityTv;
    @BindView(R.id.brand_info_product_layout_8)
    RelativeLayout productValidityLayout;
    @BindView(R.id.brand_info_product_logo_img_1)
    RoundedImageView productLogoImg1;
    @BindView(R.id.brand_info_product_logo_img_2)
    RoundedImageView productLogoImg2;
    @BindView(R.id.brand_info_product_logo_img_3)
    RoundedImageView productLogoImg3;
    @BindView(R.id.brand_info_product_marker_img_1)
    RoundedImageView productMarkerImg1;
    @BindView(R.id.brand_info_product_marker_img_2)
    RoundedImageView productMarkerImg2;
    @BindView(R.id.brand_info_product_other_layout)
    LinearLayout otherLayout;
    @BindView(R.id.brand_info_product_other_rv)
    RecyclerView otherRv;

    /**
     * Set in doActivityCreated; its entity field is what onEvent renders and what onClick reads
     * photo ids from, so both must see the same data.
     */
    private BrandInfoAct brandInfoAct;
    /**
     * Holds the logo views in index order, so showInfo can load logo-list entry i into view i.
     */
    private ArrayList<ImageView> LogoImgList = new ArrayList<>();
    private BrandInfoImgAdapter imgShowAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.brand_info_product_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) { }

    @Override
    protected void doActivityCreated() {
        brandInfoAct = (BrandInfoAct) activity;
        // Cleared before refilling, so a repeated doActivityCreated does not append the three
        // views a second time and shift the indexes.
        LogoImgList.clear();
        LogoImgList.addAll(Arrays.asList(productLogoImg1, productLogoImg2, productLogoImg3));

        otherRv.setHasFixedSize(true);
        otherRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Separates certificate rows with a white divider 20dp tall, converted to pixels for the
        // current screen density.
        otherRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 20)).build());

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration above, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, the latest Info event is delivered right on registration, so a fragment
     * created after the data arrived still renders. The event payload is ignored and the data
     * comes from the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Event.Brand.Info info) {
        showInfo(brandInfoAct.entity);
    }

    @OnClick({R.id.brand_info_product_logo_img_1, R.id.brand_info_product_logo_img_2, R.id.brand_info_product_logo_img_3,
            R.id.brand_info_product_marker_img_1, R.id.brand_info_product_marker_img_2})
    public void onClick(View view) {
        // Stays empty for an unmatched view. The isEmpty check below also covers a null id, so a
        // tap on an image with no id does nothing.
        String photoId = "";
        switch (view.getId()) {
            case R.id.brand_info_product_logo_img_1:
                photoId = brandInfoAct.entity.getLogoList().get(0);
                break;
            case R.id.brand_info_product_logo_img_2:
                photoId = brandInfoAct.entity.getLogoList().get(1);
                break;
            case R.id.brand_info_product_logo_img_3:
                photoId = brandInfoAct.entity.getLogoList().get(2);
                break;
            case R.id.brand_info_product_marker_img_1:
                photoId = brandInfoAct.entity.getTrademarkPositive();
                break;
            case R.id.brand_info_product_marker_img_2:
                photoId = brandInfoAct.entity.getTrademarkNegative();
                break;
        }
        if (TextUtils.isEmpty(photoId))
            return;
        Intent intent = new Intent(activity, PhotoAct.class);
        // Passes the same small-size URL used for the thumbnails, under the key "intent_content".
        intent.putExtra("intent_content", URLConstant.getPicSmallUrl(photoId));
        activity.startActivity(intent);
    }

    public void showInfo(BrandApplyEntity entity) {
        StringBuilder timeProductBuilder = new StringBuilder();
        // Joins each start–end month pair with 、. For example, ranges 3–5 and 9–10 give
        // "3月-5月、9月-10月" once the trailing separator is removed. An empty range list leaves the
        // text empty.
        for (BrandMonthsEntity timeEntity : entity.getBrandMarketTimesVOS())
            timeProductBuilder.append(timeEntity.getStartMonth() + "月-" + timeEntity.getEndMonth() + "月、");
        if (timeProductBuilder.length() > 0)
            timeProductBuilder.deleteCharAt(timeProductBuilder.length() - 1);

        productNameTv.setText(entity.getProduceName());
        productCateTv.setText(entity.getProduceBreed());
        productTimeTv.setText(timeProductBuilder);
        // Only industry code 1 gets the first label; any other value shows the second.
        productIndustryTv.setText((entity.getIndustry() == 1) ? "第一产业" : "第二产业");
        // Value and unit are joined with no space between them, as is the yield below.
        productScaleTv.setText(entity.getScale() + entity.getScaleUnit());
        productYieldTv.setText(entity.getYield() + entity.getYieldUnit());
        productSaleAreaTv.setText(entity.getSaleArea());

        // The validity row, shown as "certification time 至 invalid time", appears only for status
        // 1 or 4; every other status hides it.
        if (entity.getStatus() == 1 || entity.getStatus() == 4) {
            productValidityTv.setText(entity.getCertificationTime() + "至" + entity.getInvalidTime());
            productValidityLayout.setVisibility(View.VISIBLE);
        } else
            productValidityLayout.setVisibility(View.GONE);

        // Loads entries 0–2 of the logo list into the matching views, so the list must hold at
        // least three ids.
        for (int i = 0; i < 3; i++)
            Glide.with(context)
                    .load(URLConstant.getPicSmallUrl(entity.getLogoList().get(i)))
                    .apply(GlideUtils.NormalOpt()).into(LogoImgList.get(i));

        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(entity.getTrademarkPositive()))
                .apply(GlideUtils.NormalOpt()).into(productMarkerImg1);
        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(entity.getTrademarkNegative()))
                .apply(GlideUtils.NormalOpt()).into(productMarkerImg2);

        // Certification entries come first, then inspection entries, in one list. Each call builds
        // a new adapter, replacing the previous one, and an empty combined list hides the whole
        // section.
        ArrayList<BrandCertificationEntity> otherList = new ArrayList<>();
        otherList.addAll(entity.getBrandCertificationVOS());
        otherList.addAll(entity.getBrandInspectionVOS());
        if (otherList.size() == 0)
            otherLayout.setVisibility(View.GONE);
        else {
            otherLayout.setVisibility(View.VISIBLE);
            imgShowAdapter = new BrandInfoImgAdapter(context, otherList);
            imgShowAdapter.setHasStableIds(true);
            otherRv.setAdapter(imgShowAdapter);
        }
    }
}
