/*
 * Serializable node of the service category tree. The server's fields sit beside a children list
 * of the same type. Four extra int fields are filled in by the category lists when they flatten
 * the tree into header and child rows. Nothing here computes those four fields, so they stay 0
 * until a list sets them.
 */
package com.dalsaren.module.home.goods.bean.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类 with its children. _type, parentPosition, curPosition and length are set by
 * the category lists: _type 1 is a header row, 2 a child row.
 */
public class ServerCategoryEntity implements Serializable {
    private int id;
    private String name;
    /**
     * parentId is a String while id is an int, so matching a child to its parent needs a
     * conversion on one side.
     */
    private String parentId;
    private int level;
    private String logo;
    private String rate;
    private String createTime;
    private boolean deleted;
    /**
     * children starts as an empty list, so a node built without children can be looped over
     * without a null check, unless setChildren is given null.
     */
    private List<ServerCategoryEntity> children = new ArrayList<>();
    /**
     * The default 0 is neither the header value 1 nor the child value 2.
     */
    private int _type;
    private int parentPosition;
    private int curPosition;
    private int length;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public List<ServerCategoryEntity> getChildren() {
        return children;
    }

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up
     * here.
     */
    public void setChildren(List<ServerCategoryEntity> children) {
        this.children = children;
    }

    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
