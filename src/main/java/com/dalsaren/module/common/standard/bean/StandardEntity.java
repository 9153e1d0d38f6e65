/*
 * Holds a standard's name and number together with a produce name, the produce's nickname and a
 * logo. All five are strings stored and returned unchanged by their getters and setters, and each
 * stays null until set.
 */
package com.dalsaren.module.common.standard.bean;

public class StandardEntity {

    private String produceName;
    private String name;
    /**
     * Kept as text, so a standard number is shown exactly as it was set, with no parsing.
     */
    private String standardNo;
    private String produceNickname;
    private String logo;

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandardNo() {
        return standardNo;
    }

    public void setStandardNo(String standardNo) {
        this.standardNo = standardNo;
    }

    public String getProduceNickname() {
        return produceNickname;
    }

    public void setProduceNickname(String produceNickname) {
        this.produceNickname = produceNickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
