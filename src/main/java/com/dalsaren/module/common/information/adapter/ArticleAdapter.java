/*
 * Binds each ArticleEntity in the list to one article_list_item row. The title, subtitle and
 * creation time go into text views, the row's top section is hidden, and Glide loads the article
 * image from the full-size picture URL that URLConstant builds.
 */
package com.dalsaren.module.common.information.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.information.bean.ArticleEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {

    private Context context;

    /**
     * The superclass inflates the given layout for each row; the context is kept only for Glide
     * and the thumbnail options.
     */
    public ArticleAdapter(Context context, List<ArticleEntity> data) {
        super(R.layout.article_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        // A null entry returns before any view is set, so a recycled row keeps whatever it showed
        // last.
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.article_item_img);
        TextView titleTxv = helper.getView(R.id.article_item_title);
        TextView title2Txv = helper.getView(R.id.article_item_title2);
        TextView timeTxv = helper.getView(R.id.article_item_time);
        RelativeLayout topLayout = helper.getView(R.id.article_item_top);
        // This is set on every bind, so no recycled row ever shows the top section in this list.
        topLayout.setVisibility(View.GONE);

        titleTxv.setText(item.getTitle());
        title2Txv.setText(item.getSubtitle());
        timeTxv.setText(item.getCreateTime());
        Glide.with(context)
                .load(URLConstant.getPicUrl(item.getImage()))
                .apply(GlideUtils.CardRunderThumbOpt(context))
                .into(imageView);

    }
}
