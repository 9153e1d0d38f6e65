/*
 * Renders each ExpDtlEntity as one exp_dtl_item row, putting its remark, creation time and signed
 * integral value into a SuperTextView.
 */
package com.dalsaren.module.home.my.activity.exp.adapter;

import android.content.Context;

import com.dalsaren.R;
import com.dalsaren.module.home.my.activity.exp.bean.ExpDtlEntity;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpListAdapter extends BaseQuickAdapter<ExpDtlEntity, BaseViewHolder> {

    private Context context;

    public ExpListAdapter(Context context, List<ExpDtlEntity> datas) {
        super(R.layout.exp_dtl_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpDtlEntity item) {

        // A null entry returns early, leaving the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }

        SuperTextView mSuperTextView = helper.getView(R.id.exp_dtl_item_sup);
        mSuperTextView.setLeftTopString(item.getRemark());
        mSuperTextView.setLeftBottomString(item.getCreateTime());
        // Only positive values get a plus sign: 5 shows as +5, -3 as -3 and 0 as 0.
        mSuperTextView.setRightString((item.getIntegral()>0?"+":"")+item.getIntegral());
    }
}
