/*
 * Binds each farm entry in a list to a row built from the farm_item layout, filling in its name,
 * category, location, distance and logo thumbnail.
 */
package com.dalsaren.module.common.farm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.farm.bean.FarmEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 基地列表适配器
 */
public class FarmAdapter extends BaseQuickAdapter<FarmEntity, BaseViewHolder> {

    private Context context;

    public FarmAdapter(Context context, List<FarmEntity> data) {
        super(R.layout.farm_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmEntity item) {
        // A null entry returns early and leaves the row's views as they were.
        if (item == null) {
            return;
        }
        helper.setText(R.id.farm_item_name, item.getName());
        helper.setText(R.id.farm_item_category, item.getCategory());
        helper.setText(R.id.farm_item_addr, item.getCityName() + " " + item.getAddress());
        // Null or empty distance shows blank text; otherwise the unit is appended, so "3.2"
        // displays as "3.2km".
        helper.setText(R.id.farm_item_distance, TextUtils.isEmpty(item.getDistance()) ? "" : item.getDistance() + "km");
        // The logo path is turned into a thumbnail URL before Glide loads it with the adapter's
        // context.
        Glide.with(context).load(URLConstant.getPicThumbUrl(item.getLogo())).apply(GlideUtils.NormalOpt())
                .into((ImageView) helper.getView(R.id.farm_item_img));
    }
}
