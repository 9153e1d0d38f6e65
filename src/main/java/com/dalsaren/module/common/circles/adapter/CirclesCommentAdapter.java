/*
 * Binds comment entities to list rows, using each entity's `_type` to pick one of two row layouts
 * so top-level comments and replies share one adapter. Every row gets nickname, time and avatar.
 * Taps on the avatar, reply and action views are registered as child clicks, so the host handles
 * them through the base adapter's child-click listener. Type-1 rows show plain content and a
 * nine-grid of thumbnails that opens the full image on tap. Type-2 rows build "reply to" text with
 * the target nickname colored.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.circles.bean.CirclesCommentEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class CirclesCommentAdapter extends BaseQuickAdapter<CirclesCommentEntity, BaseViewHolder> {


    /**
     * Used for string and color resources and for Glide loads in every bind.
     */
    private Context context;

    public CirclesCommentAdapter(Context context, List<CirclesCommentEntity> list){
        super(list);
        this.context = context;

        // The view type of each row is the entity's `_type`, so that value must be one of the
        // types registered below (1 or 2).
        setMultiTypeDelegate(new MultiTypeDelegate<CirclesCommentEntity>() {
            @Override
            protected int getItemType(CirclesCommentEntity entity) {
                return entity.get_type();
            }
        });
        // 1: first-level comment, 2: reply to a comment
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.circles_comment_item)
                .registerItemType(2, R.layout.circles_comment_reply_item);

    }


    @Override
    protected void convert(BaseViewHolder helper, CirclesCommentEntity item) {
        // A null item skips binding, so a recycled row keeps whatever it showed before.
        if(item == null){
            return;
        }
        // Name, date and icon are written for both types, so both registered layouts need these
        // ids.
        CircularImageView icon = (CircularImageView) helper.getView(R.id.circles_comment_icon);
        TextView name = (TextView) helper.getView(R.id.circles_comment_name_tv);
        TextView date = (TextView) helper.getView(R.id.circles_comment_date_tv);
        TextView cont = (TextView) helper.getView(R.id.circles_comment_cont_tv);
        TextView reply = (TextView) helper.getView(R.id.circles_comment_reply);

        helper.addOnClickListener(R.id.circles_comment_icon);
        helper.addOnClickListener(R.id.circles_comment_reply);
        helper.addOnClickListener(R.id.circles_comment_action);

        name.setText(item.getNickname());
        date.setText(item.getCreateTime());

        // This is the value the delegate returned from `get_type()` for this item.
        switch (helper.getItemViewType()){
            case 1:
                cont.setText(item.getContent());


                NineGridImageView imgGrid = (NineGridImageView) helper.getView(R.id.circles_comment_nine_img);
                // The grid adapter is replaced on every bind, so a recycled row never keeps the
                // previous row's loader; it shows thumbnails through `getPicThumbUrl`.
                imgGrid.setAdapter(new NineGridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        Glide.with(context).load(URLConstant.getPicThumbUrl(s)).apply(GlideUtils.NormalOpt()).into(imageView);
                    }
                });
                // A tap opens `PhotoAct` with the full-size URL (`getPicUrl`) of the tapped image
                // under the "intent_content" extra; the lambda's own context parameter shadows the
                // field.
                imgGrid.setItemImageClickListener((context, imageView, index1, list) ->{
                    Intent intent1= new Intent(context, PhotoAct.class);
                    intent1.putExtra("intent_content", URLConstant.getPicUrl(list.get(index1)));
                    context.startActivity(intent1);
                }

                );
                imgGrid.setImagesData(item.getImagesList());


                break;
            case 2:
                // The format takes the target nickname first, then the content. The span offsets
                // assume exactly two characters come before the nickname. With nickname "Ann" the
                // span runs from 2 to 6, coloring the nickname plus the one character after it.
                // `SPAN_EXCLUSIVE_INCLUSIVE` lets text added at the span's end take the color too.
                String text = String.format(context.getResources().getString(R.string.circles_my_adapter_reply), item.getToNickname(), item.getContent());
                SpannableStringBuilder ssh = new SpannableStringBuilder(text);
                ssh.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ali_txt_blue)),
                        2,
                        2 + item.getToNickname().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                cont.setText(ssh);

                break;
        }

        // The avatar is loaded after the switch, so both row types get it.
        Glide.with(context).load(URLConstant.getPicThumbUrl(item.getLogo())).apply(GlideUtils.NormalOpt()).into(icon);
    }

}
