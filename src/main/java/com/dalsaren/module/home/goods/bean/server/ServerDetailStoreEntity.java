/*
 * Serializable store data for the service detail, with plain accessors; StoreView reads the name,
 * logo, praise rate, sales and address name from it.
 */
package com.dalsaren.module.home.goods.bean.server;

import java.io.Serializable;

/**
 * 服务所属门店, as shown in the detail's store row.
 */
public class ServerDetailStoreEntity implements Serializable {
    private String name;
    private String logo;
    /**
     * tel is not read by StoreView, whose block shows only the logo, the name and the info line.
     */
    private String tel;
    /**
     * praiseRate is a String and is handed to the shop_goods_info format unchanged, with no
     * rounding or parsing here.
     */
    private String praiseRate;
    private int sales;
    private String addressName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
