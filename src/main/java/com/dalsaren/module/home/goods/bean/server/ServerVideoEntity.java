/*
 * Serializable pair of a video path and its cover image path; BannerViewUtils.BannerVideoView
 * passes each through URLConstant.getPicUrl before playing or loading it.
 */
package com.dalsaren.module.home.goods.bean.server;

import java.io.Serializable;

/**
 * 服务视频: video path and its cover image.
 */
public class ServerVideoEntity implements Serializable {
    private String videoUrl;
    private String videoImage;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
