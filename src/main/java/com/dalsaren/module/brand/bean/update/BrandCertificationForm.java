/*
 * Serializable holder for one certification entry: a type label plus two image strings, one for
 * each side, set and read through plain accessors that do no checks.
 */
package com.dalsaren.module.brand.bean.update;

import java.io.Serializable;

/**
 * BrandUpdateForm uses this one type for both its certification list and its inspection list, so a
 * change to these fields reaches both lists.
 */
public class BrandCertificationForm implements Serializable {

    /**
     认证名称
     */
    private String certificationType;

    /**
     认证图片-阴面
     */
    private String negativeImg;

    /**
     认证图片-阳面
     */
    private String positiveImg;


    public String getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(String certificationType) {
        this.certificationType = certificationType;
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
}
