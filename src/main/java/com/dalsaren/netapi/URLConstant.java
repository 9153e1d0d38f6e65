/*
 * Holds the addresses the client builds requests and shared links from: image addresses, two bases
 * for the API with relative endpoint paths, and pages under static/ that get an id, token or user
 * id appended. Every absolute address here goes through host() while the class initializes, so the
 * dalsaren.server property moves all of them to one other server at once. Relative endpoint paths
 * and mini-program paths never pass through host() and stay as written. The getters only
 * concatenate strings, so each result is exactly the stored prefix followed by the argument.
 */
package com.dalsaren.netapi;

/**
 * Static fields initialize top to bottom, so SERVER must stay declared above the first host(...)
 * call; declared below, host() would still see it as null during those calls and leave every
 * address unchanged.
 */
public class URLConstant {
    /**
     * The system property dalsaren.server (e.g. "http://127.0.0.1:8080/"), read once. When set,
     * host() puts it in place of the "scheme://host/" start of each address below; when unset,
     * every address stays as written.
     */
    private static final String SERVER = System.getProperty("dalsaren.server");

    public static String host(String url) {
        if (SERVER == null) {
            return url;
        }
        // The search for the first slash starts just past "://", so the scheme's own slashes are
        // skipped; if url lacks "://", indexOf gives -1 and the search starts at index 2.
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        // No slash after the host means no path, so the result is the server alone.
        String path = slash < 0 ? "" : url.substring(slash + 1);
        return (SERVER.endsWith("/") ? SERVER : SERVER + "/") + path;
    }

    /**
     * Image base ending in a slash; the getPic*Url methods put the picture key directly after it.
     */
    public static final String PIC_URL = host("http://cdn.sample.example/");

    /**
     * Same address as PIC_URL, so dalsaren.server changes both together.
     */
    public static final String CITY_LIST_URL = host("http://cdn.sample.example/");

    /**
     * Query suffixes appended after a picture key; each begins with "?" so it starts the query
     * string, and each getPic*Url method picks one of them.
     */
    private final static String PIC_LIST_SMALL_ADD = "?imageView2/0/h/500/jpg";
    private final static String PIC_LIST_THUMB_ADD = "?imageView2/0/h/300/jpg";
    private final static String PIC_LIST_SHARE_ADD = "?imageView2/2/w/100/h/100/jpg/80";

    /**
     * Joins the user id onto a mini-program path that already carries "?id=", which is why it
     * begins with "&".
     */
    private final static String MINI_USER_LINK = "&shareUserId=";

    public static String getPicShareUrl(String url) {
        return PIC_URL + url + PIC_LIST_SHARE_ADD;
    }

    public static String getPicThumbUrl(String url) {
        return PIC_URL + url + PIC_LIST_THUMB_ADD;
    }

    public static String getPicSmallUrl(String url) {
        return PIC_URL + url + PIC_LIST_SMALL_ADD;
    }

    /**
     * Only the base and the key, with no query suffix.
     */
    public static String getPicUrl(String url) {
        return PIC_URL + url;
    }

    /**
     * Both bases end in a slash, and the endpoint paths below have none at the front, so the two
     * join into one path under client/api/. As written, the test base is plain http and the other
     * https; dalsaren.server replaces both hosts.
     */
    static final String baseTestURL = host("http://preview.sample.example/client/api/");
    static final String baseURL = host("https://api.sample.example/client/api/");

