/*
 * Holds a brand's start and end month as text through plain getters and setters; nothing checks
 * their range or that start comes before end.
 */
package com.dalsaren.module.brand.bean;

import java.io.Serializable;

/**
 * One market period of a brand, in months 1 to 12.
 */
public class BrandMonthsEntity implements Serializable {

    private String startMonth;
    private String endMonth;

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }
}
