/*
 * Serializable holder for a post's topic id, title, text and image list, with pass-through
 * accessors. topicId is boxed, so it stays null until set.
 */
package com.dalsaren.module.common.circles.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of a new or edited post.
 */
public class CirclesPostForm implements Serializable {

    private Integer topicId;
    private String title;
    private String content;
    /**
     * Starts empty, so images can be added directly. The field is named images, not imageList as
     * in CirclesCommentForm, which matters to anything that maps fields by name.
     */
    private List<String> images = new ArrayList<>();

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
