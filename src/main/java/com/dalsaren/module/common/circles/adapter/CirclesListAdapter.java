/*
 * Binds post entries to feed rows showing author, relative time, location, title, content, comment
 * count, topic label, avatar, tag image and a nine-grid of thumbnails. `isHome` switches between
 * two modes: delete button shown and like controls hidden, or the reverse. Reply, delete and
 * content-area taps are registered as child clicks for the host. The like button is handled here.
 * It checks login, flips the entity's praise flag and count at once, updates the views, then sends
 * a praise or unpraise request whose callback only reports failures.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.circles.bean.CirclesListEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbDateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CirclesListAdapter extends BaseQuickAdapter<CirclesListEntity, BaseViewHolder> {
    /**
     * The like handler reads entities from this list by adapter position, so it must be the same
     * list the base adapter is displaying.
     */
    private List<CirclesListEntity> data;
    private Context context;
    /**
     * Always overwritten by the constructor argument.
     */
    private boolean isHome = true;

    public CirclesListAdapter(Context context, List<CirclesListEntity> list, boolean isHome){
        super(R.layout.circles_list_item, list);
        this.data = list;
        this.context = context;
        this.isHome = isHome;
    }


    @Override
    protected void convert(BaseViewHolder helper, CirclesListEntity item) {
        if(item == null){
            return;
        }
        CircularImageView icon = (CircularImageView) helper.getView(R.id.circles_item_avatar);
        TextView name = (TextView) helper.getView(R.id.circles_item_name_tv);
        TextView date = (TextView) helper.getView(R.id.circles_item_date_tv);
        TextView loc = (TextView) helper.getView(R.id.circles_dtl_loc_tv);
        TextView title = (TextView) helper.getView(R.id.circles_item_title);
        TextView cont = (TextView) helper.getView(R.id.circles_item_cont);
        NineGridImageView imgGrid = (NineGridImageView) helper.getView(R.id.circles_item_nine_img);
        TextView label = (TextView) helper.getView(R.id.circles_item_label);
        ImageView imgRep = (ImageView) helper.getView(R.id.circles_item_reply_img);
        TextView textRep = (TextView) helper.getView(R.id.circles_item_reply_tv);
        ImageView imgDel = (ImageView) helper.getView(R.id.circles_item_del_img);
        ImageView imgTag = (ImageView) helper.getView(R.id.circles_item_tag_img);

        ImageView like = (ImageView) helper.getView(R.id.circles_item_like_btn);
        TextView likeTv = (TextView) helper.getView(R.id.circles_item_like_tv);



        helper.addOnClickListener(R.id.circles_item_reply_img);
        helper.addOnClickListener(R.id.circles_item_reply_tv);
        helper.addOnClickListener(R.id.circles_item_del_img);

        helper.addOnClickListener(R.id.circles_item_cont_layout);

        name.setText(item.getNickname());
        // The raw create time is turned into a descriptive string by `AbDateUtil` before display.
        date.setText(AbDateUtil.formatDateStr2Desc(item.getCreateTime()));
        loc.setText(item.getLocation());
        title.setText(item.getTitle());
        cont.setText(item.getContent());
        textRep.setText(String.valueOf(item.getCommentNumber()));
        label.setText(item.getTopicName());

        // Home mode shows delete and hides like; the other mode does the opposite.
        imgDel.setVisibility(isHome ? View.VISIBLE : View.GONE);
        like.setVisibility(isHome ? View.GONE : View.VISIBLE);

        likeTv.setVisibility(isHome ? View.GONE : View.VISIBLE);
        likeTv.setText(String.valueOf(item.getPraiseCnt()));
        // The icon is set even when hidden, so it is already correct whenever the mode shows it.
        if(item.isPraise()){
            like.setImageResource(R.mipmap.like);
        }
        else {
            like.setImageResource(R.mipmap.unlike);
        }
        Glide.with(context).load(URLConstant.getPicThumbUrl(item.getLogo())).apply(GlideUtils.NormalOpt()).into(icon);

        Glide.with(context).load(URLConstant.getPicThumbUrl(item.getTag())).apply(GlideUtils.NormalOpt()).into(imgTag);



        // Adapter and tap listener are set again on each bind, so recycled rows load and open this
        // item's images.
        imgGrid.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                Glide.with(context).load(URLConstant.getPicThumbUrl(s)).apply(GlideUtils.NormalOpt()).into(imageView);
            }
        });

        imgGrid.setItemImageClickListener((context, imageView, index, list) ->{
                    Intent intent= new Intent(context, PhotoAct.class);

                    intent.putExtra("intent_content", URLConstant.getPicUrl(list.get(index)));
                    context.startActivity(intent);
                }

        );

        imgGrid.setImagesData(item.getImageList());


        // Set on every bind, so the listener always captures this row's helper, item and views.
        like.setOnClickListener(view -> {
            // When not logged in, the handler opens the login screen and changes no praise state.
            if(!HomeActHelper.userInfoEntity.isLogin()){
                Intent intent = new Intent(context, LoginAct.class);
                context.startActivity(intent);
                return;
            }

            // When the list holds the bound item at this position, `entity` and `item` are the
            // same object, so `item.isPraise()` below reads the flipped value. Example: unpraised
            // with count 5 becomes praised, count 6, shows "6", and sends `praise`.
            CirclesListEntity entity = data.get(helper.getAdapterPosition());
            entity.setPraise(!entity.isPraise());


            if(item.isPraise()){
                like.setImageResource(R.mipmap.like);
                entity.setPraiseCnt(item.getPraiseCnt() + 1);
                likeTv.setText(String.valueOf(item.getPraiseCnt()));
                // The request runs on the io scheduler and delivers its result on the main thread.
                NetTask.SharedInstance().create(HttpApi.Circles.class).praise(item.getId())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getCallback(item));

            }
            else {
                // Unlike path: the count is decremented, e.g. 6 becomes 5, and `unpraise` is sent.
                like.setImageResource(R.mipmap.unlike);
                entity.setPraiseCnt(item.getPraiseCnt() - 1);
                likeTv.setText(String.valueOf(item.getPraiseCnt()));
                NetTask.SharedInstance().create(HttpApi.Circles.class).unpraise(item.getId())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getCallback(item));
            }



        } );
    }


    /**
     * Builds an observer with the adapter context and `String.class`. Success and completion do
     * nothing; fault and token failure show the message as a toast. A failed request leaves the
     * local praise change as it was set.
     */
    private HttpObserver<String, TaskBean> getCallback(CirclesListEntity item){
        return new HttpObserver<String, TaskBean>(context, String.class) {
            @Override
            public void onSuccess(String info) {
            }

            @Override
            public void onFault(HttpThrowable e) {

                AbToastUtil.showToast(CirclesListAdapter.this.context, e.message);
            }



            @Override
            public void onCompleted() {

            }

            @Override
            public void onTokenFail(String errorMsg) {

                AbToastUtil.showToast(CirclesListAdapter.this.context, errorMsg);
            }
        };

    }

}
