package com.dalsaren.module.work.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation tags a resume may pick from.
 */
public class ResumeTagEntity {

    private List<String> tags = new ArrayList<>();

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
