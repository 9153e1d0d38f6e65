package com.dalsaren.module.brand.bean;

import java.io.Serializable;

/**
 * A brand type. _type is the list row kind: 1 a group header (built by BrandPostAct), 2 a type card.
 */
public class BrandTypeEntity implements Serializable {

    private int _type = 2;
    private int id;
    private String brandName;
    private boolean hot;

    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
