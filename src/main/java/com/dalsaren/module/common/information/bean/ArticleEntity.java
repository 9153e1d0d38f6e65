/*
 * Holds an article's id, title, subtitle, creation time, image and url, each set and returned
 * unchanged. NewBreedEntity extends it without adding fields.
 */
package com.dalsaren.module.common.information.bean;

public class ArticleEntity {

    /**
     * A boxed Integer, so an unset id reads as null rather than 0.
     */
    private Integer id;
    private String title;
    private String subtitle;
    /**
     * Kept as the text it was set with; nothing here parses or formats the time.
     */
    private String createTime;
    private String image;
    private String url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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
