/*
 * One node of a recursive region tree: each node holds its id, its name and a list of child nodes
 * of the same type, so a province holds cities and a city holds counties. Serializing a node takes
 * its whole subtree along, since the default ArrayList is Serializable.
 */
package com.dalsaren.module.home.my.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of the region tree (province, city, county) that is cached under "city_list".
 */
public class CityEntity implements Serializable {

    private int id;
    private String name;
    /**
     * Starts as an empty list, so a leaf reads as no children rather than null. getChildren
     * returns this same list, so adding to it changes the node.
     */
    private List<CityEntity> children = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getChildren() {
        return children;
    }

    public void setChildren(List<CityEntity> children) {
        this.children = children;
    }
}
