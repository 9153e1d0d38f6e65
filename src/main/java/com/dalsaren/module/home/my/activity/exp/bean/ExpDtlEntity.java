/*
 * Carries one integral record as a plain bean; nothing here computes or checks a value.
 */
package com.dalsaren.module.home.my.activity.exp.bean;

/**
 * One integral record: its reason, time and signed amount.
 */
public class ExpDtlEntity {

    private String remark;
    /**
     * Kept as the raw string, with no date parsing or format check here.
     */
    private String createTime;
    /**
     * Defaults to 0 when never set, and any sign is stored exactly as given.
     */
    private int integral;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
