package org.yczbj.ycvideoplayerlib.manager;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/**
 * Stand-in for YCVideoPlayer's manager (org.yczbj.ycvideoplayerlib): the one player that last
 * started, paused while the page is hidden and started again when it returns.
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private VideoPlayer current;
    private boolean suspended;

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    public VideoPlayer getCurrentVideoPlayer() {
        return current;
    }

    public void setCurrentVideoPlayer(VideoPlayer player) {
        current = player;
        suspended = false;
    }

    public void suspendVideoPlayer() {
        if (current != null && current.isPlaying()) {
            current.pause();
            suspended = true;
        }
    }

    public void resumeVideoPlayer() {
        if (current != null && suspended) {
            suspended = false;
            current.start();
        }
    }

    public void releaseVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
        suspended = false;
    }

    /** No full-screen or small-window mode exists here, so back is never taken over. */
    public boolean onBackPressed() {
        return false;
    }
}
