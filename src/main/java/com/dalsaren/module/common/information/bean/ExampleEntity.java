/*
 * Holds an example's title, image and url together with the store's name, logo and id. Each getter
 * returns what its setter stored, with no checks, and every field stays null until set.
 */
package com.dalsaren.module.common.information.bean;

public class ExampleEntity {

    private String title;
    private String image;
    private String storeName;
    private String storeLogo;
    private String url;
    /**
     * A boxed Integer, so an unset store id reads as null rather than 0.
     */
    private Integer storeId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }
}
