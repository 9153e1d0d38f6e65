/*
 * Plain holder for a comment or reply submission: parent id, comment flag, text and image list,
 * with pass-through accessors.
 */
package com.dalsaren.module.common.circles.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a comment (comment true) or of a reply to comment parentId.
 */
public class CirclesCommentForm {

    /**
     * Boxed, so it stays null until set. Nothing here ties its value to the comment flag.
     */
    private Integer parentId;
    private boolean comment;
    private String content;
    /**
     * Starts empty, so images can be added to a fresh form without a null check.
     */
    private List<String> imageList = new ArrayList<>();

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
