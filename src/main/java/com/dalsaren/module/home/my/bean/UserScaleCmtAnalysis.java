/*
 * Groups an operation scale id with a double scale value and a list of integers for on-market
 * months, with plain getters and setters.
 */
package com.dalsaren.module.home.my.bean;

import java.util.List;

public class UserScaleCmtAnalysis {

    /**
     * Boxed Long, so it can be null when no id has been set.
     */
    private Long operationScaleId;

    private double scale;

    /**
     * Starts null, unlike the lists in the other beans, so callers must check for null before
     * iterating it.
     */
    private List<Integer> onMarketMonthList;

    public Long getOperationScaleId() {
        return operationScaleId;
    }

    public void setOperationScaleId(Long operationScaleId) {
        this.operationScaleId = operationScaleId;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public List<Integer> getOnMarketMonthList() {
        return onMarketMonthList;
    }

    public void setOnMarketMonthList(List<Integer> onMarketMonthList) {
        this.onMarketMonthList = onMarketMonthList;
    }
}
