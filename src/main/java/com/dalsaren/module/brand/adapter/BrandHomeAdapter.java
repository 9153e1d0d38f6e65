/*
 * Fills each row of a brand home list by handing the row's root view and its BrandApplyEntity to a
 * BrandHomeView; a null item leaves the row as inflated.
 */
package com.dalsaren.module.brand.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsaren.R;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.view.BrandHomeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandHomeAdapter extends BaseQuickAdapter<BrandApplyEntity, BaseViewHolder> {

    private Context context;

    public BrandHomeAdapter(Context context, List<BrandApplyEntity> data) {
        super(R.layout.brand_home_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandApplyEntity item) {
        if (item == null) {
            return;
        }
        // The row root from brand_home_item is cast to LinearLayout, so that layout's root must be
        // one or the cast throws ClassCastException.
        BrandHomeView homeView = new BrandHomeView(context,
                (LinearLayout) helper.getConvertView(), item);
    }

}
