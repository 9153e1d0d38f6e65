package com.dalsaren.module.home.goods.bean;

import java.io.Serializable;

/**
 * 评价标签: its name and how often it was given.
 */
public class EvaluateTagEntity implements Serializable {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
