package com.dalsaren.module.home.goods.bean.store;

/**
 * 门店经营分类, an element of StoreDtlEntity.storeCategoryList. The app reads no field of it; the
 * labels shown come from StoreDtlEntity.categoryNames.
 */
public class StoreCategoryEntity {
}
