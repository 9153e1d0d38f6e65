/*
 * A plain, Serializable bean that gathers what an order, refund or rating screen shows of a
 * service. That covers identity and picture, store and contact, rating and sales, price and its
 * kind, the chosen spec, quantity and stock, delivery kind with a pickup address, and whether the
 * service is paid with integral. No method here derives or checks a value; each getter returns the
 * field as it was set.
 */
package com.dalsaren.module.order.bean;

import java.io.Serializable;

/**
 * Short form of a service (服务) as an order, a refund or a rating shows it.
 */
public class SimpleSvrEntity implements Serializable {

    /**
     * Primitive int, so an unset id reads 0 rather than null.
     */
    private int id;
    private String name;
    private String mainPic;
    private String storeName;
    private String tel;//服务商电话
    private String provinceName;
    /**
     * A string, not a number, so it is kept in whatever form it arrives and no percentage is
     * parsed from it here.
     */
    private String praiseRate;//好评率
    private int sales;//成交量
    /**
     * A double, so amounts carry binary rounding that sums or products of prices will show; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    /**
     * Defaults to 0 when unset, which is neither of the two kinds noted beside it.
     */
    private int priceType;//1 一口价, 2 定金价
    private String skuDesc;//规格
    /**
     * Quantity is not checked against stock here, so a quantity above stock is stored as given.
     */
    private int quantity;
    private int stock;//库存
    /**
     * Only the value 3 is noted, and customerPickupAddress goes with that case.
     */
    private int freightType;//3 自提
    private String freightTypeName;
    private String customerPickupAddress;//自提地址
    /**
     * This flag and integral default to false and 0, so a service reads as not paid with integral
     * unless both are set.
     */
    private boolean integralServing;//积分服务
    private int integral;//单件所需积分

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

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getFreightType() {
        return freightType;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public String getFreightTypeName() {
        return freightTypeName;
    }

    public void setFreightTypeName(String freightTypeName) {
        this.freightTypeName = freightTypeName;
    }

    public String getCustomerPickupAddress() {
        return customerPickupAddress;
    }

    public void setCustomerPickupAddress(String customerPickupAddress) {
        this.customerPickupAddress = customerPickupAddress;
    }

    public boolean isIntegralServing() {
        return integralServing;
    }

    public void setIntegralServing(boolean integralServing) {
        this.integralServing = integralServing;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
