/*
 * Serializable start and end month pair whose fields start at "0", so a fresh form never holds
 * null. The setters store any string unchecked, null included.
 */
package com.dalsaren.module.brand.bean.update;

import java.io.Serializable;

/**
 * One market period; "0" means not picked yet.
 */
public class BrandMonthsForm implements Serializable {

    private String startMonth = "0";
    private String endMonth = "0";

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
