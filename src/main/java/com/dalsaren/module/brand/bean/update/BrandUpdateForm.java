/*
 * Serializable form bean that gathers what a brand update carries: certification and inspection
 * entries, market-time entries, the company form, brand type, industry, logo slots, product
 * details, sale areas, scale, trademark images and yield. Every field is read or replaced only
 * through a plain getter or setter, and no method validates values or links one field to another.
 * Every collection and the company form start non-null except saleAreaList, which starts null.
 */
package com.dalsaren.module.brand.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The three lists and the company form are created at construction, so a caller can add to them at
 * once; any setter can still swap in another instance or null.
 */
public class BrandUpdateForm implements Serializable {

    /**
     认证信息
     */
    private ArrayList<BrandCertificationForm> brandCertificationForms = new ArrayList<>();
    /**
     检测报告
     */
    private ArrayList<BrandCertificationForm> brandInspectionForms = new ArrayList<>();
    /**
     标准化种养殖时间
     */
    private ArrayList<BrandMonthsForm> brandMarketTimesFormList = new ArrayList<>();
    /**
     主体信息
     */
    private BrandCompanyForm commonBrandCompanyForm = new BrandCompanyForm();
    /**
     打造品牌类型
     */
    private int commonBrandType;

    /**
     * Starts at 1 unless setIndustry changes it, while commonBrandType has no initializer and
     * starts at 0.
     */
    private int industry = 1;

    /**
     &nbsp;logo图片
     */
    private ArrayList<String> logoList = new ArrayList<>(Arrays.asList("","",""));
    /**
     &nbsp;具体品名
     */
    private String produceBreed;
    /**
     &nbsp;是否有产品认证
     */
    private boolean produceCertification = true;

    /**
     &nbsp;是否有产品检测
     */
    private boolean produceInspection = true;
    /**
     &nbsp;品牌产品
     */
    private String produceName;
    /**
     &nbsp;销往区域
     */
    private ArrayList<String> saleAreaList;
    /**
     &nbsp;养殖规模
     */
    private String scale;
    /**
     &nbsp;养殖规模单位
     */
    private String scaleUnit;
    /**
     &nbsp;商标图片
     */
    private String trademarkNegative;
    /**
     &nbsp;商标图片
     */
    private String trademarkPositive;
    /**
     &nbsp;年产量
     */
    private String yield;
    /**
     &nbsp;年产量单位
     */
    private String yieldUnit;

    public ArrayList<BrandCertificationForm> getBrandCertificationForms() {
        return brandCertificationForms;
    }

    /**
     * Replaces the whole list, empty default included; passing null leaves the getter returning
     * null.
     */
    public void setBrandCertificationForms(ArrayList<BrandCertificationForm> brandCertificationForms) {
        this.brandCertificationForms = brandCertificationForms;
    }

    public ArrayList<BrandCertificationForm> getBrandInspectionForms() {
        return brandInspectionForms;
    }

    /**
     * Same replacement rule as the certification list: the new list, or null, becomes the field.
     */
    public void setBrandInspectionForms(ArrayList<BrandCertificationForm> brandInspectionForms) {
        this.brandInspectionForms = brandInspectionForms;
    }

    public ArrayList<BrandMonthsForm> getBrandMarketTimesFormList() {
        return brandMarketTimesFormList;
    }

    /**
     * Replaces the empty default list of BrandMonthsForm entries outright.
     */
    public void setBrandMarketTimesFormList(ArrayList<BrandMonthsForm> brandMarketTimesFormList) {
        this.brandMarketTimesFormList = brandMarketTimesFormList;
    }

    public BrandCompanyForm getCommonBrandCompanyForm() {
        return commonBrandCompanyForm;
    }

    /**
     * Replaces the BrandCompanyForm created at construction; null is stored as given.
     */
    public void setCommonBrandCompanyForm(BrandCompanyForm commonBrandCompanyForm) {
        this.commonBrandCompanyForm = commonBrandCompanyForm;
    }

    public int getCommonBrandType() {
        return commonBrandType;
    }

    /**
     * Stores any int with no range check.
     */
    public void setCommonBrandType(int commonBrandType) {
        this.commonBrandType = commonBrandType;
    }

    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    /**
     * Returns the field itself rather than a copy, so edits through the result change this form. A
     * fresh form holds three empty strings, so reading indexes 0 to 2 works before any logo is
     * set.
     */
    public ArrayList<String> getLogoList() {
        return logoList;
    }

    /**
     * The new list need not keep the three-slot shape of the default.
     */
    public void setLogoList(ArrayList<String> logoList) {
        this.logoList = logoList;
    }

    public String getProduceBreed() {
        return produceBreed;
    }

    public void setProduceBreed(String produceBreed) {
        this.produceBreed = produceBreed;
    }

    /**
     * Both this flag and produceInspection start true, so a new form reports both as present until
     * a setter clears them.
     */
    public boolean isProduceCertification() {
        return produceCertification;
    }

    public void setProduceCertification(boolean produceCertification) {
        this.produceCertification = produceCertification;
    }

    public boolean isProduceInspection() {
        return produceInspection;
    }

    public void setProduceInspection(boolean produceInspection) {
        this.produceInspection = produceInspection;
    }

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    /**
     * Returns null on a new form, because this list, unlike the others, has no initializer.
     */
    public ArrayList<String> getSaleAreaList() {
        return saleAreaList;
    }

    public void setSaleAreaList(ArrayList<String> saleAreaList) {
        this.saleAreaList = saleAreaList;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(String scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public String getTrademarkNegative() {
        return trademarkNegative;
    }

    public void setTrademarkNegative(String trademarkNegative) {
        this.trademarkNegative = trademarkNegative;
    }

    public String getTrademarkPositive() {
        return trademarkPositive;
    }

    public void setTrademarkPositive(String trademarkPositive) {
        this.trademarkPositive = trademarkPositive;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getYieldUnit() {
        return yieldUnit;
    }

    public void setYieldUnit(String yieldUnit) {
        this.yieldUnit = yieldUnit;
    }
}
