package com.dalsaren.module.brand.bean.manager;

/**
 * One listing period of a brand; status true means sold out.
 */
public class BrandMgrEntity extends BrandMgrForm {

    private Integer id;
    private boolean status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
