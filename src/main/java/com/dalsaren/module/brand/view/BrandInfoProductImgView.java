/*
 * Adds one certification block, made of a title and two thumbnail images, to a LinearLayout for
 * each BrandCertificationEntity it is given. The constructor inflates a fresh item layout, appends
 * it to the container, binds its widgets and fills them. Because each instance inflates its own
 * item, several can share one container without their views clashing.
 */
package com.dalsaren.module.brand.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.brand.bean.BrandCertificationEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;

public class BrandInfoProductImgView {

    @BindView(R.id.brand_info_product_img_1)
    ImageView img1;

    @BindView(R.id.brand_info_product_img_2)
    ImageView img2;

    @BindView(R.id.brand_info_product_title_tv)
    TextView titleTv;


    private Unbinder unbinder;
    private Context context;
    private BrandCertificationEntity entity;

    /**
     * context must be set before initView, because the Glide loads in initData use it.
     */
    public BrandInfoProductImgView(Context context, LinearLayout view, BrandCertificationEntity data) {
        this.context = context;
        this.entity = data;

        initView(context, view, data);
    }

    protected void initView(Context context, LinearLayout view, BrandCertificationEntity data) {
        // Inflating with a null parent means the item's root layout params are not resolved
        // against the container; addView then gives it the container's default params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.brand_info_product_img_item, null);
        view.addView(contentView);
        // Binds against contentView only, so the id lookup searches just this instance's item.
        this.unbinder = ButterKnife.bind(this, contentView);
        // Runs only after binding, because the fields are null until then.
        initData(data);
    }

    /**
     * One call only; calling it a second time throws from the binding's unbind.
     */
    public void unbinderView() {
        this.unbinder.unbind();
    }

    public void initData(BrandCertificationEntity data) {
        titleTv.setText(data.getCertificationType());
        // The positive image goes into img1 and the negative image into img2, both as thumbnails
        // loaded with the CardThumbOpt options.
        Glide.with(context).load(URLConstant.getPicThumbUrl(data.getPositiveImg())).apply(GlideUtils.CardThumbOpt()).into(img1);
        Glide.with(context).load(URLConstant.getPicThumbUrl(data.getNegativeImg())).apply(GlideUtils.CardThumbOpt()).into(img2);
    }

}
