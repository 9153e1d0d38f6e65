package com.dalsaren.module.home.goods.bean.store;

/**
 * 门店地址, an element of StoreDtlEntity.addressList. The app reads no field of it; the store's
 * address text comes from StoreDtlEntity.addressName.
 */
public class StoreAddrEntity {
}
