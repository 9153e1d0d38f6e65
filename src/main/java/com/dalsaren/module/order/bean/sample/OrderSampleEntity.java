package com.dalsaren.module.order.bean.sample;

import java.io.Serializable;

/**
 * One manuscript file (稿件) of an order: its display name and stored path.
 */
public class OrderSampleEntity implements Serializable {

    private String fileName;
    private String image;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
