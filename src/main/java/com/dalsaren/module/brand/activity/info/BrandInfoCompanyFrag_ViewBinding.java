/*
 * Binds BrandInfoCompanyFrag's five text fields and three image slots to its layout and sends
 * clicks on the image slots to the fragment's onClick. There is only the two-argument constructor,
 * so the caller supplies the fragment's root view as the source. Each image view is looked up
 * once, cast for its field, kept for the listener, and given a debouncing listener. unbind can run
 * a single time; it clears the fields and removes the three listeners.
 */
package com.dalsaren.module.brand.activity.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p><b>Package:</b> com.dalsaren.module.brand.activity.info </p>
 * <p><b>Classname:</b> BrandInfoCompanyFrag_ViewBinding </p>
 */

public class BrandInfoCompanyFrag_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    private BrandInfoCompanyFrag target;
    /**
     * The three image views are kept so unbind can remove their click listeners.
     */
    private View baseImg1View;
    private View baseImg2View;
    private View baseImg3View;

    public BrandInfoCompanyFrag_ViewBinding(final BrandInfoCompanyFrag target, View source) {
        this.target = target;

        // Ids cont_1 to cont_5 map to link name, phone, public account, company name and address;
        // the lookup order does not matter.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.brand_info_company_tv_cont_4, "field 'nameTv'", TextView.class);
        target.addrTv = Utils.findRequiredViewAsType(source, R.id.brand_info_company_tv_cont_5, "field 'addrTv'", TextView.class);
        target.linknameTv = Utils.findRequiredViewAsType(source, R.id.brand_info_company_tv_cont_1, "field 'linknameTv'", TextView.class);
        target.linktelTv = Utils.findRequiredViewAsType(source, R.id.brand_info_company_tv_cont_2, "field 'linktelTv'", TextView.class);
        target.publicAccountTv = Utils.findRequiredViewAsType(source, R.id.brand_info_company_tv_cont_3, "field 'publicAccountTv'", TextView.class);


        View view;
        // The quoted description names both the field and the click method in the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.brand_info_company_marker_img_1, "field 'baseImg1' and method 'onClick'");
        target.baseImg1 = Utils.castView(view, R.id.brand_info_company_marker_img_1, "field 'baseImg1'", RoundedImageView.class);
        baseImg1View = view;
        // All three slots share the fragment's onClick, which tells them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.brand_info_company_marker_img_2, "field 'baseImg2' and method 'onClick'");
        target.baseImg2 = Utils.castView(view, R.id.brand_info_company_marker_img_2, "field 'baseImg2'", RoundedImageView.class);
        baseImg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.brand_info_company_marker_img_3, "field 'baseImg3' and method 'onClick'");
        target.baseImg3 = Utils.castView(view, R.id.brand_info_company_marker_img_3, "field 'baseImg3'", RoundedImageView.class);
        baseImg3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrandInfoCompanyFrag target = this.target;
        // A second call to unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.addrTv = null;
        target.linknameTv = null;
        target.linktelTv = null;
        target.publicAccountTv = null;

        // Clearing the image fields drops the fragment's references to these views.
        target.baseImg1 = null;
        target.baseImg2 = null;
        target.baseImg3 = null;

        // Listeners are removed so the views no longer call into the fragment after unbinding.
        baseImg1View.setOnClickListener(null);
        baseImg1View = null;

        baseImg2View.setOnClickListener(null);
        baseImg2View = null;

        baseImg3View.setOnClickListener(null);
        baseImg3View = null;
    }
}
