/*
 * Holds an expected pay range and unit, and turns them into one label.
 */
package com.dalsaren.module.work.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Expected salary range and unit. toString gives the label the resume form shows.
 */
public class SalaryAnalysis implements Serializable {

    private Float minSalary;
    private Float maxSalary;
    private String salaryUnit;

    public Float getMinSalary() {
        return minSalary;
    }

    public void setMinSalary(Float minSalary) {
        this.minSalary = minSalary;
    }

    public Float getMaxSalary() {
        return maxSalary;
    }

    public void setMaxSalary(Float maxSalary) {
        this.maxSalary = maxSalary;
    }

    public String getSalaryUnit() {
        return salaryUnit;
    }

    public void setSalaryUnit(String salaryUnit) {
        this.salaryUnit = salaryUnit;
    }

    /**
     * For example 3000.0, 5000.0 and 天 give "3000-5000元/天".
     */
    @Override
    public String toString() {
        // Both bounds must be set, because a null Float throws NullPointerException when unboxed.
        // Going through Float.toString keeps 2.5f as 2.5 rather than its binary expansion, and
        // toPlainString turns the stripped 10.0, which is 1E+1, back into 10, so 2.5, 10.0 and 小时
        // give 2.5-10元/小时.
        return new BigDecimal(Float.toString(minSalary)).stripTrailingZeros().toPlainString() + "-"
                + new BigDecimal(Float.toString(maxSalary)).stripTrailingZeros().toPlainString() + "元/" + salaryUnit;
    }
}
