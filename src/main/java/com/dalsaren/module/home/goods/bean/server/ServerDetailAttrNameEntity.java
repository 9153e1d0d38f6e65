/*
 * Serializable pair of a spec attribute name and its list of value strings, with plain getters and
 * setters.
 */
package com.dalsaren.module.home.goods.bean.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个规格属性: its name and the values to pick from.
 */
public class ServerDetailAttrNameEntity implements Serializable {
    private String name;
    /**
     * values starts empty, so a new attribute offers no choice until setValues fills it.
     */
    private List<String> values = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
