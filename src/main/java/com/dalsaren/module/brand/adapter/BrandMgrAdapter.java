/*
 * Lists brand manager records. Each row combines a BrandStateView, built from the activity's apply
 * entity and the record, with text for the record's period, quantity and price range.
 */
package com.dalsaren.module.brand.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.brand.activity.mgr.BrandMgrAct;
import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrEntity;
import com.dalsaren.module.brand.view.BrandStateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannelor.fmh.util.data.AbMathUtil;

import java.util.List;

public class BrandMgrAdapter extends BaseQuickAdapter<BrandMgrEntity, BaseViewHolder> {

    private Context context;
    private BrandApplyEntity applyEntity;

    public BrandMgrAdapter(Context context, List<BrandMgrEntity> data) {
        super(R.layout.brand_mgr_item, data);
        this.context = context;
        // The context must be a BrandMgrAct or this cast throws; its applyEntity is read once here
        // and shared by every row.
        this.applyEntity = ((BrandMgrAct) context).applyEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandMgrEntity item) {
        if (item == null) {
            return;
        }
        BrandStateView stateView = new BrandStateView(context,
                (RelativeLayout) helper.getView(R.id.brand_state_item), applyEntity, item);
        stateView.setBtnGone();
        TextView times_tv = helper.getView(R.id.brand_mgr_item_times_tv);
        TextView yield_tv = helper.getView(R.id.brand_mgr_item_yield_tv);
        TextView price_tv = helper.getView(R.id.brand_mgr_item_price_tv);
        // The period reads start, " - ", end; quantity and unit on the next line are joined with
        // no space between them.
        times_tv.setText(item.getStartTime() + " - " + item.getEndTime());
        yield_tv.setText(item.getQuantity() + item.getUnit());
        // Both prices are rounded to two decimals by AbMathUtil.roundToString and followed by a
        // per-unit yuan suffix, so a unit of "kg" ends the text with " 元/kg".
        price_tv.setText(AbMathUtil.roundToString(item.getMinPrice(), 2) + " ~ " + AbMathUtil.roundToString(item.getMaxPrice(), 2) + " 元/" + item.getUnit());
    }

}
