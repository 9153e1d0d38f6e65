/*
 * Holds what the resume form sends when a resume is created or changed, with plain getters and
 * setters and no checks. Its list fields skillType and personalTag have singular names, unlike
 * skillTypes and personalTags in ResumeDtlEntity, so filling one class from the other needs an
 * explicit copy for each. Unlike those, these lists start null, not empty.
 */
package com.dalsaren.module.work.bean;

import java.util.List;

/**
 * Body of a resume post or edit.
 */
public class ResumePostAnalysis {

    private String name;
    private Integer sex;
    private Integer age;
    private String tel;
    private String skill;
    /**
     * Starts null, so set it before anything iterates it. The setter keeps the list passed in, so
     * later changes to that list show here.
     */
    private List<String> skillType;
    private String certificate;
    /**
     * The same min, max and unit trio that SalaryAnalysis holds, so one can be copied into this
     * class field by field; no text salary is kept here.
     */
    private Float minSalary;
    private Float maxSalary;
    private String salaryUnit;
    private String workCycle;
    private String workArea;
    /**
     * Only an area id is kept, with no province or city id, unlike CompanyWorkAnalysis.
     */
    private Integer areaId;
    private String address;
    private String workContent;
    private String personalEvaluate;
    /**
     * Starts null, like skillType.
     */
    private List<String> personalTag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public List<String> getSkillType() {
        return skillType;
    }

    public void setSkillType(List<String> skillType) {
        this.skillType = skillType;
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

    public List<String> getPersonalTag() {
        return personalTag;
    }

    public void setPersonalTag(List<String> personalTag) {
        this.personalTag = personalTag;
    }
}
