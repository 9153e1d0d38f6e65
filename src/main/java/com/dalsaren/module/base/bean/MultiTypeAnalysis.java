/*
 * Serializable row model that tags an item as a title, content or secondary title through _type,
 * and records its parent position, current position and a length through plain getters and
 * setters.
 */
package com.dalsaren.module.base.bean;

import java.io.Serializable;

public class MultiTypeAnalysis implements Serializable,Cloneable{
    public static final int MULTITYPE_TITLE = 1;
    public static final int MULTITYPE_CONTENT = 2;
    public static final int MULTITYPE_TITLE_SEC = 3;
    /**
     * Items count as content unless set_type changes them to MULTITYPE_TITLE or
     * MULTITYPE_TITLE_SEC.
     */
    private int _type = MULTITYPE_CONTENT;

    private int length;
    private int parentPosition;//父节点位置
    private int curPosition;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }
}
