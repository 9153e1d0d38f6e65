/*
 * Binds each StandardEntity in a list to a standard_list_item row. Four text views are filled
 * straight from the entity, and a thumbnail is loaded by Glide from a URL built from the entity's
 * logo value. BaseQuickAdapter calls convert for each row it creates or recycles.
 */
package com.dalsaren.module.common.standard.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.standard.bean.StandardEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StandardAdapter extends BaseQuickAdapter<StandardEntity, BaseViewHolder> {

    /**
     * Used only to start the Glide image load in convert.
     */
    private Context context;

    public StandardAdapter(Context context, List<StandardEntity> entities) {
        super(R.layout.standard_list_item, entities);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StandardEntity entity) {

        // A null entry leaves the row untouched, so a recycled row keeps the texts and image it
        // showed before.
        if (entity == null)
            return;

        ImageView head = baseViewHolder.getView(R.id.standard_item_img);
        TextView produceName = baseViewHolder.getView(R.id.standard_item_tv_produce);
        TextView name = baseViewHolder.getView(R.id.standard_item_tv_name);
        TextView standardNo = baseViewHolder.getView(R.id.standard_item_tv_no);
        TextView nickName = baseViewHolder.getView(R.id.standard_item_tv_nickname);

        produceName.setText(entity.getProduceName());
        name.setText(entity.getName());
        standardNo.setText(entity.getStandardNo());
        // The nickname is shown after a fixed label prefix rather than on its own.
        nickName.setText("别名及说明：" + entity.getProduceNickname());

        Glide.with(context).load(URLConstant.getPicThumbUrl(entity.getLogo())).apply(GlideUtils.CardThumbOpt()).into(head);

    }
}
