/*
 * Holds one expert's detail data. It has the listing fields of the ExpertEntity it extends, plus a
 * phone number, a brief, a background image, a single category string and the expert's courses.
 * Each getter returns the stored value and each setter stores what it is given, with no checks and
 * no copies.
 */
package com.dalsaren.module.common.expert.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An expert in detail, with the courses.
 */
public class ExpertDtlEntity extends ExpertEntity {

    private String tel;
    private String expertBrief;
    private String backgroundImage;
    /**
     * A single category string, held beside the inherited expertCategoryList; the two are set
     * separately and nothing here keeps them in step.
     */
    private String expertCategory;
    /**
     * Starts as an empty list, so a reader gets no null before any setter runs; setExpertCourseVOS
     * replaces the list itself, so null can still be stored.
     */
    private List<CourseEntity> expertCourseVOS = new ArrayList<>();

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getExpertBrief() {
        return expertBrief;
    }

    public void setExpertBrief(String expertBrief) {
        this.expertBrief = expertBrief;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public List<CourseEntity> getExpertCourseVOS() {
        return expertCourseVOS;
    }

    public void setExpertCourseVOS(List<CourseEntity> expertCourseVOS) {
        this.expertCourseVOS = expertCourseVOS;
    }
}
