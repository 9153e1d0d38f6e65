/*
 * Fills each row of a brand application status list by building a BrandStateView over the row root
 * with the row's BrandApplyEntity, using the constructor that takes no manager record.
 */
package com.dalsaren.module.brand.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dalsaren.R;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.view.BrandStateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandStateAdapter extends BaseQuickAdapter<BrandApplyEntity, BaseViewHolder> {

    private Context context;

    public BrandStateAdapter(Context context, List<BrandApplyEntity> data) {
        super(R.layout.brand_state_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandApplyEntity item) {
        if (item == null) {
            return;
        }
        // The brand_state_item root must be a RelativeLayout or the cast throws; null items were
        // already skipped above.
        BrandStateView stateView = new BrandStateView(context,
                (RelativeLayout) helper.getConvertView(), item);
    }

}
