/*
 * Process-wide static state: the last known latitude, longitude and city, and the QiNiu token, all
 * mutable. It also holds a fixed page size and the sort labels for the server list.
 */
package com.dalsaren.global;

import com.lannelor.fmh.global.FmhAppData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * app 常量
 */
public class AppData extends FmhAppData {

    /* 纬度 */
    public static double lat;
    /* 经度 */
    public static double lng;
    public static String city;

    /** 七牛 Token */
    public static String QiNiuToken = "";

    /**
     * Page size of 10 items.
     */
    public static final int PAGE_SIZE = 10;

    public static final String SERVER_SORT_TYPE_0 = "最新上架";
    public static final String SERVER_SORT_TYPE_1 = "最多成交";
    public static final String SERVER_SORT_TYPE_2 = "最多好评";
    /**
     * Index 0 to 2 matches the suffix of SERVER_SORT_TYPE_0..2. The reference is final, but the
     * ArrayList itself can still be changed.
     */
    public static final ArrayList<String> SERVER_SORT_STR_LIST = new ArrayList<>(Arrays.asList(SERVER_SORT_TYPE_0, SERVER_SORT_TYPE_1, SERVER_SORT_TYPE_2));
}
