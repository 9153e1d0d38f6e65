/*
 * Shows each brand certification as a row with its type as the title and its two images loaded by
 * Glide from small-picture URLs. Tapping either image opens PhotoAct with that image's URL under
 * the "intent_content" extra.
 */
package com.dalsaren.module.brand.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.brand.bean.BrandCertificationEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandInfoImgAdapter extends BaseQuickAdapter<BrandCertificationEntity, BaseViewHolder> {

    private Context context;

    public BrandInfoImgAdapter(Context context, List<BrandCertificationEntity> data) {
        super(R.layout.brand_info_product_img_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandCertificationEntity item) {
        // Null items skip binding, leaving whatever a recycled row last displayed.
        if (item == null) {
            return;
        }
        TextView tv = helper.getView(R.id.brand_info_product_title_tv);
        ImageView img_one = helper.getView(R.id.brand_info_product_img_1);
        ImageView img_two = helper.getView(R.id.brand_info_product_img_2);
        tv.setText(item.getCertificationType());
        // Both image URLs come from URLConstant.getPicSmallUrl, and the same small URL is what
        // PhotoAct receives on tap.
        Glide.with(context).load(URLConstant.getPicSmallUrl(item.getPositiveImg()))
                .apply(GlideUtils.NormalOpt())
                .into(img_one);
        Glide.with(context).load(URLConstant.getPicSmallUrl(item.getNegativeImg()))
                .apply(GlideUtils.NormalOpt())
                .into(img_two);
        // Listeners are replaced on every bind, so a recycled row's taps open the image of the
        // item it now shows rather than the one it was first bound to.
        img_one.setOnClickListener(view -> {
            Intent intent = new Intent(context, PhotoAct.class);
            intent.putExtra("intent_content", URLConstant.getPicSmallUrl(item.getPositiveImg()));
            context.startActivity(intent);
        });
        img_two.setOnClickListener(view -> {
            Intent intent = new Intent(context, PhotoAct.class);
            intent.putExtra("intent_content", URLConstant.getPicSmallUrl(item.getNegativeImg()));
            context.startActivity(intent);
        });

    }

}
