/*
 * Holds two result counts, one for servings and one for stores, as plain int fields with getters
 * and setters; both start at zero.
 */
package com.dalsaren.module.common.search.bean;

/**
 * bean - 搜索结果的数量
 */
public class SearchRltCnt {
    private int servingCnt;
    private int storeCnt;

    public int getServingCnt() {
        return servingCnt;
    }

    public void setServingCnt(int servingCnt) {
        this.servingCnt = servingCnt;
    }

    public int getStoreCnt() {
        return storeCnt;
    }

    public void setStoreCnt(int storeCnt) {
        this.storeCnt = storeCnt;
    }
}
