package com.dalsaren.module.order.bean;

/**
 * One rating type (评价类型) of an order rating, e.g. 服务 or 质量.
 */
public class TOEvaluateTypeEntity {

    private int type;
    private String typeName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
