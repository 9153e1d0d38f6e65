/*
 * Binds each DealEntity to a deal_list_item row: the trade name with the serving name colored
 * orange, the goods thumbnail, and the store's name and logo. Taps on the store name are not
 * handled here; they go out through the adapter's child-click callback, so the host screen decides
 * what a store tap does.
 */
package com.dalsaren.module.common.information.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.information.bean.DealEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealEntity, BaseViewHolder> {

    private Context context;

    public DealAdapter(Context context, List<DealEntity> data) {
        super(R.layout.deal_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DealEntity item) {
        if (item == null) {
            return;
        }
        ImageView goodsImg = helper.getView(R.id.deal_goods_img);
        TextView goodsNameTxv = helper.getView(R.id.deal_home_title);

        ImageView shopLogoImg = helper.getView(R.id.deal_shop_img);
        TextView shopNameTxv = helper.getView(R.id.deal_shop_name);
        // Registers the store name with BaseQuickAdapter's item-child click listener.
        helper.addOnClickListener(R.id.deal_shop_name);
        // Highlight the serving name inside the trade name
        int n = TextUtils.indexOf(item.getTradeName(), item.getServingName());
        SpannableString ss = new SpannableString(item.getTradeName());
        // TextUtils.indexOf gives -1 when the serving name is absent, and then the text stays
        // uncolored. For example, trade name "Fresh Milk 1L" and serving name "Milk" give n = 6,
        // so characters 6 to 9 are colored (end index 10 is exclusive).
        if (n >= 0) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ali_txt_orange)), n,
                    n + item.getServingName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        goodsNameTxv.setText(ss);
        // The goods image and the store logo below both use the small picture URL with the same
        // card thumbnail options.
        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(item.getImage()))
                .apply(GlideUtils.CardThumbOpt())
                .into(goodsImg);

        shopNameTxv.setText(item.getStoreName());
        Glide.with(context)
                .load(URLConstant.getPicSmallUrl(item.getStoreImage()))
                .apply(GlideUtils.CardThumbOpt())
                .into(shopLogoImg);

    }
}
