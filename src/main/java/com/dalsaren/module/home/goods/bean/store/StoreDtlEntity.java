/*
 * Describes one store: identity and licence data, contact numbers, addresses, categories,
 * recommendation fields, sales and click counts, and a rating summary with evaluation tags. It is
 * a passive holder. Setters store the passed reference and getters return it unchanged, so a list
 * read from it is the stored list. Every list field starts null and needs a null check before use.
 * The rating summary starts as an empty object, and showExcellentExample starts false. Unlike
 * SvrDtlEntity, it does not implement Serializable.
 */
package com.dalsaren.module.home.goods.bean.store;

import com.dalsaren.module.home.goods.bean.EvaluateTagEntity;

import java.util.List;

public class StoreDtlEntity {
    /**
     * Null until setAddressList is called.
     */
    private  List<StoreAddrEntity> addressList;
    /**
     * A separate string; it is not derived from addressList.
     */
    private String addressName;
    private String businessLicense;
    /**
     * The licence image is held as a String; this class does not check its form.
     */
    private String businessLicenseImg;
    //本店所属分类
    private List<String> categoryNames;
    //申请认证时间
    private String certificationApplyTime;
    //审核通过时间
    private String certificationApproveTime;
    //邀请码
    private String code;
    private String company;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String createTime;
    //售后联系电话
    private String customerServiceTel;
    //商铺id
    private int id;
    //身份证反面照片
    private String identityCardNegativeImg;
    //身份证正面照片
    private String identityCardPositiveImg;
    private String introduction;
    //法人
    private String legalPerson;
    //商铺logo图标
    private String logo;
    //商铺名
    private String name;
    //商铺好评率
    private String praiseRate;
    /**
     * Stored apart from tel and customerServiceTel; this class does no fallback from one number to
     * another.
     */
    private String preSaleTel;
    //商铺供应商ID
    private int providerId;
    private String provinceName;
    /**
     * Stored as a bare int; this class defines no constants or range for it.
     */
    private int reduceStockType;
    /**
     * Starts at zero and is never updated here; only setSales changes it.
     */
    private int sales;
    //商铺状态
    private int status;
    //本店所属分类
    private List<StoreCategoryEntity> storeCategoryList;
    private String tel;

    /**
     * Starts false until setCollect is called.
     */
    private boolean collect;
    /**
     * Starts at zero; this class only stores the count and never increments it.
     */
    private int clicks;
    //挂单时间
    private String recommendCreateTime;
    //下架时间
    private String recommendEndTime;
    //商铺排序
    private int recommendSort;
    /**
     * Independent of status above; neither field affects the other.
     */
    private int recommendStatus;

    /**
     * Null until set.
     */
    private String backgroundImage;
    /**
     * Starts as an empty summary, so getSimpleEvaluateVO returns non-null until null is passed to
     * the setter. Its inner numbers are zero and its rate strings null until filled.
     */
    private EvaluateStarEntity simpleEvaluateVO=new EvaluateStarEntity();
    /**
     * The explicit false matches Java's default; only the setter changes it.
     */
    private boolean  showExcellentExample=false;
    /**
     * Null by default, unlike the same-named list in EvaluateHeadEntity, which starts empty. Check
     * for null before iterating.
     */
    private List<EvaluateTagEntity> evaluateTags;

    /**
     * Leaves every field at its declared default.
     */
    public StoreDtlEntity() {
    }

    public void setAddressList(List<StoreAddrEntity> addressList) {
        this.addressList = addressList;
    }
    public List<StoreAddrEntity> getAddressList() {
        return addressList;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
    public String getAddressName() {
        return addressName;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }
    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }
    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    /**
     * categoryNames and storeCategoryList are set separately; nothing keeps them in step.
     */
    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }
    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public void setCertificationApplyTime(String certificationApplyTime) {
        this.certificationApplyTime = certificationApplyTime;
    }
    public String getCertificationApplyTime() {
        return certificationApplyTime;
    }

    public void setCertificationApproveTime(String certificationApproveTime) {
        this.certificationApproveTime = certificationApproveTime;
    }
    public String getCertificationApproveTime() {
        return certificationApproveTime;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setCompany(String company) {
        this.company = company;
    }
    public String getCompany() {
        return company;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setCustomerServiceTel(String customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }
    public String getCustomerServiceTel() {
        return customerServiceTel;
    }

    /**
     * Stored as given; it is not checked against providerId or any other field.
     */
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setIdentityCardNegativeImg(String identityCardNegativeImg) {
        this.identityCardNegativeImg = identityCardNegativeImg;
    }
    public String getIdentityCardNegativeImg() {
        return identityCardNegativeImg;
    }

    public void setIdentityCardPositiveImg(String identityCardPositiveImg) {
        this.identityCardPositiveImg = identityCardPositiveImg;
    }
    public String getIdentityCardPositiveImg() {
        return identityCardPositiveImg;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public String getIntroduction() {
        return introduction;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }
    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getLogo() {
        return logo;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }
    public String getPraiseRate() {
        return praiseRate;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }
    public int getProviderId() {
        return providerId;
    }

    public void setReduceStockType(int reduceStockType) {
        this.reduceStockType = reduceStockType;
    }
    public int getReduceStockType() {
        return reduceStockType;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
    public int getSales() {
        return sales;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show up here.
     */
    public void setStoreCategoryList(List<StoreCategoryEntity> storeCategoryList) {
        this.storeCategoryList = storeCategoryList;
    }
    public List<StoreCategoryEntity> getStoreCategoryList() {
        return storeCategoryList;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getTel() {
        return tel;
    }


    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRecommendCreateTime() {
        return recommendCreateTime;
    }

    public void setRecommendCreateTime(String recommendCreateTime) {
        this.recommendCreateTime = recommendCreateTime;
    }

    public String getRecommendEndTime() {
        return recommendEndTime;
    }

    public void setRecommendEndTime(String recommendEndTime) {
        this.recommendEndTime = recommendEndTime;
    }

    public int getRecommendSort() {
        return recommendSort;
    }

    public void setRecommendSort(int recommendSort) {
        this.recommendSort = recommendSort;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    /**
     * Returns the stored summary itself, so changes through it affect this store object.
     */
    public EvaluateStarEntity getSimpleEvaluateVO() {
        return simpleEvaluateVO;
    }

    public void setSimpleEvaluateVO(EvaluateStarEntity simpleEvaluateVO) {
        this.simpleEvaluateVO = simpleEvaluateVO;
    }

    public String getPreSaleTel() {
        return preSaleTel;
    }

    public void setPreSaleTel(String preSaleTel) {
        this.preSaleTel = preSaleTel;
    }

    public List<EvaluateTagEntity> getEvaluateTags() {
        return evaluateTags;
    }

    /**
     * Passing null is allowed and replaces the list.
     */
    public void setEvaluateTags(List<EvaluateTagEntity> evaluateTags) {
        this.evaluateTags = evaluateTags;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean isShowExcellentExample() {
        return showExcellentExample;
    }

    public void setShowExcellentExample(boolean showExcellentExample) {
        this.showExcellentExample = showExcellentExample;
    }
}
