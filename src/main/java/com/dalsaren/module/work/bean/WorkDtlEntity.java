/*
 * Carries one job posting read back from the server for list rows and the detail screen, together
 * with the posting company in the nested SimpleUserCompany. Accessors return or replace one field
 * with no checks or conversion. Numeric bounds (minAge, maxAge, minSalary, maxSalary) come with
 * their display texts, and region ids come with their names, so a screen can show the texts while
 * code that needs values uses the numbers. The outer and nested classes both implement
 * Serializable, which Java serialization of a whole posting needs, since simpleUserCompany is one
 * of its fields.
 */
package com.dalsaren.module.work.bean;

import java.io.Serializable;

/**
 * A job posting as the list and detail requests answer it. salary and age are the server's display
 * texts; status 0 is under review, 1 recruiting, 2 to be changed, 3 taken down.
 */
public class WorkDtlEntity implements Serializable {

    /**
     * id is an Integer here but a Long in ResumeDtlEntity.
     */
    private Integer id;
    private String recruitName;
    private String productName;
    private String yield;
    private String recruitNumber;
    /**
     * sex is a primitive int, so a reply without it reads as 0, not null.
     */
    private int sex;
    /**
     * age is display text. minAge and maxAge hold the bounds as numbers and are not derived from
     * it here, so they can disagree with it if only one side is set.
     */
    private String age;
    private Integer minAge;
    private Integer maxAge;
    private String salary;
    private Float minSalary;
    private Float maxSalary;
    /**
     * The unit text for the salary, under the same name that CompanyWorkAnalysis sends.
     */
    private String treatmentUnit;
    private String recruitStartTime;
    private String recruitEndTime;
    private Integer provinceId;
    private String provinceName;
    private Integer cityId;
    private String cityName;
    private Integer areaId;
    private String areaName;
    private String address;
    private String linkman;
    private String tel;
    private String content;
    /**
     * status is a primitive int, so a reply without it reads as 0, the under-review value, and a
     * missing status cannot be told apart from a real one.
     */
    private int status;
    /**
     * createTime is kept as received text; nothing here parses or formats it.
     */
    private String createTime;
    private String distance;
    /**
     * notPassReason is text as received; nothing here ties it to a particular status value.
     */
    private String notPassReason;
    /**
     * Starts as an empty company, so getSimpleUserCompany().getName() works without a null check
     * even when the reply has no company; setSimpleUserCompany(null) removes that guarantee.
     */
    private SimpleUserCompany simpleUserCompany = new SimpleUserCompany();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNotPassReason() {
        return notPassReason;
    }

    public void setNotPassReason(String notPassReason) {
        this.notPassReason = notPassReason;
    }

    /**
     * Returns the held object itself, so setting a field on it changes this posting.
     */
    public SimpleUserCompany getSimpleUserCompany() {
        return simpleUserCompany;
    }

    public void setSimpleUserCompany(SimpleUserCompany simpleUserCompany) {
        this.simpleUserCompany = simpleUserCompany;
    }

    /**
     * The posting company as the job detail and list show it.
     */
    public static class SimpleUserCompany implements Serializable {

        /**
         * The company fields are plain strings as received; none is checked or parsed.
         */
        private String name;
        private String address;
        private String industry;
        private String servingRange;
        private String legalTel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getServingRange() {
            return servingRange;
        }

        public void setServingRange(String servingRange) {
            this.servingRange = servingRange;
        }

        public String getLegalTel() {
            return legalTel;
        }

        public void setLegalTel(String legalTel) {
            this.legalTel = legalTel;
        }
    }
}
