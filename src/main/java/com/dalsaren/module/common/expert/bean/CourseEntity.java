/*
 * Holds one course's title, category, author name and image, body, brief, cover image, video
 * reference, click count and kind, with pass-through getters and setters and no logic.
 */
package com.dalsaren.module.common.expert.bean;

/**
 * A course; type 0 is a video course, 1 an article.
 */
public class CourseEntity {

    /**
     * Boxed Long, so a course without an id reads null. Unboxing it without a check throws
     * NullPointerException.
     */
    private Long id;
    private String courseName;
    private String createTime;
    private String courseCategory;
    private String name;
    private String headImage;
    private String content;
    private String courseBrief;
    private String courseImage;
    /**
     * Only a string. Nothing here requires it to be set for any value of type.
     */
    private String video;
    /**
     * A plain int, so it reads 0 when missing. Nothing here caps it or guards against overflow.
     */
    private int clicks;
    /**
     * Defaults to 0 when unset, so data that omits the kind falls into the 0 case rather than
     * failing.
     */
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseBrief() {
        return courseBrief;
    }

    public void setCourseBrief(String courseBrief) {
        this.courseBrief = courseBrief;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