    /**
     * Endpoint paths, visible only inside this package, to be appended to baseURL or baseTestURL.
     * Values with {id} or {farmerTopicId} hold placeholders that nothing in this class fills in.
     * Those ending in "?" leave room for a query string that follows directly.
     */
    static final String UPTOKE = "qiniu/uptoken";
    static final String LOGIN_VCODE_URL = "account/vcode?";
    static final String LOGIN_URL = "account/login?";
    static final String LOGOUT_URL = "account/logout?";
    static final String INIT_URL = "init";
    static final String INDEX_URL = "index";
    static final String USER_INFO_URL = "account";
    static final String USER_LABEL_URL = "account/tags";
    static final String EXPERT_TAB_URL = "think/category";
    static final String EXPERT_URL = "think";
    static final String FRAM_URL = "base";
    static final String FRAM_LIST_TAB_URL = "base/category";
    static final String FRAM_DTL_URL = "base/{id}";
    static final String FRAM_MAP_URL = "base/location";
    static final String RESUME_URL = "resume";
    static final String WORK_POST_CNT_URL = "recruit/numbers";
    static final String RESUME_MAP_URL = "resume/location";
    static final String HOME_SERVER_CATEGORY_URL = "category";
    static final String HOME_SERVER_URL = "serving";
    static final String SEARCH_HOT_URL = "hot?";
    static final String SEARCH_RLT_CNT_URL = "search/resultCnt";
    static final String STANDARD_TYPE_URL = "standard/type";
    static final String STANDARD_URL = "standard";
    static final String TRADE_URL = "trade";
    static final String ARTICLE_LIST_TAB_URL = "article/type";
    static final String ARTICLE_LIST_URL = "article/app";
    static final String ARTICLE_URL = "article";
    static final String NEWBREED_LIST_TAB_URL = "newBreedTech/types";
    static final String NEWBREED_URL = "newBreedTech";
    static final String NEWBREED_H5_DTL_URL = "newBreedTech/{id}";
    static final String EXAMPLE_URL = "example";
    static final String EXAMPLE_TAB_URL = "example/categories";
    static final String SCOPE_URL = "scale";
    static final String SCOPE_NEW_URL = "scale/v2.1.5";
    static final String SCOPE_SELECT_URL = "scale/select";
    static final String SUGGEST_URL = "feedback";
    static final String SUBMIT_ADDR_URL = "address";
    static final String BRAND_URL = "brand";
    static final String BRAND_OWN_URL = "brand/own/list";
    static final String BRAND_UPDATE_URL = "brand/{id}";
    static final String BRAND_TYPE_URL = "brand/type";
    static final String BRAND_TYPE_V2_URL = "brand/type/v2";
    static final String BRAND_TOTAL_URL = "brand/total";
    static final String BRAND_UNIT_URL = "brand/unit";
    static final String BRAND_COMPANY_URL = "brand/company";
    static final String ORDER_URL = "order";
    static final String WECHAT_PAY_URL = "pay/weixin";
    static final String ALI_PAY_URL = "pay/alipay";
    static final String BRAND_VCODE_URL = "brand/vcode";
    static final String BRAND_LIST_URL = "brand/list";
    static final String BRAND_DTL_URL = "brand/detail/{id}";
    static final String BRAND_MGR_URL = "listedManagement";
    static final String BRAND_MGR_LIST_URL = "listedManagement/list";
    static final String BRAND_MGR_UPDATE_URL = "listedManagement/{id}";
    static final String BRAND_MGR_SELLOUT_URL = "listedManagement/status/{id}";
    static final String INFO_READ_URL = "information/read";
    static final String INFORMATION_URL = "information";
    static final String EXPERT_COURSE_URL = "think/course/{id}";
    static final String EXPERT_COURSE_ADD_TIMES_URL = "think/course/click/{id}";
    static final String COLLECT_SERVER_LIST_URL = "collect/serving";
    static final String COLLECT_FARM_LIST_URL = "collect/base";
    static final String COLLECT_STORE_LIST_URL = "collect/store";
    static final String COMMIT_ORDEDR = "order/confirm";
    static final String RESUME_OWN_URL = "resume/own";
    static final String RESUME_POST_TEL_URL = "resume/{id}/tel";
    static final String RESUME_TAG_URL = "resume/tag";
    static final String RESUME_DTL_URL = "resume/{id}";
    static final String WORK_LIST_MY_URL = "recruit/own";
    static final String WORK_TAKEDOWN_URL = "recruit/shelf/{id}";
    static final String WORK_LICENSE_URL = "recruit/issue";
    static final String WORK_POST_TEL_URL = "recruit/{id}/tel";
    static final String WORK_DTL_URL = "recruit/{id}";
    static final String WORK_URL = "recruit";
    static final String STORE_LIST_URL = "store/";
    static final String CIRCLES_MY_CIRCLES_URL = "farmerTopic/my/list";
    static final String CIRCLES_MY_COMMENT_URL = "farmerTopic/my/comment/list";
    static final String CIRCLES_URL = "farmerTopic";
    static final String CIRCLES_TYPE_URL = "farmerTopic/topic";
    static final String CIRCLES_PRAISE_URL = "farmerTopic/{id}/praise";
    static final String CIRCLES_UNPRAISE_URL = "farmerTopic/{id}/unPraise";
    static final String CIRCLES_COMMENT_URL = "farmerTopic/comment/list/{farmerTopicId}";
    static final String CIRCLES_REPLY_URL = "farmerTopic/comment/save/{farmerTopicId}";
    static final String CIRCLES_DEL_COMMENT_URL = "farmerTopic/delete/comment/{id}";
    static final String CIRCLES_DTL_URL = "farmerTopic/{id}";
    static final String CIRCLES_UPDATE_URL = "farmerTopic/{id}";
    static final String CIRCLES_DEL_TOPIC_URL = "farmerTopic/delete/topic/{id}";
    static final String EVALUATE_COUNT_URL = "evaluate/count";
    /**
     * These three end in a slash, so whatever is appended becomes the last path segment; for
     * example "order/cancel/" + "42" gives "order/cancel/42".
     */
    static final String ORDER_CANCEL_URL = "order/cancel/";
    static final String ORDER_FINISH_URL = "order/receive/";
    static final String ORDER_SAMPLE_UPDATE_URL = "order/manuscript/";
    static final String INVITE_URL = "invite";
    static final String REFUND_URL = "refund";
    static final String REFUND_PLATFORM_URL = "refund/platformJoin/{id}";
    static final String REPORT_URL = "report";
    static final String EVALUATE_URL = "evaluate";
    static final String INVITE_INFO_URL = "invite/info";
    static final String INVITE_GET_URL = "invite/share/draw";
    static final String INVITE_USERINFO_URL = "invite/share/userInfo";
    static final String BRAND_CANCEL_URL = "brand/cancel/{id}";
    static final String EXP_MY_URL = "integral";
    static final String EXP_MY_DTL_URL = "integral/detail";
    static final String EXP_RULE = "integral/rule";
    static final String EXP_SERVER = "integral/serving";

