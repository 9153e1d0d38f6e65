/*
 * One node of a comment thread: author, time, text and optional images, plus a children list of
 * the same type that holds nested entries. Accessors pass values straight through, and there is no
 * logic.
 */
package com.dalsaren.module.common.circles.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment with its replies; _type is set by CirclesDtlAct: 1 comment, 2 reply.
 */
public class CirclesCommentEntity {

    private int id;
    /**
     * Reads 0 until someone sets it, so code that switches on it sees 0 for an entity that was
     * never tagged.
     */
    private int _type;
    /**
     * Starts empty rather than null, so looping over replies works on a new entity. setChildren
     * can still replace the list with null or with a shared list.
     */
    private List<CirclesCommentEntity> children = new ArrayList<>();
    private String imAccount;
    private String nickname;
    private String createTime;
    private String content;
    private String toNickname;
    private String logo;
    /**
     * Unlike children, this starts null, so callers must check it before iterating. It is also
     * named imagesList, not imageList as in CirclesCommentForm.
     */
    private List<String> imagesList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    public List<CirclesCommentEntity> getChildren() {
        return children;
    }

    public void setChildren(List<CirclesCommentEntity> children) {
        this.children = children;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }
}
