package com.dalsaren.module.order.bean.sample;

import java.io.Serializable;

/**
 * The buyer's change request on an order's manuscripts. id stays null while none was made; image
 * holds comma-separated paths.
 */
public class OrderSampleInfoEntity implements Serializable {

    private Integer id;
    private String opinion;//修改意见
    private String image;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
