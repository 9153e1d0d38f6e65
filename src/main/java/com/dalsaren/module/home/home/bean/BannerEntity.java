package com.dalsaren.module.home.home.bean;

/**
 * 首页轮播图: image path and the router url opened on tap.
 */
public class BannerEntity {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
