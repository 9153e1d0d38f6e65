/*
 * Shows a list of image keys as thumbnails: each key becomes a thumbnail URL through
 * `URLConstant.getPicThumbUrl` and is loaded with Glide into the row's image view.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CirclesImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public CirclesImgAdapter(Context context, List<String> list){
        super(R.layout.circles_dtl_img_item, list);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null key leaves the recycled image view unchanged.
        if(item == null){
            return;
        }

        ImageView imageView = (ImageView)helper.getView(R.id.circles_dtl_img);
        Glide.with(context).load(URLConstant.getPicThumbUrl(item)).apply(GlideUtils.NormalOpt()).into(imageView);

    }
}
