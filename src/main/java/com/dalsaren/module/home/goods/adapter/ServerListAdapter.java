/*
 * Binds a service item row: name, a formatted info line, display price, an optional price-type tag
 * and a thumbnail loaded with Glide.
 */
package com.dalsaren.module.home.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

public class ServerListAdapter extends BaseQuickAdapter<SvrDtlEntity, BaseViewHolder> {

    private Context context;

    public ServerListAdapter(Context context, List<SvrDtlEntity> list) {
        super(R.layout.goods_list_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SvrDtlEntity link) {

        if (link == null) {
            return;
        }

        ImageView img = helper.getView(R.id.head_lv_server_item_img);
        TextView title_tv = helper.getView(R.id.head_lv_server_item_name);
        TextView info_tv = helper.getView(R.id.goods_item_tv_info);
        TextView price_tv = helper.getView(R.id.head_lv_server_item_money);
        TagCloudView priceType_tv = helper.getView(R.id.head_lv_server_item_tag);

        title_tv.setText(link.getName());
        // The shop_goods_info resource is formatted with praise rate, sales and province name, in
        // that order.
        info_tv.setText(context.getResources()
                               .getString(R.string.shop_goods_info, link.getPraiseRate(), link.getSales(), link.getProvinceName()));
        price_tv.setText(link.getShowPrice());

        // TextUtils.isEmpty covers both null and empty names; otherwise the single name becomes a
        // one-tag list.
        if (!TextUtils.isEmpty(link.getPriceTypeName())) {
            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before
            // being handed to the tag view.
            List<String> typeList = new ArrayList(Arrays.asList(link.getPriceTypeName()));
            priceType_tv.setTags(typeList);
        } else {
            // setTags is called on every bind, with null for an item that has no price type.
            priceType_tv.setTags(null);
        }


        // The main picture goes through URLConstant.getPicThumbUrl and the card thumbnail options.
        Glide.with(context)
             .load(URLConstant.getPicThumbUrl(link.getMainPic()))
             .apply(GlideUtils.CardThumbOpt())
             .into(img);
    }
}
