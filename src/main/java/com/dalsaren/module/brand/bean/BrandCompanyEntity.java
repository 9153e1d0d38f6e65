/*
 * Holds a company's registration, contact and identity details plus image references as plain
 * fields with pass-through getters and setters. Its fields are only String, one Integer and an
 * ArrayList of String, so Java serialization can write the whole object out. Unlike
 * BrandCompanyForm, it carries province, city and area names beside areaId and has no vcode field.
 */
package com.dalsaren.module.brand.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The company behind a brand application, as the server sends it.
 */
public class BrandCompanyEntity implements Serializable {

    /**
     * Boxed, so a company with no area reads null rather than 0. Unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer areaId;
    /**
     * Display names for the area levels. Nothing here keeps them in step with areaId, so changing
     * one leaves the others as they were.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private String name;
    private String address;
    /**
     * Contact person and phone, held apart from the legal and legalTel pair further down. Neither
     * pair falls back to the other when empty.
     */
    private String linkName;
    private String linkTel;
    private String weixinCode;
    private String logo;
    /**
     * Held as text, with no date format enforced by this class.
     */
    private String buildTime;
    /**
     * The image fields hold strings only. This class neither loads them nor checks that they are
     * set.
     */
    private String businessLicenseImage;
    private String email;
    /**
     * The card text is kept apart from the two identity card image fields that follow, and each is
     * set on its own.
     */
    private String identityCard;
    private String identityCardNegativeImg;
    private String identityCardPositiveImg;
    private String legal;
    private String legalTel;
    private String unifiedSocialCreditCode;
    /**
     * Null until set, unlike BrandCompanyForm, whose list starts with three empty slots. The
     * getter hands out this same list, so a caller that adds to it changes the entity.
     */
    private ArrayList<String> baseImgList;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getWeixinCode() {
        return weixinCode;
    }

    public void setWeixinCode(String weixinCode) {
        this.weixinCode = weixinCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityCardNegativeImg() {
        return identityCardNegativeImg;
    }

    public void setIdentityCardNegativeImg(String identityCardNegativeImg) {
        this.identityCardNegativeImg = identityCardNegativeImg;
    }

    public String getIdentityCardPositiveImg() {
        return identityCardPositiveImg;
    }

    public void setIdentityCardPositiveImg(String identityCardPositiveImg) {
        this.identityCardPositiveImg = identityCardPositiveImg;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getLegalTel() {
        return legalTel;
    }

    public void setLegalTel(String legalTel) {
        this.legalTel = legalTel;
    }

    public String getUnifiedSocialCreditCode() {
        return unifiedSocialCreditCode;
    }

    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
    }

    public ArrayList<String> getBaseImgList() {
        return baseImgList;
    }

    public void setBaseImgList(ArrayList<String> baseImgList) {
        this.baseImgList = baseImgList;
    }
}
