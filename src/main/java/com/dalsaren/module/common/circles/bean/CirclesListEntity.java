/*
 * Holds one post's content, author, topic, image list and counters with pass-through getters and
 * setters. Counters and flags are primitives, so a value absent from the data reads 0 or false,
 * while the boxed id stays null. The class has no logic, so keeping praise and praiseCnt
 * consistent, or the read and comment counts current, is left to callers.
 */
package com.dalsaren.module.common.circles.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle post as listed and shown in detail.
 */
public class CirclesListEntity {

    /**
     * Boxed, so a post without an id reads null. Unboxing it without a check throws
     * NullPointerException.
     */
    private Integer id;
    private String title;
    private String content;
    private String imAccount;
    private String nickname;
    private String createTime;
    private String topicName;
    /**
     * Only text, with no coordinates attached.
     */
    private String location;
    private String logo;
    private String tag;
    /**
     * Starts empty, not null, so image loops work on a new entity unless setImageList later passes
     * null.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The counters are plain ints. Nothing here caps them or stops them going negative when
     * callers adjust them.
     */
    private int readNumber;
    private int commentNumber;
    private int praiseCnt;
    /**
     * praise and praiseCnt are separate fields, and changing one does not touch the other. A like
     * toggle must therefore update both: for example, praise false with praiseCnt 4 becomes praise
     * true with praiseCnt 5.
     */
    private boolean praise;
    /**
     * Only a flag. The entity still holds all its data when this is true.
     */
    private boolean deleted;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
