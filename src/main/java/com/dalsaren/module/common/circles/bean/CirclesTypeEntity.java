/*
 * A topic's id, name and remark, plus a check flag, all with pass-through accessors.
 */
package com.dalsaren.module.common.circles.bean;

/**
 * A topic of the circles; check marks the selected tab.
 */
public class CirclesTypeEntity {

    private Integer id;
    private String name;
    private String remark;
    /**
     * Selection state stored on the data object. It starts false, and nothing here clears the
     * other topics' flags when one is set, so callers must keep only one checked.
     */
    private boolean check;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
