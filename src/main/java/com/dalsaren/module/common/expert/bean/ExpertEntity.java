/*
 * Carries the fields of an expert as shown in a list: id, name, rank, degree, province, head image
 * and category names. Each getter returns the stored value and each setter overwrites it, with no
 * validation; ExpertDtlEntity adds the detail fields on top of these.
 */
package com.dalsaren.module.common.expert.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An expert as listed.
 */
public class ExpertEntity {

    /**
     * A boxed Long, so an expert without an id reads as null rather than 0.
     */
    private Long id;
    private String name;
    private String professionalRank;
    private String degree;
    private String provinceName;
    private String headImage;
    /**
     * Initialised empty, so getExpertCategoryList returns no null until a setter passes null; the
     * getter hands out the live list, so callers that add to it change this object.
     */
    private List<String> expertCategoryList = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfessionalRank() {
        return professionalRank;
    }

    public void setProfessionalRank(String professionalRank) {
        this.professionalRank = professionalRank;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public List<String> getExpertCategoryList() {
        return expertCategoryList;
    }

    public void setExpertCategoryList(List<String> expertCategoryList) {
        this.expertCategoryList = expertCategoryList;
    }
}
