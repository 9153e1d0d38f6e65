/*
 * Binds each ExampleEntity to an example_list_item row showing its title and image together with
 * the store name and logo. Both images load through Glide from small picture URLs with the card
 * thumbnail options. A tap on the store area is passed to the host through the adapter's
 * child-click callback.
 */
package com.dalsaren.module.common.information.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.information.bean.ExampleEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExampleAdapter extends BaseQuickAdapter<ExampleEntity, BaseViewHolder> {

    private Context context;

    public ExampleAdapter(Context context, List<ExampleEntity> data) {
        super(R.layout.example_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExampleEntity item) {
        // Null entries are skipped, so a recycled row keeps its previous content.
        if (item == null) {
            return;
        }
        ImageView shopImg = helper.getView(R.id.example_home_shore_img);
        ImageView imageView = helper.getView(R.id.example_home_img);
        TextView titleTxv = helper.getView(R.id.example_home_title);
        TextView shopNameTxv = helper.getView(R.id.example_home_shop);
        // The whole store layout is the clickable child, so a tap on the logo or the name counts
        // as a store tap.
        helper.addOnClickListener(R.id.example_home_store_layout);
        titleTxv.setText(item.getTitle());
        shopNameTxv.setText(item.getStoreName());
        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(item.getImage()))
                .apply(GlideUtils.CardThumbOpt())
                .into(imageView);
        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(item.getStoreLogo()))
                .apply(GlideUtils.CardThumbOpt())
                .into(shopImg);
    }
}
