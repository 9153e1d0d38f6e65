package com.dalsaren.module.common.expert.bean;

import java.util.List;

/**
 * The category names of experts or courses.
 */
public class ExpertTabEntity {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
