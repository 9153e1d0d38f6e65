/*
 * A serializable bean for one record with a type string, two image strings, two ids and a status,
 * accessed only through plain getters and setters.
 */
package com.dalsaren.module.brand.bean;

import java.io.Serializable;

public class BrandCertificationEntity implements Serializable {

    /**
     * The two ids are Integer and can be null, while status is an int that reads 0 until set.
     */
    private Integer id;
    private String certificationType;
    private Integer commonBrandApplyId;
    /**
     * Image values are kept as raw strings and are not checked or converted here.
     */
    private String negativeImg;
    private String positiveImg;
    private int status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(String certificationType) {
        this.certificationType = certificationType;
    }

    public Integer getCommonBrandApplyId() {
        return commonBrandApplyId;
    }

    public void setCommonBrandApplyId(Integer commonBrandApplyId) {
        this.commonBrandApplyId = commonBrandApplyId;
    }

    public String getNegativeImg() {
        return negativeImg;
    }

    public void setNegativeImg(String negativeImg) {
        this.negativeImg = negativeImg;
    }

    public String getPositiveImg() {
        return positiveImg;
    }

    public void setPositiveImg(String positiveImg) {
        this.positiveImg = positiveImg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
