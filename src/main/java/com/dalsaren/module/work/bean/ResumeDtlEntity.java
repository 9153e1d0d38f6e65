/*
 * Carries one resume read back from the server for list rows and the detail screen; each accessor
 * returns or replaces one field with no checks. It implements Serializable, so a whole resume can
 * go through Java serialization, and both list fields start as empty ArrayLists, so a reply that
 * leaves them out still gives lists to iterate. The numeric bounds minSalary and maxSalary sit
 * beside the text salary, and ids sit beside names for province, city and area, so code can use
 * either form without converting.
 */
package com.dalsaren.module.work.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A resume as the list and detail requests answer it. salary is the server's display text.
 */
public class ResumeDtlEntity implements Serializable {

    /**
     * id is a Long here, while WorkDtlEntity uses an Integer for its id.
     */
    private Long id;
    private Integer userId;
    private String name;
    private String logo;
    private String tel;
    /**
     * sex is a primitive int, so a reply without it reads as 0, unlike the boxed age, which stays
     * null.
     */
    private int sex;
    private Integer age;
    private String skill;
    /**
     * Starts empty rather than null, but setSkillTypes can still put null in its place, since the
     * setter keeps whatever reference it is given.
     */
    private List<String> skillTypes = new ArrayList<>();
    private String certificate;
    private Float minSalary;
    private Float maxSalary;
    /**
     * minSalary, maxSalary and salaryUnit are the same three fields that SalaryAnalysis formats in
     * its toString.
     */
    private String salaryUnit;
    private String salary;
    private String workCycle;
    private String workArea;
    private String workAreaItem;
    private String workContent;
    private String personalEvaluate;
    /**
     * Starts empty like skillTypes, and the setter can likewise replace it with null.
     */
    private List<String> personalTags = new ArrayList<>();
    private Integer provinceId;
    private String provinceName;
    private Integer cityId;
    private String cityName;
    private Integer areaId;
    private String areaName;
    private String address;
    /**
     * distance is kept as received text; no number is derived from it here.
     */
    private String distance;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * Returns the held list itself, so adding to it changes this resume.
     */
    public List<String> getSkillTypes() {
        return skillTypes;
    }

    public void setSkillTypes(List<String> skillTypes) {
        this.skillTypes = skillTypes;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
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

    public String getSalaryUnit() {
        return salaryUnit;
    }

    public void setSalaryUnit(String salaryUnit) {
        this.salaryUnit = salaryUnit;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getWorkCycle() {
        return workCycle;
    }

    public void setWorkCycle(String workCycle) {
        this.workCycle = workCycle;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getWorkAreaItem() {
        return workAreaItem;
    }

    public void setWorkAreaItem(String workAreaItem) {
        this.workAreaItem = workAreaItem;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getPersonalEvaluate() {
        return personalEvaluate;
    }

    public void setPersonalEvaluate(String personalEvaluate) {
        this.personalEvaluate = personalEvaluate;
    }

    public List<String> getPersonalTags() {
        return personalTags;
    }

    public void setPersonalTags(List<String> personalTags) {
        this.personalTags = personalTags;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
