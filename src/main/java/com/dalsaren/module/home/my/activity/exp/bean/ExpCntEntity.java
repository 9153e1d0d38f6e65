/*
 * Data holder with a single int, totalIntegral, read and written through its getter and setter.
 */
package com.dalsaren.module.home.my.activity.exp.bean;

public class ExpCntEntity {

    private int totalIntegral;

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
