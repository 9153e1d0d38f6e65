/*
 * Holds one shipping address as a plain bean with a getter and setter for each field. It
 * implements Serializable, so a whole address can be passed as one object, for example in an
 * Intent extra or a Bundle. Province, city and area are kept as display names, and only the area
 * also carries a numeric id.
 */
package com.dalsaren.module.home.my.activity.addr;

import java.io.Serializable;

/**
 * Shipping address. id and areaId stay -1 until set: the screens read -1 as a new address and as no
 * area chosen.
 */
public class ShipAddressEntity implements Serializable {

    /**
     * Boxed, unlike areaId, so setId(null) is accepted and getId then returns null instead of -1.
     */
    private Integer id = -1;
    private String receiver;
    private String tel;
    private String provinceName;
    private String cityName;
    private String areaName;
    private int areaId = -1;
    private String address;
    /**
     * Starts false, so a new address is not marked major until setMajor(true) is called.
     */
    private boolean major;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isMajor() {
        return major;
    }

    public void setMajor(boolean major) {
        this.major = major;
    }
}
