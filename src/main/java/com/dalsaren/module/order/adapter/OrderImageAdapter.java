/*
 * Shows an editable grid of images. Each item's path decides whether the row is the add
 * placeholder, a remote image or a local file. Clicks on the close icon are forwarded to the base
 * adapter's child-click listener, and the icon carries a boolean tag telling that listener whether
 * the image is remote.
 */
package com.dalsaren.module.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public OrderImageAdapter(Context context, List<ImageBean> data) {
        super(R.layout.order_img_dtl_img_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        if (item == null) {
            return;
        }

        ImageView img = helper.getView(R.id.car_img);
        ImageView imgClose = helper.getView(R.id.img_close);

        // This is registered for every row, including the placeholder, whose close icon is hidden.
        helper.addOnClickListener(R.id.img_close);

        String path = item.getLocalMedia().getPath();
        // For the "add" marker, any Glide load still pending on this recycled view is cleared
        // first so that it cannot later overwrite the placeholder.
        if (path.equals("add")) {
            Glide.with(context).clear(img);
            helper.setImageResource(R.id.car_img, R.mipmap.add_new_image);
            imgClose.setVisibility(View.GONE);
        } else if (path.startsWith("http://") || path.startsWith("https://")) {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setTag(R.id.id_bool, true);//标识位tag 是否是网络图片

            Glide.with(context).load(path).apply(GlideUtils.NormalOpt()).into(img);
        } else if (!TextUtils.isEmpty(path)) {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setTag(R.id.id_bool, false);//标识位tag 是否是网络图片

            if (!TextUtils.isEmpty(path)) {
                String file = "";
                if (!path.startsWith("file")) {
                    file = "file://";
                }
                Glide.with(context).load(file + path).apply(GlideUtils.NormalOpt()).into(img);
            }
        }
    }

}
