/*
 * Holds all data for the home page head in one object: banners, categories, services, stores,
 * examples, trade news, a single headline article, function modules and marketing images. The
 * constructor gives every field an empty list or a new ArticleEntity, so an instance built through
 * it has no null fields. Getters return the stored objects themselves, and setters store the
 * reference they are given, so callers share these lists with this object.
 */
package com.dalsaren.module.home.home.bean;

import com.dalsaren.module.common.information.bean.ArticleEntity;
import com.dalsaren.module.common.information.bean.DealEntity;
import com.dalsaren.module.common.information.bean.ExampleEntity;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.bean.store.StoreDtlEntity;

import java.util.ArrayList;
import java.util.List;

public class HeadIndexEntity {
    private List<BannerEntity> banners;
    private List<HomeQuickEntity> categories;
    private List<SvrDtlEntity> servings;
    private List<StoreDtlEntity> stores;
    private List<ExampleEntity> excellentExamples; //精彩案列
    private List<DealEntity> tradeNewsVO; //成交快讯
    /**
     * The only field holding a single object rather than a list.
     */
    private ArticleEntity article; //头条
    private List<FuncEntity> modules;
    private List<OnlineStoreEntity> marketingImages;


    /**
     * These defaults let callers read a freshly built object without null checks. A setter given
     * null replaces the default, after which the matching getter returns null.
     */
    public HeadIndexEntity() {
        modules = new ArrayList<>();
        categories = new ArrayList<>();
        servings = new ArrayList<>();
        stores = new ArrayList<>();
        banners = new ArrayList<>();
        excellentExamples = new ArrayList<>();
        tradeNewsVO = new ArrayList<>();
        article = new ArticleEntity();
        marketingImages = new ArrayList<>();
    }

    /**
     * Returns the stored list, not a copy, so adding or removing entries changes this object's
     * banners. The other getters behave the same way.
     */
    public List<BannerEntity> getBanners() {
        return banners;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public List<HomeQuickEntity> getCategories() {
        return categories;
    }

    public void setCategories(List<HomeQuickEntity> categories) {
        this.categories = categories;
    }

    public List<SvrDtlEntity> getServings() {
        return servings;
    }

    public void setServings(List<SvrDtlEntity> servings) {
        this.servings = servings;
    }

    public List<StoreDtlEntity> getStores() {
        return stores;
    }

    public void setStores(List<StoreDtlEntity> stores) {
        this.stores = stores;
    }

    public List<ExampleEntity> getExcellentExamples() {
        return excellentExamples;
    }

    public void setExcellentExamples(List<ExampleEntity> excellentExamples) {
        this.excellentExamples = excellentExamples;
    }

    public List<DealEntity> getTradeNewsVO() {
        return tradeNewsVO;
    }

    public void setTradeNewsVO(List<DealEntity> tradeNewsVO) {
        this.tradeNewsVO = tradeNewsVO;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public List<FuncEntity> getModules() {
        return modules;
    }

    public void setModules(List<FuncEntity> modules) {
        this.modules = modules;
    }


    public List<OnlineStoreEntity> getMarketingImages() {
        return marketingImages;
    }

    /**
     * Stores the given reference unchanged. Passing null removes the empty default that the
     * constructor set.
     */
    public void setMarketingImages(List<OnlineStoreEntity> marketingImages) {
        this.marketingImages = marketingImages;
    }
}
