/*
 * Carries one item's detail: names, price text, category, images, SKU entries, attribute names,
 * store, evaluation, videos and related entries of the same type. Each field has a plain getter
 * and setter, and nothing is computed or checked. Setters store exactly what they are given, and
 * getters return the stored object itself, so a list obtained from a getter is the live list.
 * Collection and nested-object fields start as empty instances, while strings stay null and
 * numbers zero. Because it implements Serializable, Java serialization of an instance succeeds
 * only if every object it reaches is also serializable.
 */
package com.dalsaren.module.home.goods.bean.server;

import com.dalsaren.module.home.goods.bean.EvaluateEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SvrDtlEntity implements Serializable {

    private int areaLimit;
    private String areaLimitName;
    /**
     * Starts empty rather than null, but setAttributeNames can still replace it with null.
     */
    private ArrayList<ServerDetailAttrNameEntity> attributeNames = new ArrayList<>();
    private int categoryId;
    private String categoryName;
    /**
     * A plain flag set from outside; changing it here triggers nothing else.
     */
    private boolean collect;
    private String createTime;
    private String priceTypeName;
    private boolean deleted;
    private String detail;
    /**
     * The default instance keeps getEvaluateVO non-null on a freshly constructed object.
     */
    private EvaluateEntity evaluateVO = new EvaluateEntity();
    private int freightType;
    private int id;
    private ArrayList<String> images = new ArrayList<>();
    private String mainPic;
    private boolean multiSku;
    private String name;
    /**
     * Kept as a String, not a number. Nothing in this class parses or validates it, and the same
     * holds for showPrice.
     */
    private String praiseRate;
    private int priceType;
    private String provinceName;
    private int sales;
    private String shareText;
    private String showPrice;
    /**
     * Starts empty. multiSku is a separate flag and is not kept in step with the size of this
     * list.
     */
    private ArrayList<SDtlSkuEntity> skus = new ArrayList<>();
    private int sort;
    private int status;
    /**
     * store and storeId are independent fields; setting one does not update the other.
     */
    private ServerDetailStoreEntity store = new ServerDetailStoreEntity();
    private int storeId;
    private int total;
    /**
     * userIntegral and integralServing are stored separately and never checked against each other.
     */
    private int userIntegral;
    private boolean integralServing;
    /**
     * Unlike the servingVideos list below, this single video starts null, so callers must
     * null-check it. Its name begins with a capital letter, so its setter assigns it without this.
     */
    private ServerVideoEntity ServingVideo;
    private List<ServerVideoEntity> servingVideos = new ArrayList<>();
    /**
     * Holds further entries of this same type, so instances can nest. Serializing one writes every
     * nested entry too.
     */
    private List<SvrDtlEntity> servings = new ArrayList<>();

    public boolean isIntegralServing() {
        return integralServing;
    }

    public void setIntegralServing(boolean integralServing) {
        this.integralServing = integralServing;
    }

    public int getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }

    public int getAreaLimit() {
        return areaLimit;
    }

    public void setAreaLimit(int areaLimit) {
        this.areaLimit = areaLimit;
    }

    public String getAreaLimitName() {
        return areaLimitName;
    }

    public void setAreaLimitName(String areaLimitName) {
        this.areaLimitName = areaLimitName;
    }

    /**
     * Returns the live list; adding to it changes this object.
     */
    public ArrayList<ServerDetailAttrNameEntity> getAttributeNames() {
        return attributeNames;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setAttributeNames(ArrayList<ServerDetailAttrNameEntity> attributeNames) {
        this.attributeNames = attributeNames;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPriceTypeName() {
        return priceTypeName;
    }

    public void setPriceTypeName(String priceTypeName) {
        this.priceTypeName = priceTypeName;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public EvaluateEntity getEvaluateVO() {
        return evaluateVO;
    }

    public void setEvaluateVO(EvaluateEntity evaluateVO) {
        this.evaluateVO = evaluateVO;
    }

    public int getFreightType() {
        return freightType;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public boolean isMultiSku() {
        return multiSku;
    }

    public void setMultiSku(boolean multiSku) {
        this.multiSku = multiSku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * Returns the stored SKU list itself, not a copy.
     */
    public ArrayList<SDtlSkuEntity> getSkus() {
        return skus;
    }

    public void setSkus(ArrayList<SDtlSkuEntity> skus) {
        this.skus = skus;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ServerDetailStoreEntity getStore() {
        return store;
    }

    public void setStore(ServerDetailStoreEntity store) {
        this.store = store;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ServerVideoEntity getServingVideo() {
        return ServingVideo;
    }

    public void setServingVideo(ServerVideoEntity servingVideo) {
        ServingVideo = servingVideo;
    }

    public List<ServerVideoEntity> getServingVideos() {
        return servingVideos;
    }

    public void setServingVideos(List<ServerVideoEntity> servingVideos) {
        this.servingVideos = servingVideos;
    }

    public List<SvrDtlEntity> getServings() {
        return servings;
    }

    public void setServings(List<SvrDtlEntity> servings) {
        this.servings = servings;
    }
}
