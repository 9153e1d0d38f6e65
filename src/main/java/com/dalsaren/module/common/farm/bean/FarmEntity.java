/*
 * Holds one farm base's fields, with getters and setters that store and return values unchanged.
 * FarmListAct reads getId from it to open the detail screen.
 */
package com.dalsaren.module.common.farm.bean;

/**
 * A farm base as the list, collection and detail requests answer it. distance is in km and empty
 * without a location; collect tells whether the account has collected it.
 */
public class FarmEntity {

    /**
     * Boxed, so a missing id reads as null; FarmListAct passes it as is into the detail screen's
     * "id" extra.
     */
    private Long id;
    private String name;
    private String logo;
    private String category;
    private String provinceName;
    private String cityName;
    private String address;
    private String tel;
    private String content;
    /**
     * Kept as text rather than a number, so it is shown as it arrives, with no parsing or unit
     * conversion here.
     */
    private String distance;
    /**
     * A primitive, so it reads false unless set.
     */
    private boolean collect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
