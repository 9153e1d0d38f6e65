package com.dalsaren.module.order.bean.sample;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of a manuscript change request: the opinion and the uploaded image keys.
 */
public class OrderSampleUpdateAnalysis {

    private String opinion;
    private List<String> image = new ArrayList<>();

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
