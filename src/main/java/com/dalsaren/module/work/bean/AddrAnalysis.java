/*
 * A serializable value holder with a no-argument constructor for filling it step by step and an
 * all-fields constructor. Nothing is validated, so ids and names are stored exactly as given.
 */
package com.dalsaren.module.work.bean;

import java.io.Serializable;

/**
 * Region ids and names plus the detail address, as the address picker returns them.
 */
public class AddrAnalysis implements Serializable {

    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Ids are Integer rather than int, so each can be null, which an int field could not hold.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer areaId;
    private String address;

    public AddrAnalysis() {
    }

    /**
     * Names come first, then ids in the same province, city, area order, then the detail address.
     * With three Strings and three Integers side by side, swapped arguments of the same type still
     * compile.
     */
    public AddrAnalysis(String provinceName, String cityName, String areaName, Integer provinceId, Integer cityId, Integer areaId, String address) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.address = address;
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

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
