/*
 * Carries a listing period's start and end time as text, its unit, quantity and price range
 * through plain getters and setters; BrandMgrEntity extends it with an id and a sold-out flag, so
 * the same fields serve both this body and a period read back.
 */
package com.dalsaren.module.brand.bean.manager;

import java.io.Serializable;

/**
 * Body of a listing period add or update.
 */
public class BrandMgrForm implements Serializable {

    private String startTime;
    private String endTime;
    private String unit;
    private double quantity;
    /**
     * Nothing keeps minPrice at or below maxPrice; a price or quantity never set reads as 0.
     */
    private double minPrice;
    private double maxPrice;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }
}
