/*
 * Lists the user's own comments, each with the post it belongs to. A row shows the comment text
 * (with the reply target highlighted when it is a reply), time, post title and content, a preview
 * icon and a nine-grid of post images. Delete and topic-area taps are registered as child clicks
 * for the host. When the post is flagged deleted, the topic area is hidden and a deleted-topic
 * label is shown instead.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.circles.bean.CirclesMyCommentEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.List;

public class CirclesMyCommentAdapter extends BaseQuickAdapter<CirclesMyCommentEntity, BaseViewHolder> {

    private Context context;

    public CirclesMyCommentAdapter(Context context, List<CirclesMyCommentEntity> list){
        super(R.layout.circles_my_comment_item, list);
        this.context = context;

    }



    @Override
    protected void convert(BaseViewHolder helper, CirclesMyCommentEntity item) {
        if(item == null){
            return;
        }

        TextView reply = (TextView)helper.getView(R.id.circles_my_comment_reply_tv);
        TextView date = (TextView) helper.getView(R.id.circles_my_comment_date_tv);
        ImageView icon = (ImageView)helper.getView(R.id.circles_my_comment_icon);
        TextView topic = (TextView) helper.getView(R.id.circles_my_comment_topic_tv);
        TextView desc = (TextView) helper.getView(R.id.circles_my_comment_cont_tv);
        ImageView del = (ImageView) helper.getView(R.id.circles_my_comment_del_img);

        TextView delTopic = (TextView) helper.getView(R.id.circles_my_comment_del_topic_tv);
        RelativeLayout topicLayout = (RelativeLayout) helper.getView(R.id.circles_my_comment_topic_layout);

        NineGridImageView imageView = (NineGridImageView) helper.getView(R.id.circles_my_comment_nine_img);

        helper.addOnClickListener(R.id.circles_my_comment_del_img);
        helper.addOnClickListener(R.id.circles_my_comment_topic_layout);


        // Both branches set both views, so a recycled row never shows the label and the topic area
        // together.
        if(item.getFarmerTopic().isDeleted()){
            delTopic.setVisibility(View.VISIBLE);
            topicLayout.setVisibility(View.GONE);
        }
        else {
            delTopic.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
        }


        // An empty or null reply target means a plain comment, shown as raw content. Otherwise the
        // text uses the same reply format and span offsets as the comment adapter. With nickname
        // "Li" the span runs from 2 to 5.
        if(TextUtils.isEmpty(item.getToNickname())){
            reply.setText(item.getContent());
        }
        else {
            String text = String.format(context.getResources().getString(R.string.circles_my_adapter_reply), item.getToNickname(), item.getContent());
            SpannableStringBuilder ssh = new SpannableStringBuilder(text);
            ssh.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ali_txt_blue)),
                    2,
                    2 + item.getToNickname().length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            reply.setText(ssh);
        }

        date.setText(item.getCreateTime());
        topic.setText(item.getFarmerTopic().getTitle());
        desc.setText(item.getFarmerTopic().getContent());


        // The preview is the post's first image when it has any, else the post logo; images [a, b]
        // give a.
        String path = item.getFarmerTopic().getImageList().size() > 0 ? item.getFarmerTopic().getImageList().get(0) :  item.getFarmerTopic().getLogo();

        Glide.with(context).load(URLConstant.getPicThumbUrl(path)).apply(GlideUtils.NormalOpt()).into(icon);

        // 帖子中如有图片，有几张就展示几张
        if(item.getFarmerTopic().getImageList().size() > 0) {
            // The grid is shown only in this branch, and its adapter, tap listener and data are
            // all reset for the current post.
            imageView.setVisibility(View.VISIBLE);

            imageView.setAdapter(new NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    Glide.with(context).load(URLConstant.getPicThumbUrl(s)).apply(GlideUtils.NormalOpt()).into(imageView);
                }
            });

            // The view parameter is named `imageView1` because the grid local is already called
            // `imageView`.
            imageView.setItemImageClickListener((context, imageView1, index, list) ->{
                        Intent intent= new Intent(context, PhotoAct.class);

                        intent.putExtra("intent_content", URLConstant.getPicUrl(list.get(index)));
                        context.startActivity(intent);
                    }

            );

            imageView.setImagesData(item.getFarmerTopic().getImageList());
        }
        else {
            // Hiding the grid keeps a recycled row from showing another post's images.
            imageView.setVisibility(View.GONE);
        }

    }
}
