/*
 * Collects the company details for a brand update as plain fields with pass-through getters and
 * setters. It is Serializable, and every field is a String, an Integer or an ArrayList of String,
 * so the whole form can be written out. Its fields match BrandCompanyEntity except that it has no
 * province, city or area names and adds vcode.
 */
package com.dalsaren.module.brand.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Company part of BrandUpdateForm. baseImgList starts with three empty slots that the picker fills by index.
 */
public class BrandCompanyForm implements Serializable {

    /**
     * Boxed, so it stays null until an area is set. Only the id is held here, not the names the
     * entity carries.
     */
    private Integer areaId;
    private String name;
    private String buildTime;
    private String address;
    private String unifiedSocialCreditCode;
    private String legal;
    private String identityCard;
    private String legalTel;
    /**
     * The only field with no counterpart in BrandCompanyEntity. It is stored as given, with no
     * check here.
     */
    private String vcode;
    private String linkName;
    private String linkTel;
    private String email;
    private String weixinCode;
    private String logo;
    /**
     * The image fields are plain strings that start null. Unlike baseImgList, they have no preset
     * empty value.
     */
    private String identityCardPositiveImg;
    private String identityCardNegativeImg;
    private String businessLicenseImage;
    /**
     * Starts with three empty strings rather than an empty list, so set(0), set(1) or set(2) works
     * without adding first. For example, set(1, value) on a fresh form fills the middle slot and
     * leaves the size at 3. Wrapping Arrays.asList in an ArrayList keeps add and remove usable.
     */
    private ArrayList<String> baseImgList = new ArrayList<>(Arrays.asList("", "", ""));

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUnifiedSocialCreditCode() {
        return unifiedSocialCreditCode;
    }

    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getLegalTel() {
        return legalTel;
    }

    public void setLegalTel(String legalTel) {
        this.legalTel = legalTel;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getIdentityCardPositiveImg() {
        return identityCardPositiveImg;
    }

    public void setIdentityCardPositiveImg(String identityCardPositiveImg) {
        this.identityCardPositiveImg = identityCardPositiveImg;
    }

    public String getIdentityCardNegativeImg() {
        return identityCardNegativeImg;
    }

    public void setIdentityCardNegativeImg(String identityCardNegativeImg) {
        this.identityCardNegativeImg = identityCardNegativeImg;
    }

    public String getBusinessLicenseImage() {
        return businessLicenseImage;
    }

    public void setBusinessLicenseImage(String businessLicenseImage) {
        this.businessLicenseImage = businessLicenseImage;
    }

    /**
     * Returns the live list, so filling a slot through it changes this form directly.
     */
    public ArrayList<String> getBaseImgList() {
        return baseImgList;
    }

    /**
     * Takes the caller's list as is, which drops the three preset slots. With a list shorter than
     * three, set(2) throws IndexOutOfBoundsException, and with null the getter returns null.
     */
    public void setBaseImgList(ArrayList<String> baseImgList) {
        this.baseImgList = baseImgList;
    }
}
