/*
 * Forms a tree of named categories: each node has a type name, child nodes of the same type and a
 * list of user scale entries. Both lists start empty, so a node built without them can be walked
 * without null checks unless a setter replaces them with null.
 */
package com.dalsaren.module.home.my.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperationScaleEntity implements Serializable {

    private String typeName;

    /**
     * Nested nodes of the same type; this class puts no limit on depth.
     */
    private List<OperationScaleEntity> children = new ArrayList<>();

    private List<UserScaleEntity> operationScales = new ArrayList<>();

    public List<UserScaleEntity> getOperationScales() {
        return operationScales;
    }

    public void setOperationScales(List<UserScaleEntity> operationScales) {
        this.operationScales = operationScales;
    }

    public List<OperationScaleEntity> getChildren() {
        return children;
    }

    public void setChildren(List<OperationScaleEntity> children) {
        this.children = children;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
