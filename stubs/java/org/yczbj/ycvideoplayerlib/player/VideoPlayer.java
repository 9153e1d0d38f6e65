package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;

import java.util.Map;

/**
 * Stand-in for YCVideoPlayer's player view (org.yczbj.ycvideoplayerlib), which no registry here
 * serves. Decoding video is a device service, so this holds the URL, shows the controller (the
 * cover and a play button) and keeps the play/pause state that VideoPlayerManager works on.
 */
public class VideoPlayer extends FrameLayout {
    private String url;
    private boolean playing;
    private VideoPlayerController controller;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The decoder type has no meaning without a decoder. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setController(VideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        VideoPlayerManager manager = VideoPlayerManager.instance();
        if (manager.getCurrentVideoPlayer() != this) {
            manager.releaseVideoPlayer();
            manager.setCurrentVideoPlayer(this);
        }
        setPlaying(true);
    }

    public void pause() {
        setPlaying(false);
    }

    public void release() {
        setPlaying(false);
    }

    public boolean isPlaying() {
        return playing;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        if (controller != null) {
            controller.onPlayStateChanged(playing);
        }
    }
}
