/*
 * Shared app constants: directory paths under the inherited APP_SD_ROOT, request and type codes,
 * and string keys. Because it extends FmhConstants, it can use the base class's values directly.
 */
package com.dalsaren.global;

import com.lannelor.fmh.global.FmhConstants;

public class AppConstants extends FmhConstants {

    /* 目录 */
    public static final String APP_SD_ROOT_WTG = APP_SD_ROOT + "/dalsaren/";
    /**
     * Every directory sits under APP_SD_ROOT + "/dalsaren/" and ends with "/", so file names can be
     * appended directly. For example, APP_PHOTO_UPLOAD_DIR is APP_SD_ROOT +
     * "/dalsaren/photo/upload/".
     */
    public static final String APP_SD_FILE_TMP = APP_SD_ROOT_WTG + "tmp/";
    public static final String APP_APK_SaveDir = APP_SD_ROOT_WTG + "apk/";
    public static final String APP_PHOTO_DIR = APP_SD_ROOT_WTG + "photo/";
    public static final String APP_CACHE_DIR = APP_SD_ROOT_WTG + "cache/";
    public static final String APP_SONIC_DIR = APP_SD_ROOT_WTG + "sonic/";
    /**
     * Nested under APP_PHOTO_DIR, as are the camera and im directories, so APP_IM_DIR ends in
     * "/dalsaren/photo/im/".
     */
    public static final String APP_PHOTO_UPLOAD_DIR = APP_PHOTO_DIR + "upload/";
    public static final String APP_PHOTO_CAMERA_DIR = APP_PHOTO_DIR + "camera/";
    public static final String APP_IM_DIR = APP_PHOTO_DIR + "im/";


    /* 登录 */
    public static final int REQUEST_LOGIN = 0x0101;

    /**
     * Shares the value 1 with PHOTOACT_NORMAL and BACK_ORDER_SUP_PLATFORM, so these codes are told
     * apart only by where they are used.
     */
    public static final int TAKE_PICTURE = 1;

    /** 图片类型：普通图片(压缩) */
    public static final int PHOTOACT_NORMAL = 1;
    /** 图片类型：大图(不压缩) */
    public static final int PHOTOACT_LARGE = 2;
    /** 图片类型：形象照(不压缩) */
    public static final int PHOTOACT_BYTE = 3;
    /** 图片类型：doc ... */
    public static final int PHOTOACT_DOC_XLS_PDF = 4;

    /**
     * Not final, unlike its neighbours, so it can be reassigned at runtime.
     */
    public static String CAMERA_IMG_ID = "camera";

    /** 图片流的APP */
    public static final String PHOTO_BYTE = "PHOTO_BYTE";
    /** 前台保存验证票据 */
    public static final String TOKEN_KEY = "x-auth-token";
    /**
     * A separate key from TOKEN_KEY, with a different value.
     */
    public static final String TOKEN_SHARED_VALUE = "token_value";

    public static final String FORCE_KEY = "force";
    /** 模块 */
    public static final String MODEL_KEY = "model";
    /** 平台 */
    public static final String PLATFORM_KEY = "platform";
    /**
     * The value that goes with PLATFORM_KEY.
     */
    public static final String PLATFORM_VALUE = "Android";
    /** 版本 */
    public static final String VERSION_KEY = "version";

    /** 商铺评价 */
    public static final int EVALUATION_STORE = 0x0001;
    /** 服务评价 */
    public static final int EVALUATION_SERVER = 0x0002;


    /** 退款自供平台 */
    public static final int BACK_ORDER_SUP_PLATFORM = 1;
    /** 退款修改金额 */
    public static final int BACK_ORDER_UPDATE = 2;
    /** 退款申请 */
    public static final int BACK_ORDER_COMMIT = 3;


    /**
     * Uses camelCase text, while the other keys here use snake_case.
     */
    public static final String ACT_ID = "actId";
    public static final String IF_REFUND_DTL_INTENT = "if_refund_dtl_intent";
    /** 订单是否退过货 */
    public static final String IF_RETURN = "if_return";


    public static final String SEARCH_HISTORY_KEY = "search_history_key";
    /**
     * Kept separate from SEARCH_HISTORY_KEY, so the two histories are stored under different keys.
     */
    public static final String STANDARD_SEARCH_HISTORY_KEY = "standard_search_history_key";

    public static final String IS_ARTICLE = "is_article";

    /* 获取地址 */
    /** 选择地址 */
    public static final String INTENT_ADDR = "intent_addr";
    public static final String INIT_ENTITY = "init_entity";


    public static final String IF_STORE_INTENT = "if_store_intent";
    /** 用户信息 */
    public static final String USER_INFO = "user_info";
    /** 城市 */
    public static final String INTENT_CITY = "intent_city";
    public static final String CITY_LIST = "city_list";

    /**
     * Like the INTENT_ keys below, it is a plain string whose value is its lowercased name.
     */
    public static final String INTENT_CODE = "intent_code";

    /** 纬度 */
    public static final String INTENT_LAT = "intent_lat";
    /** 经度 */
    public static final String INTENT_LNG = "intent_lng";
    /** 经纬度 */
    public static final String INTENT_LATLNG = "intent_latlng";

    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_NO_TITLE = "intent_no_title";
    public static final String INTENT_NUM = "intent_num";
    public static final String INTENT_SALARY = "intent_salary";
    public static final String INTENT_CONTENT = "intent_content";
    public static final String INTENT_CONTENT1 = "intent_content1";
    public static final String INTENT_CONTENT2 = "intent_content2";
    public static final String INTENT_MAX_DATE = "intent_max_date";
    public static final String INTENT_MIN_DATE = "intent_min_date";

    public static final String INTENT_TYPE = "intent_type";

    public static final String INTENT_GOTO = "intent_goto";

    public static final String POSITION = "position";

    public static final String ID = "id";
}
