/*
 * Holds flags and counts that show what the user still has to fill in or act on: whether the
 * operating scale and the region are filled in, a set of order counts, an information count and an
 * operating string. It is a plain serializable bean with getters and setters and no logic.
 */
package com.dalsaren.module.home.my.bean;

import java.io.Serializable;

public class MyHintEntity implements Serializable {

    private boolean operatingScaleFillIn;

    private boolean regionFillIn;

    /**
     * Starts as an empty counter object, so the getter returns non-null unless a setter has passed
     * null.
     */
    private OrderStatCntEntity orderStatusCount = new OrderStatCntEntity();

    private int informationCount;

    private String operating;

    public String getOperating() {
        return operating;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    public boolean isOperatingScaleFillIn() {
        return operatingScaleFillIn;
    }

    public void setOperatingScaleFillIn(boolean operatingScaleFillIn) {
        this.operatingScaleFillIn = operatingScaleFillIn;
    }

    public OrderStatCntEntity getOrderStatusCount() {
        return orderStatusCount;
    }

    public void setOrderStatusCount(OrderStatCntEntity orderStatusCount) {
        this.orderStatusCount = orderStatusCount;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public void setInformationCount(int informationCount) {
        this.informationCount = informationCount;
    }

    public boolean isRegionFillIn() {
        return regionFillIn;
    }

    public void setRegionFillIn(boolean regionFillIn) {
        this.regionFillIn = regionFillIn;
    }
}
