/*
 * Holds the result of a committed order: the order amount, the points the order uses, the user's
 * own points, the matching service, and the requirement entries. Each value is reached through a
 * plain getter and setter, with no checks and no derived values.
 */
package com.dalsaren.module.order.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 提交成功
 */
public class OrderCommitEntity implements Serializable {

    /**
     * This is a boxed Double, so it starts as null and stays null until it is set; unboxing a null
     * from getAmount into a double throws NullPointerException.
     */
    private Double amount;//订单金额
    private int integral;//订单使用积分
    private int userIntegral;//个人积分
    private SimpleSvrEntity serving=new SimpleSvrEntity();
    /**
     * Starts as an empty list, and the getter returns this same list, so additions made through it
     * change this object.
     */
    private List<RequirementOrderEntity> requirementSettings = new ArrayList<>();
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public SimpleSvrEntity getServing() {
        return serving;
    }

    public void setServing(SimpleSvrEntity serving) {
        this.serving = serving;
    }

    public List<RequirementOrderEntity> getRequirementSettings() {
        return requirementSettings;
    }

    public void setRequirementSettings(List<RequirementOrderEntity> requirementSettings) {
        this.requirementSettings = requirementSettings;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }
}
