/*
 * A serializable pair holding a list of BrandTypeEntity and a flag string. Neither field is
 * initialized, so both read as null until set.
 */
package com.dalsaren.module.brand.bean;

import java.io.Serializable;
import java.util.List;

public class BrandBaseTypeEntity implements Serializable {

    private List<BrandTypeEntity> commonBrandVOS;
    private String flag;

    public List<BrandTypeEntity> getCommonBrandVOS() {
        return commonBrandVOS;
    }

    public void setCommonBrandVOS(List<BrandTypeEntity> commonBrandVOS) {
        this.commonBrandVOS = commonBrandVOS;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
