/*
 * A plain name/value pair, Serializable so a list of rows can be passed whole; both parts are free
 * strings with no checks.
 */
package com.dalsaren.module.order.bean;

import java.io.Serializable;

/**
 * One name/value row of an order's basic information (订单信息).
 */
public class BaseOrderInfoEntity implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
