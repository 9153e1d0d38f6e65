/*
 * Data holder for two text values, obtainIntegral and useIntegral, kept as strings with plain
 * accessors; nothing here parses or checks them.
 */
package com.dalsaren.module.home.my.activity.exp.bean;

public class ExpRuleEntity {

    private String obtainIntegral;
    private String useIntegral;

    public String getObtainIntegral() {
        return obtainIntegral;
    }

    public void setObtainIntegral(String obtainIntegral) {
        this.obtainIntegral = obtainIntegral;
    }

    public String getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(String useIntegral) {
        this.useIntegral = useIntegral;
    }
}
