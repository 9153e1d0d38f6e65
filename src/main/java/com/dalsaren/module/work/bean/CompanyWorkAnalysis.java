/*
 * Holds the values of a job form as plain fields that a request body is built from. Each getter
 * returns and each setter replaces one field with no checks or conversion, so ranges such as
 * minAge to maxAge or minSalary to maxSalary hold only if whoever fills it keeps them. Boxed
 * Integer and Float fields start null and stay null until set, which tells an unset value apart
 * from zero.
 */
package com.dalsaren.module.work.bean;

/**
 * Body of a job post or edit.
 */
public class CompanyWorkAnalysis {

    private String recruitName;
    private String productName;
    /**
     * yield is text, not a number, and nothing here parses it.
     */
    private String yield;
    /**
     * Kept as text, so a choice such as a range label needs no parsing here; code that wants a
     * count must parse it itself.
     */
    private String recruitNumber;
    private Integer sex;
    private Integer minAge;
    private Integer maxAge;
    /**
     * Nothing checks that minSalary is at most maxSalary, or that both are set.
     */
    private Float minSalary;
    private Float maxSalary;
    /**
     * salary is a separate text field beside the numeric bounds; setting one never updates the
     * others, so the sender decides which it fills.
     */
    private String salary;
    private String treatmentUnit;
    /**
     * Start and end of recruiting are plain strings; no format and no order between them is
     * enforced here.
     */
    private String recruitStartTime;
    private String recruitEndTime;
    /**
     * Province, city and area ids are set independently; nothing here checks that they belong
     * together.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer areaId;
    private String address;
    private String linkman;
    private String tel;
    private String content;

    public String getRecruitName() {
        return recruitName;
    }

    public void setRecruitName(String recruitName) {
        this.recruitName = recruitName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getRecruitNumber() {
        return recruitNumber;
    }

    public void setRecruitNumber(String recruitNumber) {
        this.recruitNumber = recruitNumber;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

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

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getTreatmentUnit() {
        return treatmentUnit;
    }

    public void setTreatmentUnit(String treatmentUnit) {
        this.treatmentUnit = treatmentUnit;
    }

    public String getRecruitStartTime() {
        return recruitStartTime;
    }

    public void setRecruitStartTime(String recruitStartTime) {
        this.recruitStartTime = recruitStartTime;
    }

    public String getRecruitEndTime() {
        return recruitEndTime;
    }

    public void setRecruitEndTime(String recruitEndTime) {
        this.recruitEndTime = recruitEndTime;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
