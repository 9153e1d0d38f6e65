/*
 * Plain holder for a home marketing picture: its image path and router link, each set and read
 * through plain accessors.
 */
package com.dalsaren.module.home.home.bean;

/**
 * 首页营销图: image path and the router link.
 */
public class OnlineStoreEntity {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
