/*
 * Shows each sale-area string as a row with its text and a delete icon. Both views are registered
 * as child-click targets, so the host's child-click listener decides what tapping the text or the
 * delete icon does. This adapter only displays the text and never changes the list itself.
 */
package com.dalsaren.module.brand.adapter.post;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandPostAreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public BrandPostAreaAdapter(Context context, List<String> data) {
        super(R.layout.brand_post_product_area_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null) return;

        TextView cont = helper.getView(R.id.brand_post_product_tv_cont_area);
        ImageView delete = helper.getView(R.id.brand_post_product_del_cont_area);
        // Registering both ids routes their taps to the adapter's child-click callback along with
        // the row position.
        helper.addOnClickListener(R.id.brand_post_product_tv_cont_area);
        helper.addOnClickListener(R.id.brand_post_product_del_cont_area);
        cont.setText(item);

    }
}
