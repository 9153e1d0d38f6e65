/*
 * Shows ExampleEntity items in the compact example_home_list_item row with only the title and a
 * small thumbnail. Unlike ExampleAdapter, it shows no store data and registers no child clicks.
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

public class ExampleHomeAdapter extends BaseQuickAdapter<ExampleEntity, BaseViewHolder> {

    private Context context;

    public ExampleHomeAdapter(Context context, List<ExampleEntity> data) {
        super(R.layout.example_home_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExampleEntity item) {
        // A null item returns before any view is touched, which leaves the row's earlier contents
        // in place.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.example_home_img);
        TextView titleTxv = helper.getView(R.id.example_home_title);

        titleTxv.setText(item.getTitle());

        // Uses the small picture URL, not the full-size one that the article rows load.
        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(item.getImage()))
                .apply(GlideUtils.CardThumbOpt())
                .into(imageView);

    }
}
