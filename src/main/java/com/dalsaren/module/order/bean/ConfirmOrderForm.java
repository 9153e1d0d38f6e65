package com.dalsaren.module.order.bean;

/**
 * Request body for order/confirm: the quantity and sku whose price the server works out.
 */
public class ConfirmOrderForm {

    private Integer quantity;//购买数量
    private Integer skuId;

    public ConfirmOrderForm(Integer quantity, Integer skuId) {
        this.quantity = quantity;
        this.skuId = skuId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }
}
