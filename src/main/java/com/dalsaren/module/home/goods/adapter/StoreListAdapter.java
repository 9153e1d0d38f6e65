/*
 * Binds a store row: name, an info line, category labels and a logo thumbnail.
 */
package com.dalsaren.module.home.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreDtlEntity, BaseViewHolder> {

    private Context context;

    public StoreListAdapter(Context context, List<StoreDtlEntity> list) {
        super(R.layout.shop_list_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDtlEntity link) {

        if (link == null) {
            return;
        }

        ImageView img = helper.getView(R.id.store_item_img);
        TextView title_tv = helper.getView(R.id.store_item_tv_title);
        TextView info_tv = helper.getView(R.id.store_item_tv_info);
        LabelsView labelsView = helper.getView(R.id.store_item_tag);

        title_tv.setText(link.getName());
        // Uses the same shop_goods_info resource as the service list, formatted with praise rate,
        // sales and the store's address name instead of a province.
        info_tv.setText(String.format(context.getResources()
                                             .getString(R.string.shop_goods_info), link.getPraiseRate(), link.getSales(), link.getAddressName()));

        // Each category name becomes one label in the LabelsView.
        labelsView.setLabels(link.getCategoryNames());

        // The logo goes through URLConstant.getPicThumbUrl and the card thumbnail options, as the
        // service list's pictures do.
        Glide.with(context)
             .load(URLConstant.getPicThumbUrl(link.getLogo()))
             .apply(GlideUtils.CardThumbOpt())
             .into(img);
    }


}
