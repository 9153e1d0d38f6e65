/*
 * Shows each FuncEntity as a grid cell with its name and a logo, loaded through Glide from the
 * small-image URL built from the entity's logo value.
 */
package com.dalsaren.module.home.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.home.bean.FuncEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeFuncAdapter extends BaseQuickAdapter<FuncEntity, BaseViewHolder> {

    /**
     * Passed to each Glide request, which ties that image load to this context's lifecycle.
     */
    private Context context;

    public HomeFuncAdapter(Context context, List<FuncEntity> data) {
        // Every row is inflated from head_gl_item, which must contain the image and text ids that
        // convert looks up.
        super(R.layout.head_gl_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncEntity item) {
        // A null entry is skipped, leaving that row's views as they were.
        if (item == null) {
            return;
        }
        ImageView img = helper.getView(R.id.head_gv_item_img);
        TextView tv = helper.getView(R.id.head_gv_item_tv);
        tv.setText(item.getName());
        // The small-picture URL and the card thumbnail options set how the logo is fetched and
        // scaled into the cell.
        Glide.with(context).load(URLConstant.getPicSmallUrl(item.getLogo()))
                .apply(GlideUtils.CardRunderNoFitCenterThumbOpt(context))
                .into(img);
    }
}
