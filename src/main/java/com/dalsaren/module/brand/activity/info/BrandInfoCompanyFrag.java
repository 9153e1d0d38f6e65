/*
 * Company-information tab of the brand detail screen. It shows the contact name, phone, WeChat
 * account, company name, address and up to three base images from the company record held by the
 * parent BrandInfoAct. It loads no data itself; it registers with EventBus once its activity
 * exists and redraws each time the sticky brand-info event is delivered, reading the activity's
 * entity field. Tapping one of the three image slots opens the matching image full screen in
 * PhotoAct, if that image exists.
 */
package com.dalsaren.module.brand.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.BrandCompanyEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p><b>Package:</b> com.dalsaren.module.brand.activity.info </p>
 * <p><b>Classname:</b> BrandInfoCompanyFrag </p>
 * 公用产品 详情-企业信息
 */

public class BrandInfoCompanyFrag extends BaseFragment {

    @BindView(R.id.brand_info_company_tv_cont_1)
    TextView linknameTv;
    @BindView(R.id.brand_info_company_tv_cont_2)
    TextView linktelTv;
    @BindView(R.id.brand_info_company_tv_cont_3)
    TextView publicAccountTv;
    @BindView(R.id.brand_info_company_tv_cont_4)
    TextView nameTv;
    @BindView(R.id.brand_info_company_tv_cont_5)
    TextView addrTv;

    @BindView(R.id.brand_info_company_marker_img_1)
    RoundedImageView baseImg1;
    @BindView(R.id.brand_info_company_marker_img_2)
    RoundedImageView baseImg2;
    @BindView(R.id.brand_info_company_marker_img_3)
    RoundedImageView baseImg3;

    /**
     * The host is cast to BrandInfoAct, so this fragment works only inside that activity.
     */
    private BrandInfoAct brandInfoAct;

    /**
     * Image views in slot order, so entry i of the company's image list is shown in
     * baseImgList.get(i).
     */
    ArrayList<ImageView> baseImgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.brand_info_company_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void doActivityCreated() {
        brandInfoAct = (BrandInfoAct) activity;

        // Added in the order 1, 2, 3 so the slots line up with list indices 0, 1, 2.
        baseImgList.addAll(Arrays.asList(baseImg1, baseImg2, baseImg3));

        // Registration happens after the views are bound because a sticky event posted earlier is
        // delivered right away and showInfo writes to those views. The isRegistered check prevents
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.brand_info_company_marker_img_1, R.id.brand_info_company_marker_img_2, R.id.brand_info_company_marker_img_3})
    public void onClick(View view) {
        // Stays empty when the tapped slot has no image, which makes the method return without
        // opening anything.
        String url = "";
        // A shorter image list leaves the later slots blank.
        List<String> imgs = brandInfoAct.entity.getCommonBrandCompanyVO().getBaseImgList();
        switch (view.getId()) {
            case R.id.brand_info_company_marker_img_1: {
                if (imgs.size() > 0) url = imgs.get(0);
            }
            break;

            case R.id.brand_info_company_marker_img_2: {
                if (imgs.size() > 1) url = imgs.get(1);
            }
            break;

            case R.id.brand_info_company_marker_img_3: {
                if (imgs.size() > 2) url = imgs.get(2);
            }
            break;
        }
        // Example: with two images, tapping slot 3 leaves url empty, so nothing opens.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(activity, PhotoAct.class);
        intent.putExtra("intent_content", URLConstant.getPicSmallUrl(url));
        activity.startActivity(intent);
    }

    /**
     * Delivered on the main thread so the view updates in showInfo run on the UI thread. The event
     * carries no data; the record comes from the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.Brand.Info event) {
        showInfo(brandInfoAct.entity);
    }

    public void showInfo(BrandApplyEntity entity) {
        BrandCompanyEntity companyEntity = entity.getCommonBrandCompanyVO();

        nameTv.setText(companyEntity.getName());
        // Joins the four address parts with "-": province A, city B, area C and address D give
        // "A-B-C-D".
        addrTv.setText(companyEntity.getProvinceName() + "-" + companyEntity.getCityName() + "-" + companyEntity.getAreaName() + "-" + companyEntity.getAddress());
        linknameTv.setText(companyEntity.getLinkName());
        linktelTv.setText(companyEntity.getLinkTel());
        publicAccountTv.setText(companyEntity.getWeixinCode());

        // Reads up to the first three entries of the base image list into slots 0 to 2; a shorter
        // list fills fewer slots.
        for (int i = 0; i < Math.min(3, companyEntity.getBaseImgList().size()); i++) {
            // Loads the small-size version of image i into slot i.
            Glide.with(context).load(URLConstant.getPicSmallUrl(companyEntity.getBaseImgList().get(i))).apply(GlideUtils.NormalOpt()).into(baseImgList.get(i));
        }
    }
}