    static final String LOGIN_WX_URL = "wxAccount/login";
    static final String LOGIN_WX_BIND_TEL_URL = "wxAccount/login/vcode";

    /**
     * ARTICLE_TYPE is a bare file name and is not passed through host(). The two full addresses
     * after it end in "?", so parameters can be appended right after them.
     */
    public static final String ARTICLE_TYPE = "article.html";
    public static final String ARTICLE_DEBUG = host("http://preview.sample.example/static/article.html?");
    public static final String ARTICLE_RELEASE = host("https://api.sample.example/static/article.html?");

    public static final String NEWBREED_TYPE = "newBreed.html";
    public static final String NEWBREED_DEBUG = host("http://preview.sample.example/static/newBreed.html?");
    public static final String NEWBREED_RELEASE = host("https://api.sample.example/static/newBreed.html?");

    /**
     * Static pages that take no parameter, kept on the api host as written.
     */
    public static final String COMPANY_PROFILE = host("https://api.sample.example/static/about_me.html");
    public static final String MY_REGISTER = host("https://api.sample.example/static/register_argeement.html");
    public static final String MY_TRADE = host("https://api.sample.example/static/trade_argeement.html");

    public static String getResumeDtlShareUrl(String url) {
        return RESUME_DTL_URL_RELEASE + url;
    }

    /**
     * Each pair from here on holds a preview-host variant and an api-host variant of the same
     * page; every getter in this class returns the api-host one.
     */
    private static final String RESUME_DTL_URL_DEBUG = host("http://preview.sample.example/static/recruit_recommend.html?id=");
    private static final String RESUME_DTL_URL_RELEASE = host("https://api.sample.example/static/recruit_recommend.html?id=");

    public static String getWorkDtlShareUrl(String url) {
        return WORK_DTL_URL_RELEASE + url;
    }

    private static final String WORK_DTL_URL_DEBUG = host("http://preview.sample.example/static/recruit_detail.html?id=");
    private static final String WORK_DTL_URL_RELEASE = host("https://api.sample.example/static/recruit_detail.html?id=");

    public static String getExpertDtlShareUrl(String url) {
        return EXPERT_DTL_URL_RELEASE + url;
    }

    private static final String EXPERT_DTL_URL_DEBUG = host("http://preview.sample.example/static/think_detail.html?id=");
    private static final String EXPERT_DTL_URL_RELEASE = host("https://api.sample.example/static/think_detail.html?id=");

    public static String getCourseDtlShareUrl(String url) {
        return COURSE_DTL_URL_RELEASE + url;
    }

    private static final String COURSE_DTL_URL_DEBUG = host("http://preview.sample.example/static/course.html?id=");
    private static final String COURSE_DTL_URL_RELEASE = host("https://api.sample.example/static/course.html?id=");

    /**
     * Unlike the id pages, this prefix ends in "?token=", so the argument is placed there as the
     * token value.
     */
    public static String getCompanyShareUrl(String url) {
        return MY_COMPANY_RELEASE + url;
    }

    private static final String MY_COMPANY_DEBUG = host("http://preview.sample.example/static/appForm.html?token=");
    private static final String MY_COMPANY_RELEASE = host("https://api.sample.example/static/appForm.html?token=");

    public static String getFarmDtlShareUrl(String url) {
        return FARM_DTL_URL_RELEASE + url;
    }

