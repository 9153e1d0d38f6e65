/*
 * A plain bean that holds the feedback form's values; nothing here validates them.
 */
package com.dalsaren.module.home.my.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form: the chosen question type, the text and the uploaded image keys.
 */
public class SuggestAnalysis {

    private String question;
    private String description;
    /**
     * Starts empty rather than null. getImages returns the list itself, so callers can add image
     * keys to it directly, and setImages replaces the whole list.
     */
    private List<String> images = new ArrayList<>();

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
