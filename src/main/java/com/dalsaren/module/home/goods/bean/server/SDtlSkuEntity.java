/*
 * Serializable holder for one SKU of a service, with id, name, image path, price, integral and
 * stock behind plain getters and setters.
 */
package com.dalsaren.module.home.goods.bean.server;

import java.io.Serializable;

/**
 * 一个规格(sku). name joins the chosen attribute values with ";", e.g. "Red;L".
 */
public class SDtlSkuEntity implements Serializable {
    private int id;
    private String name;
    private String image;
    /**
     * price is a double, so a display has to round it; GoodsView.setShowPrice(double) rounds to
     * two decimal places.
     */
    private double price;
    private int integral;
    private int stock;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getStock() {
        return stock;
    }

    /**
     * No setter checks its value, so a negative stock or price is stored as given.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }
}
