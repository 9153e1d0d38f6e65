/*
 * Binds each NewBreedEntity to a newbreed_list_item row in the same way as ArticleAdapter. The
 * title, subtitle and creation time are shown as text, the top section is hidden, and Glide loads
 * the full-size picture URL with the CardRunderThumbOpt options.
 */
package com.dalsaren.module.common.information.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.information.bean.NewBreedEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewBreedAdapter extends BaseQuickAdapter<NewBreedEntity, BaseViewHolder> {

    private Context context;

    public NewBreedAdapter(Context context, List<NewBreedEntity> data) {
        // The context is kept for Glide and for the options, which need a context here.
        super(R.layout.newbreed_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBreedEntity item) {
        // A null entry leaves the recycled row showing stale data.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.newbreed_item_img);
        TextView titleTxv = helper.getView(R.id.newbreed_item_title);
        TextView title2Txv = helper.getView(R.id.newbreed_item_title2);
        TextView timeTxv = helper.getView(R.id.newbreed_item_time);
        RelativeLayout topLayout = helper.getView(R.id.newbreed_item_top);
        // This is hidden on every bind so that reused rows stay the same.
        topLayout.setVisibility(View.GONE);

        titleTxv.setText(item.getTitle());
        title2Txv.setText(item.getSubtitle());
        timeTxv.setText(item.getCreateTime());
        // getPicUrl is used here, while the deal and example adapters use getPicSmallUrl.
        Glide.with(context)
                .load(URLConstant.getPicUrl(item.getImage()))
                .apply(GlideUtils.CardRunderThumbOpt(context))
                .into(imageView);



    }
}
