/*
 * A plain bean with two strings, the carrier's name and the tracking number. It is Serializable so
 * it can be passed whole, and neither field is checked or parsed.
 */
package com.dalsaren.module.order.bean;

import java.io.Serializable;

/**
 * 物流信息: carrier and tracking number of a shipped order.
 */
public class LogisticsEntity implements Serializable {

    private String deliveryCompany;//物流公司
    private String deliveryNo;//物流单号

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }
}