    private static final String FARM_DTL_URL_DEBUG = host("http://preview.sample.example/static/baseDetail.html?id=");
    private static final String FARM_DTL_URL_RELEASE = host("https://api.sample.example/static/baseDetail.html?id=");

    /**
     * The argument becomes the userId parameter of the invite page.
     */
    public static String getInviteShareUrl(String url) {
        return INVITE_URL_RELEASE + url;
    }

    private static final String INVITE_URL_DEBUG = host("http://preview.sample.example/static/invite.html?userId=");
    private static final String INVITE_URL_RELEASE = host("https://api.sample.example/static/invite.html?userId=");

    public static String getBrandInfoShareUrl(String url) {
        return BRAND_INFO_URL_RELEASE + url;
    }

    private static final String BRAND_INFO_URL_DEBUG = host("http://preview.sample.example/static/zhunruDetail.html?id=");
    private static final String BRAND_INFO_URL_RELEASE = host("https://api.sample.example/static/zhunruDetail.html?id=");

    public static String getCirclesShareUrl(String url) {
        return CIRCLES_DTL_URL_RELEASE + url;
    }

    private static final String CIRCLES_DTL_URL_DEBUG = host("http://preview.sample.example/static/trendsDetail.html?id=");
    private static final String CIRCLES_DTL_URL_RELEASE = host("https://api.sample.example/static/trendsDetail.html?id=");

    /**
     * Takes no argument and returns the full help page address.
     */
    public static String getBrandQuestionUrl() {
        return BRAND_QUESTION_URL_RELEASE;
    }

    private static final String BRAND_QUESTION_URL_DEBUG = host("http://preview.sample.example/static/commonBrandHelp.html");
    private static final String BRAND_QUESTION_URL_RELEASE = host("https://api.sample.example/static/commonBrandHelp.html");

    public static String getExpertListShareUrl() {
        return EXPERT_LIST_URL_RELEASE;
    }

    private static final String EXPERT_LIST_URL_DEBUG = host("http://preview.sample.example/static/think.html");
    private static final String EXPERT_LIST_URL_RELEASE = host("https://api.sample.example/static/think.html");

    public static String getFarmListShareUrl() {
        return FARM_LIST_URL_RELEASE;
    }

    private static final String FARM_LIST_URL_DEBUG = host("http://preview.sample.example/static/base.html");
    private static final String FARM_LIST_URL_RELEASE = host("https://api.sample.example/static/base.html");

    /**
     * Returns a prefix ending in "?id=" without taking an id, so the caller must append the id
     * itself.
     */
    public static String getServerShareUrl() {
        return SHARE_URL_RELEASE;
    }

    private static final String SHARE_URL_DEBUG = host("http://preview.sample.example/static/server_detail.html?id=");
    private static final String SHARE_URL_RELEASE = host("https://api.sample.example/static/server_detail.html?id=");
    /**
     * A path inside a mini program rather than a web address, so it does not go through host() and
     * dalsaren.server leaves it unchanged.
     */
    private static final String SHARE_URL_MINI = "pages/ServerDetail/ServerDetail?id=";

    /**
     * With id "12" and userId "7" the result is
     * "pages/ServerDetail/ServerDetail?id=12&shareUserId=7"; a null argument is concatenated as
     * the text "null".
     */
    public static String getServerMiniAppUrl(String id, String userId) {
        return SHARE_URL_MINI + id + MINI_USER_LINK + userId;
    }

    /**
     * Same pattern as getServerShareUrl: returns the shop page prefix ending in "?id=", and the
     * caller appends the id.
     */
    public static String getShoreShareUrl() {
        return SHOP_URL_RELEASE;
    }

    private static final String SHOP_URL_DEBUG = host("http://preview.sample.example/static/shop_detail.html?id=");
    private static final String SHOP_URL_RELEASE = host("https://api.sample.example/static/shop_detail.html?id=");
    private static final String SHOP_URL_MINI = "pages/ShopDetail/ShopDetail?id=";

    /**
     * Builds the shop mini-program path the same way as getServerMiniAppUrl, with the id first and
     * then the "&shareUserId=" part.
     */
    public static String getShopMiniAppUrl(String id, String userId) {
        return SHOP_URL_MINI + id + MINI_USER_LINK + userId;
    }

    /**
     * Returns the recruit list page, which needs no parameter.
     */
    public static String getWorkListShareUrl() {
        return WORK_LIST_URL_RELEASE;
    }

    private static final String WORK_LIST_URL_DEBUG = host("http://preview.sample.example/static/recruit.html");
    private static final String WORK_LIST_URL_RELEASE = host("https://api.sample.example/static/recruit.html");
}
