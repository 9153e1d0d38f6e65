/*
 * Plain holder for a home function entry: its name, logo path and router url, each with a getter
 * and a setter that store the value without checks.
 */
package com.dalsaren.module.home.home.bean;

/**
 * 首页功能模块: name, logo and the router url.
 */
public class FuncEntity {
    private String name;
    private String logo;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
