/*
 * Shows a read-only grid of images. Each bind hides the close icon and loads the item's path with
 * Glide exactly as given, with no handling of the "add" marker or of URL schemes.
 */
package com.dalsaren.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderImageShowAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public OrderImageShowAdapter(Context context, List<ImageBean> data) {
        super(R.layout.order_img_dtl_img_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // A null item is skipped, which leaves the recycled view as it was.
        if (item == null) {
            return;
        }

        ImageView img = helper.getView(R.id.car_img);
        ImageView imgClose = helper.getView(R.id.img_close);
        // The close icon is hidden on every bind, even though its click is still registered with
        // the base adapter.
        imgClose.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.img_close);
        // The path is loaded unchanged, so callers must supply loadable URLs; SampleUpdateShowAct
        // passes thumbnail URLs.
        Glide.with(context).load(item.getLocalMedia().getPath()).apply(GlideUtils.NormalOpt()).into(img);
    }
}
