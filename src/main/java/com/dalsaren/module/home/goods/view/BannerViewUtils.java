package com.dalsaren.module.home.goods.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.goods.bean.server.ServerVideoEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/**
 * Page views for the service detail banner: an image page and a video page.
 */
public class BannerViewUtils {

    /**
     * A full-size image page; a tap opens the picture in PhotoAct. position is the page's index
     * among the images.
     */
    public static View BannerImgView(Context context, String url, int position) {
        ImageView img = new ImageView(context);
        img.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setOnClickListener(v -> {
            Intent intent = new Intent(context, PhotoAct.class);
            intent.putExtra("intent_content", URLConstant.getPicUrl(url));
            context.startActivity(intent);
        });
        Glide.with(context)
                .load(URLConstant.getPicUrl(url))
                .apply(GlideUtils.BannerOpt())
                .into(img);
        return img;
    }

    /**
     * A full-size player for a ServerVideoEntity, set up like the players of the detail's video
     * list: the cover image shows until playback starts.
     */
    public static View BannerVideoView(Context context, Object item) {
        ServerVideoEntity videoEntity = (ServerVideoEntity) item;
        VideoPlayer videoPlayer = new VideoPlayer(context);
        videoPlayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setPlayerType(111);//IJK播放器
        videoPlayer.setUp(URLConstant.getPicUrl(videoEntity.getVideoUrl()), null);
        VideoPlayerController controller = new VideoPlayerController(context);
        controller.setLoadingType(1);
        Glide.with(context)
                .load(URLConstant.getPicUrl(videoEntity.getVideoImage()))
                .apply(GlideUtils.CardThumbOpt())
                .into(controller.imageView());
        controller.setHideTime(2000);
        controller.setTopVisibility(false);
        controller.setIdleWidghtShowTpye(3001);
        videoPlayer.setController(controller);
        return videoPlayer;
    }
}
