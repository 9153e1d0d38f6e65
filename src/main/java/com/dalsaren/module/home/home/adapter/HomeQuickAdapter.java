/*
 * Shows each HomeQuickEntity as a grid cell with its name and a logo, loaded through Glide from
 * the thumbnail URL built from the entity's logo value using the category thumbnail options.
 */
package com.dalsaren.module.home.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.home.bean.HomeQuickEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeQuickAdapter extends BaseQuickAdapter<HomeQuickEntity, BaseViewHolder> {

    /**
     * Passed to each Glide request, which ties that image load to this context's lifecycle.
     */
    private Context context;

    public HomeQuickAdapter(Context context, List<HomeQuickEntity> data) {
        // Rows are inflated from head_gv_item, not the layout used by the function grid, but both
        // layouts must provide the same image and text ids.
        super(R.layout.head_gv_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeQuickEntity item) {
        // A null entry is skipped, leaving that row's views untouched.
        if (item == null) {
            return;
        }
        ImageView img = helper.getView(R.id.head_gv_item_img);
        TextView tv = helper.getView(R.id.head_gv_item_tv);
        tv.setText(item.getName());
        // Unlike the function grid, this uses the thumbnail URL and category options.
        Glide.with(context).load(URLConstant.getPicThumbUrl(item.getLogo()))
                .apply(GlideUtils.CategoryThumbOpt())
                .into(img);
    }
}
