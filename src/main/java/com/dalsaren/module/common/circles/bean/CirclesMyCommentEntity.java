/*
 * Pairs one comment's id, text, time and target nickname with the full post object it belongs to,
 * using pass-through accessors and no logic.
 */
package com.dalsaren.module.common.circles.bean;

/**
 * One of my comments with the post it belongs to.
 */
public class CirclesMyCommentEntity {

    private Integer id;
    /**
     * A nested CirclesListEntity, so the post's id, title and counters travel with the comment. It
     * is null until set, so callers must check it before reading through it.
     */
    private CirclesListEntity farmerTopic;
    private String toNickname;
    private String content;
    private String createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public CirclesListEntity getFarmerTopic() {
        return farmerTopic;
    }

    public void setFarmerTopic(CirclesListEntity farmerTopic) {
        this.farmerTopic = farmerTopic;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
