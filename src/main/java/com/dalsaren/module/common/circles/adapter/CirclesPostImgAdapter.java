/*
 * Shows the image tiles of the post editor in three kinds. A placeholder tile has local path
 * "add". An already uploaded image has a key and an empty local path and loads from its thumbnail
 * URL. A newly picked image loads from its local path. Every tile except the placeholder shows a
 * close button, registered as a child click for the host.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CirclesPostImgAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public CirclesPostImgAdapter(Context context, List<ImageBean> list){
        super(R.layout.circles_post_info_item, list);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        if(item == null){
            return;
        }
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.circles_post_info_item);
        ImageView close = (ImageView) helper.getView(R.id.circles_post_img_close);
        helper.addOnClickListener(R.id.circles_post_img_close);
        // Order matters: "add" is checked first. The remote branch needs a non-empty key and an
        // empty local path; anything else loads the local path. Key "k" with path "" loads the
        // thumbnail, while key "k" with path "/x.jpg" loads the file.
        if ("add".equals(item.getLocalMedia().getPath())) {
            close.setVisibility(View.GONE);
            imageView.setBackgroundResource(R.mipmap.add_new_image);
            // Clearing the bitmap removes any photo a recycled tile showed before.
            imageView.setImageBitmap(null);
        } else if(!TextUtils.isEmpty(item.getKey()) && TextUtils.isEmpty(item.getLocalMedia().getPath())){
            close.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(0);
            Glide.with(context).load(URLConstant.getPicThumbUrl(item.getKey())).apply(GlideUtils.NormalOpt()).into(imageView);
        } else {
            close.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(0);
            Glide.with(context).load(item.getLocalMedia().getPath()).apply(GlideUtils.NormalOpt()).into(imageView);
        }
    }
}
