package com.dalsaren.module.order.bean;

import java.io.Serializable;

/**
 * Invoice choice of an order. Type -1 needs no invoice, 1 is personal, 2 is a company with name and
 * tax number.
 */
public class InvoiceForm implements Serializable {

    private int type = -1;
    private String name;//发票抬头
    private String taxNumber;//税号

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}
