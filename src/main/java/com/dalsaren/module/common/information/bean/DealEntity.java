/*
 * Holds one deal's trade and serving names and its image, plus the store's name, image and id,
 * each stored and returned unchanged.
 */
package com.dalsaren.module.common.information.bean;

/**
 * A recent deal: tradeName contains servingName.
 */
public class DealEntity {

    /**
     * Nothing here checks that tradeName contains servingName; that rule rests on whoever fills
     * these fields.
     */
    private String tradeName;
    private String servingName;
    private String image;
    private String storeName;
    private String storeImage;
    /**
     * A boxed Integer, so a deal with no store id reads as null.
     */
    private Integer storeId;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getServingName() {
        return servingName;
    }

    public void setServingName(String servingName) {
        this.servingName = servingName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }
}
