/*
 * Shows the images picked for a comment as rounded tiles, loading each from its local media path.
 * An item whose local path is the literal "add" is a placeholder tile that shows the add-image
 * background instead of a picture.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CirclesCommentImgAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public CirclesCommentImgAdapter(Context context, List<ImageBean> list){
        super(R.layout.circles_comment_img_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        if(item == null){
            return;
        }
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.circles_comment_img_item);


        // The placeholder branch clears the bitmap so a recycled tile drops a photo loaded
        // earlier. The other branch resets the background to 0 to remove the placeholder, then
        // loads the local path directly rather than through a URL helper.
        if ("add".equals(item.getLocalMedia().getPath())) {
            imageView.setBackgroundResource(R.mipmap.add_new_image);
            imageView.setImageBitmap(null);
        } else {
            imageView.setBackgroundResource(0);
            Glide.with(context).load(item.getLocalMedia().getPath()).apply(GlideUtils.NormalOpt()).into(imageView);
        }
    }
}
