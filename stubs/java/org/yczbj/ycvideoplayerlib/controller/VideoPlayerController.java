package org.yczbj.ycvideoplayerlib.controller;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/**
 * Stand-in for YCVideoPlayer's controller (org.yczbj.ycvideoplayerlib): the cover image with a
 * button that plays or pauses the player. The look setters have nothing to change here.
 */
public class VideoPlayerController extends FrameLayout {
    private final ImageView cover;
    private final TextView button;
    private VideoPlayer player;

    public VideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        button = new TextView(context);
        button.setTextSize(32);
        button.setTextColor(0xFFFFFFFF);
        button.setText("▶");
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        button.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
    }

    public ImageView imageView() {
        return cover;
    }

    public void setVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    public void onPlayStateChanged(boolean playing) {
        button.setText(playing ? "❚❚" : "▶");
    }

    /**
     * These setters ignore their arguments; in YCVideoPlayer they pick the loading animation, the
     * delay before the controls hide and whether the top bar shows.
     */
    public void setLoadingType(int type) {
    }

    public void setHideTime(long time) {
    }

    public void setTopVisibility(boolean visible) {
    }

    public void setIdleWidghtShowTpye(int type) {
    }
}
