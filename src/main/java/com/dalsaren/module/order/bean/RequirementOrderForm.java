package com.dalsaren.module.order.bean;

/**
 * The value submitted for one requirement field when an order is placed.
 */
public class RequirementOrderForm {

    private Integer id;
    private String value;

    public RequirementOrderForm(Integer id, String value) {
        this.id = id;
        this.value = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
