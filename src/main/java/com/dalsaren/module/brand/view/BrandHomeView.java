/*
 * Fills one home-screen brand row from a BrandApplyEntity: the company name, a "province-city"
 * location, the brand type name and a logo thumbnail loaded through Glide. The constructor binds
 * the row's widgets, then fills them. unbinderView releases the bindings and may run only once,
 * since a second unbind throws.
 */
package com.dalsaren.module.brand.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;

public class BrandHomeView {

    private Unbinder unbinder;

    private Context context;

    @BindView(R.id.brand_home_item_img)
    ImageView headImg;

    @BindView(R.id.brand_home_item_name)
    TextView nameTv;
    @BindView(R.id.brand_home_item_loc)
    TextView locTv;
    @BindView(R.id.brand_home_item_tv)
    TextView labelTv;
    private BrandApplyEntity entity;
    /**
     * The layout passed in must already contain the four ids, because binding searches this view
     * and does not inflate anything.
     */
    public BrandHomeView(Context context, LinearLayout view, BrandApplyEntity data) {
        // ButterKnife.bind builds BrandHomeView_ViewBinding, which fills the @BindView fields, so
        // it must run before initData uses them.
        this.unbinder = ButterKnife.bind(this, view);
        this.context = context;
        this.entity = data;

        initView();
        initData(data);
    }

    public void unbinderView() {
        this.unbinder.unbind();
    }
    /**
     * Can be called again to show other data, but entity still holds the constructor's object.
     */
    public void initData(BrandApplyEntity data) {
        nameTv.setText(data.getCommonBrandCompanyVO().getName());
        // Joins the two names with a dash; for example, province "Jiangsu" and city "Nanjing" give
        // "Jiangsu-Nanjing".
        locTv.setText(data.getCommonBrandCompanyVO().getProvinceName()+"-"+data.getCommonBrandCompanyVO().getCityName());
        labelTv.setText(data.getCommonBrandTypeName());

        // The logo string is turned into a thumbnail URL, and Glide loads it asynchronously with
        // the NormalOpt request options.
        Glide.with(context).load(URLConstant.getPicThumbUrl(data.getCommonBrandCompanyVO().getLogo()))
                .apply(GlideUtils.NormalOpt()).into(headImg);
    }
    private void initView() {

    }
}
