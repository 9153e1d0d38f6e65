/*
 * A serializable bean with plain getters and setters and no validation. The five list fields start
 * as empty ArrayLists, so a freshly built object returns empty lists rather than null, though the
 * setters accept anything, including null. Getters hand back the stored list itself, so adding to
 * a returned list changes this object. Java serialization of an instance also needs
 * BrandCompanyEntity and BrandMonthsEntity to be Serializable, because they are non-transient
 * fields here.
 */
package com.dalsaren.module.brand.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandApplyEntity implements Serializable {

    /**
     * An Integer, so it can be null when unset, unlike userId, which defaults to 0.
     */
    private Integer id;
    private int userId;
    private String commonBrandType;
    private String commonBrandTypeName;
    /**
     * Times are kept as raw strings; nothing in this class parses or checks them.
     */
    private String certificationTime;
    private BrandCompanyEntity commonBrandCompanyVO;
    private String createTime;
    /**
     * Primitive ints such as industry and status read as 0 until set.
     */
    private int industry;
    private String invalidTime;
    private String mainLogo;
    private String notPassReason;
    private String produceBreed;
    /**
     * Plain booleans that default to false; no check ties them to whether the certification or
     * inspection lists are empty.
     */
    private boolean produceCertification;
    private boolean produceInspection;
    private String produceLogo;
    private String produceName;
    /**
     * Stored separately from saleAreaList, and nothing here keeps the two in step.
     */
    private String saleArea;
    private String scale;
    private String scaleUnit;
    private int status;
    private String trademarkNegative;
    private String trademarkPositive;
    private String yield;
    private String yieldUnit;
    /**
     * The certification and inspection lists share BrandCertificationEntity as their element type.
     */
    private ArrayList<BrandCertificationEntity> brandCertificationVOS = new ArrayList<>();
    private ArrayList<BrandCertificationEntity> brandInspectionVOS= new ArrayList<>();
    /**
     * Its BrandMonthsEntity elements must be Serializable for this object to serialize.
     */
    private ArrayList<BrandMonthsEntity> brandMarketTimesVOS= new ArrayList<>();
    /**
     * logoList is kept apart from mainLogo, and the class keeps no link between them.
     */
    private ArrayList<String> logoList= new ArrayList<>();
    private ArrayList<String> saleAreaList= new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public ArrayList<BrandCertificationEntity> getBrandCertificationVOS() {
        return brandCertificationVOS;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through here.
     */
    public void setBrandCertificationVOS(ArrayList<BrandCertificationEntity> brandCertificationVOS) {
        this.brandCertificationVOS = brandCertificationVOS;
    }

    public ArrayList<BrandCertificationEntity> getBrandInspectionVOS() {
        return brandInspectionVOS;
    }

    public void setBrandInspectionVOS(ArrayList<BrandCertificationEntity> brandInspectionVOS) {
        this.brandInspectionVOS = brandInspectionVOS;
    }

    public ArrayList<BrandMonthsEntity> getBrandMarketTimesVOS() {
        return brandMarketTimesVOS;
    }

    public void setBrandMarketTimesVOS(ArrayList<BrandMonthsEntity> brandMarketTimesVOS) {
        this.brandMarketTimesVOS = brandMarketTimesVOS;
    }

    public String getCertificationTime() {
        return certificationTime;
    }

    public void setCertificationTime(String certificationTime) {
        this.certificationTime = certificationTime;
    }

    /**
     * May be null, because the field has no initializer.
     */
    public BrandCompanyEntity getCommonBrandCompanyVO() {
        return commonBrandCompanyVO;
    }

    public void setCommonBrandCompanyVO(BrandCompanyEntity commonBrandCompanyVO) {
        this.commonBrandCompanyVO = commonBrandCompanyVO;
    }

    public String getCommonBrandType() {
        return commonBrandType;
    }

    public void setCommonBrandType(String commonBrandType) {
        this.commonBrandType = commonBrandType;
    }

    public String getCommonBrandTypeName() {
        return commonBrandTypeName;
    }

    public void setCommonBrandTypeName(String commonBrandTypeName) {
        this.commonBrandTypeName = commonBrandTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public ArrayList<String> getLogoList() {
        return logoList;
    }

    public void setLogoList(ArrayList<String> logoList) {
        this.logoList = logoList;
    }

    public String getMainLogo() {
        return mainLogo;
    }

    public void setMainLogo(String mainLogo) {
        this.mainLogo = mainLogo;
    }

    public String getNotPassReason() {
        return notPassReason;
    }

    public void setNotPassReason(String notPassReason) {
        this.notPassReason = notPassReason;
    }

    public String getProduceBreed() {
        return produceBreed;
    }

    public void setProduceBreed(String produceBreed) {
        this.produceBreed = produceBreed;
    }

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

    public String getProduceLogo() {
        return produceLogo;
    }

    public void setProduceLogo(String produceLogo) {
        this.produceLogo = produceLogo;
    }

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    public String getSaleArea() {
        return saleArea;
    }

    public void setSaleArea(String saleArea) {
        this.saleArea = saleArea;
    }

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

    /**
     * Reads 0 on a new instance, and the class attaches no meaning to any value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
