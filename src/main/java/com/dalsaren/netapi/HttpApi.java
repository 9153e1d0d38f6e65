/*
 * Declares the client's REST endpoints as Retrofit service interfaces, grouped by feature area.
 * Each method describes one HTTP request through its verb, relative path, path segments, query
 * parameters and request body. Nothing here runs on its own: a Retrofit instance, such as the one
 * NetTask builds, creates an implementation of an interface, resolves each relative path against
 * its base URL and applies its client's headers and converters. Every response is converted into
 * TaskBean, except cityList, which yields the body as a String. Callers must execute or enqueue a
 * returned Call themselves, while an Observable sends its request only once it is subscribed.
 */
package com.dalsaren.netapi;

import com.dalsaren.module.brand.bean.manager.BrandMgrForm;
import com.dalsaren.module.brand.bean.update.BrandUpdateForm;
import com.dalsaren.module.common.circles.bean.CirclesCommentForm;
import com.dalsaren.module.common.circles.bean.CirclesPostForm;
import com.dalsaren.module.common.circles.bean.CirclesReportForm;
import com.dalsaren.module.home.my.activity.addr.ShipAddressEntity;
import com.dalsaren.module.home.my.bean.SuggestAnalysis;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.dalsaren.module.home.my.bean.UserScaleCmtAnalysis;
import com.dalsaren.module.order.bean.ConfirmOrderForm;
import com.dalsaren.module.order.bean.EvaluateForm;
import com.dalsaren.module.order.bean.RequestCommitEntiy;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.bean.sample.OrderSampleUpdateAnalysis;
import com.dalsaren.module.work.bean.CompanyWorkAnalysis;
import com.dalsaren.module.work.bean.ResumePostAnalysis;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络api接口
 */
public class HttpApi {

    //登录
    public interface Account {
        /**
         * Fetches a verification code tied to the username; login later takes the same username
         * together with a code.
         */
        @GET("account/vcode?")
        Call<TaskBean> getVCode(@Query("username") String username);

        /**
         * Sends username and code as query parameters of a POST with no body. As an Observable, it
         * issues the request only when something subscribes.
         */
        @POST("account/login?")
        Observable<TaskBean> login(@Query("username") String username, @Query("code") String code);

        /**
         * Takes no arguments, so the session it acts on is identified only by the x-auth-token
         * header that NetTask.initBuilder adds to the client.
         */
        @PUT("account/logout?")
        Call<TaskBean> logout();

        /**
         * getInfo, getInfo2 and getHint all issue the same GET on the account path. They differ
         * only in returning a Call or an Observable, so callers pick the one that fits how they
         * consume results.
         */
        @GET("account")
        Call<TaskBean> getInfo();

        @GET("account")
        Observable<TaskBean> getInfo2();

        /**
         * Sends the whole UserInfoEntity, serialized by the registered converter, as the body of a
         * PUT to the same account path the getters read.
         */
        @PUT("account")
        Call<TaskBean> updateInfo(@Body UserInfoEntity userInfoEntity);

        @GET("account/tags")
        Observable<TaskBean> getLabel();

        /**
         * Posts the code as a query parameter. loginWXBindTel posts openId, tel and vcode to a
         * sub-path under the same wxAccount/login prefix.
         */
        @POST("wxAccount/login")
        Observable<TaskBean> loginWX(@Query("code") String code);

        @POST("wxAccount/login/vcode")
        Observable<TaskBean> loginWXBindTel(@Query("openId") String openId, @Query("tel") String tel, @Query("vcode") String code);

        @GET("account")
        Observable<TaskBean> getHint();

    }

    //其他的接口
    public interface Other {
        /**
         * Returns Call<String>, so the body comes back as raw text instead of being parsed into
         * TaskBean. This only works if the Retrofit instance has a converter that can produce
         * String.
         */
        @GET("regionregion_new.json")
        Call<String> cityList();


        //上传图片
        @GET("qiniu/uptoken")
        Call<TaskBean> qiniuToken();


        //提交意见反馈
        @POST("feedback")
        Call<TaskBean> suggest(@Body SuggestAnalysis suggestAnalysis);
    }

    /**
     * Both calls use the same init path: GET reads it, and PUT sends the chosen cityName as a
     * query parameter with no body.
     */
    public interface Init {
        //获取城市列表
        @GET("init")
        Call<TaskBean> getString();

        //保存城市
        @PUT("init")
        Call<TaskBean> putMapInfo(@Query("cityName") String cityName);
    }

    //search_______________________________________________

    public interface Search {

        //搜索的默认文字
        @GET("hot?")
        Call<TaskBean> hot();

        //获取结果数
        @GET("search/resultCnt")
        Observable<TaskBean> rltCnt(@Query("name") String name);

    }


    //稀有品种
    public interface NewBreed {
        //查询某一分类下面的列表 page从1 开始, type穿 0 为人气王
        @GET("newBreedTech")
        Observable<TaskBean> list(@Query("page") Integer page,
                                  @Query("pageSize") Integer pageSize,
                                  @Query("type") Integer type);

        //帖子分类
        @GET("newBreedTech/types")
        Observable<TaskBean> tab();

        //获取H5
        @GET("newBreedTech/{id}")
        Call<TaskBean> getH5Dtl(@Path("id") String id);
    }

    //圈子
    public interface Circles {
        //评论列表
        @GET("farmerTopic/comment/list/{farmerTopicId}")
        Observable<TaskBean> commentList(@Path("farmerTopicId") int farmerTopicId,
                                         @Query("pageNum") int pageNum,
                                         @Query("pageSize") int pageSize);

        //删除评论
        @PUT("farmerTopic/delete/comment/{id}")
        Observable<TaskBean> delComment(@Path("id") Integer id);

        //删除帖子
        @PUT("farmerTopic/delete/topic/{id}")
        Observable<TaskBean> delTopic(@Path("id") Integer id);

        //帖子详情
        @GET("farmerTopic/{id}")
        Observable<TaskBean> detail(@Path("id") Integer id);

        @GET("farmerTopic")
        Observable<TaskBean> list(@Query("pageNum") int pageNum,
                                  @Query("pageSize") int pageSize,
                                  @Query("topicId") Integer topicId);

        //我的帖子
        @GET("farmerTopic/my/list")
        Observable<TaskBean> myCirclesList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //我的评论
        @GET("farmerTopic/my/comment/list")
        Observable<TaskBean> myCommmentList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        //发帖
        @POST("farmerTopic")
        Observable<TaskBean> post(@Body CirclesPostForm circlesPostForm);

        //点赞
        @PUT("farmerTopic/{id}/praise")
        Observable<TaskBean> praise(@Path("id") Integer id);

        //回复
        @POST("farmerTopic/comment/save/{farmerTopicId}")
        Observable<TaskBean> reply(@Path("farmerTopicId") int farmerTopicId,
                                   @Body CirclesCommentForm circlesCommentForm);

        //举报
        @POST("report")
        Observable<TaskBean> report(@Body CirclesReportForm circlesReportForm);

        //话题分类
        @GET("farmerTopic/topic")
        Observable<TaskBean> typeList();

        //取消点赞
        @PUT("farmerTopic/{id}/unPraise")
        Observable<TaskBean> unpraise(@Path("id") Integer id);

        //编辑帖子
        @PUT("farmerTopic/{id}")
        Observable<TaskBean> update(@Path("id") Integer id, @Body CirclesPostForm circlesPostForm);
    }

    //品牌
    public interface Brand {
        @PUT("brand/cancel/{id}")
        Observable<TaskBean> cancel(@Path("id") int id);

        /**
         * commit POSTs a new BrandUpdateForm to brand, while update PUTs the same form type to
         * brand/{id} for an existing entry.
         */
        @POST("brand")
        Observable<TaskBean> commit(@Body BrandUpdateForm brandUpdateForm);

        @GET("brand/company")
        Observable<TaskBean> getCompany();

        @GET("brand/detail/{id}")
        Observable<TaskBean> info(@Path("id") Integer id);

        /**
         * page and pageSize are primitive ints, so both are always in the query string. For
         * example, list(1, 10) requests brand/list?page=1&pageSize=10.
         */
        @GET("brand/list")
        Observable<TaskBean> list(@Query("page") int page, @Query("pageSize") int pageSize);

        //上市管理
        @POST("listedManagement")
        Observable<TaskBean> mgrAdd(@Query("id") Integer id, @Body BrandMgrForm brandMgrForm);

        /**
         * The listing-management calls share the listedManagement path. mgrList reads entries
         * filtered by the id query value, mgrAdd posts a form with id as a query parameter, and
         * mgrUpdate and mgrSellout address a single entry by path id.
         */
        @GET("listedManagement/list")
        Observable<TaskBean> mgrList(@Query("page") int page,
                                     @Query("pageSize") int pageSize,
                                     @Query("id") int id);

        /**
         * Sends a PUT with no body to the status sub-path; no status value is passed from this
         * side.
         */
        @PUT("listedManagement/status/{id}")
        Observable<TaskBean> mgrSellout(@Path("id") Integer id);

        @PUT("listedManagement/{id}")
        Observable<TaskBean> mgrUpdate(@Path("id") Integer id, @Body BrandMgrForm brandMgrForm);

        /**
         * status may be null, which leaves the filter out. cancelApply is a primitive boolean, so
         * it is always sent as true or false; for example, own(1, 20, null, false) yields
         * page=1&pageSize=20&cancelApply=false.
         */
        @GET("brand/own/list")
        Observable<TaskBean> own(@Query("page") int page,
                                 @Query("pageSize") int pageSize,
                                 @Query("status") Integer status,
                                 @Query("cancelApply") boolean cancelApply);

        @GET("brand/total")
        Observable<TaskBean> total();

        /**
         * typeList and typeListV2 are two separate GET routes; neither falls back to the other, so
         * the caller decides which type list it reads.
         */
        @GET("brand/type")
        Observable<TaskBean> typeList();

        @GET("brand/type/v2")
        Observable<TaskBean> typeListV2();

        @GET("brand/unit")
        Observable<TaskBean> unitList();

        @PUT("brand/{id}")
        Observable<TaskBean> update(@Path("id") int id, @Body BrandUpdateForm brandUpdateForm);

        /**
         * Requests a verification code keyed by phone number under the brand path, separate from
         * Account.getVCode, which keys on username.
         */
        @GET("brand/vcode")
        Observable<TaskBean> vcode(@Query("tel") String tel);
    }

    //标准
    public interface Standard {
        /**
         * typeId and search are nullable, and each one left null is left out of the query. So
         * list(1, 20, null, null) asks for the unfiltered first page.
         */
        @GET("standard")
        Observable<TaskBean> list(@Query("page") int page,
                                  @Query("pageSize") int pageSize,
                                  @Query("typeId") Long typeId,
                                  @Query("search") String search);

        @GET("standard/type")
        Observable<TaskBean> type();
    }

    //大家说详情页
    public interface Article {
        /**
         * Unlike most list calls here, page and pageSize are boxed Integers, so they are dropped
         * from the query when null, along with type.
         */
        @GET("article/app")
        Observable<TaskBean> list(@Query("page") Integer page,
                                  @Query("pageSize") Integer pageSize,
                                  @Query("type") Integer type);

        //获取H5
        @GET("article/{id}")
        Call<TaskBean> getH5Dtl(@Path("id") String id);

        //获取TAB列表
        @GET("article/type")
        Observable<TaskBean> tab();

    }

    public interface Home {
        //获取首页项目列表
        @GET("index/v2")
        Observable<TaskBean> index();

        //最新成交分页
        @GET("trade")
        Observable<TaskBean> dealList(@Query("pageNum") int page,
                                      @Query("pageSize") int pageSize);

        /**
         * 范例列表
         *
         * @param storeId  商送
         */
        @GET("example")
        Observable<TaskBean> exampleList(@Query("page") int page,
                                         @Query("pageSize") int pageSize,
                                         @Query("category") String category,
                                         @Query("storeId") Integer storeId
        );

        //商送范例分类
        @GET("example/categories")
        Observable<TaskBean> exampleTabList();
    }


    //咨询专家
    public interface Expert {
        /**
         * Sends page under the key pageNum, whereas courseList in this interface sends it under
         * the key page.
         */
        @GET("think")
        Observable<TaskBean> list(@Query("pageNum") int page,
                                  @Query("pageSize") int pageSize, @Query("category") String category);

        @GET("think/category")
        Observable<TaskBean> tag();

        /**
         * Ids here are Long path segments. course reads one entry, and courseAddTimes is a
         * separate PUT to the click sub-path, so viewing a course and counting the view are two
         * requests.
         */
        @GET("think/{id}")
        Observable<TaskBean> get(@Path("id") Long id);


        @GET("think/course/{id}")
        Observable<TaskBean> course(@Path("id") Long id);

        //浏览量加1
        @PUT("think/course/click/{id}")
        Observable<TaskBean> courseAddTimes(@Path("id") Long id);

        @GET("course")
        Observable<TaskBean> courseList(@Query("page") int page,
                                        @Query("pageSize") int pageSize, @Query("category") String category);

    }

    //积分
    public interface Exp {
        /**
         * getCnt and getRule take no arguments. getList and getServer page with boxed Integers,
         * which are omitted from the query when null.
         */
        @GET("integral")
        Observable<TaskBean> getCnt();

        @GET("integral/rule")
        Observable<TaskBean> getRule();

        @GET("integral/detail")
        Observable<TaskBean> getList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);

        @GET("integral/serving")
        Observable<TaskBean> getServer(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
    }

    //邀请
    public interface Invite {
        /**
         * The three invite calls are argument-free GETs, so their requests differ only by the
         * headers the client adds.
         */
        @GET("invite/info")
        Observable<TaskBean> info();

        @GET("invite/share/draw")
        Observable<TaskBean> getIntegral();

        @GET("invite/share/userInfo")
        Observable<TaskBean> getUserInfo();
    }

    //系统消息
    public interface Info {
        //消息列表，page从1开始
        @GET("information")
        Observable<TaskBean> list(@Query("page") int page, @Query("pageSize") int pageSize);

        //单条已读
        @PUT("information/read")
        Observable<TaskBean> readState(@Query("id") Integer id);

        //全部已读：不带id
        @PUT("information/read")
        Observable<TaskBean> readAll();
    }

    /**
     * 基地
     */
    public interface Farm {
        //前置地址在Home 的index 中地里 ， map里面需要
        @GET("base/location")
        Observable<TaskBean> mapList();

        // 查询基地 - 跟地图列表参数一样
        @GET("base")
        Observable<TaskBean> list(
                @Query("pageNum") int page,
                @Query("pageSize") int pageSize,
                @Query("cityId") Integer cityId,
                @Query("category") String category,
                @Query("lng") String lng,
                @Query("lat") String lat);


        //基地详情
        @GET("base/{id}")
        Observable<TaskBean> get(@Path("id") Long id);

        //收藏或取消收藏
        @PUT("base/{id}")
        Observable<TaskBean> collect(@Path("id") Long id);

        //取消收藏
        @DELETE("base")
        Observable<TaskBean> cancel(@Query("id") Long id);

        //TAB
        @GET("base/category")
        Observable<TaskBean> tab();
    }


    //收藏
    public interface Collect {
        /**
         * Adding and removing a store favourite use the same store/ path with PUT and DELETE
         * respectively. The id travels as a query parameter, not as a path segment.
         */
        @PUT("store/")
        Call<TaskBean> collect(@Query("id") int id);

        @DELETE("store/")
        Call<TaskBean> cancel(@Query("id") int id);

        /**
         * storeList, farmList and serverList read pages under collect, while put and delete change
         * serving favourites.
         */
        @GET("collect/store")
        Call<TaskBean> storeList(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("collect/base")
        Call<TaskBean> farmList(@Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * id is a primitive long, so it is always sent; a value of 0 goes out as id=0 instead of
         * being omitted.
         */
        @PUT("serving")
        Call<TaskBean> put(@Query("id") long id);

        @DELETE("serving")
        Call<TaskBean> delete(@Query("id") long id);

        @GET("collect/serving")
        Call<TaskBean> serverList(@Query("page") int page, @Query("pageSize") int pageSize);
    }

    //评价
    public interface Evaluation {
        /**
         * Sends orderId, starNumber and content as query parameters of a POST, so Retrofit
         * URL-encodes the text into the URL. orderEvaluateCommit instead carries an EvaluateForm
         * body to a path keyed by order id.
         */
        @POST("evaluate")
        Call<TaskBean> post(@Query("orderId") Long orderId,
                            @Query("starNumber") Integer starNumber,
                            @Query("content") String content);

        /**
         * getList and getList2 build the identical request. The store goes under the query name
         * id, and type, an int, is always sent.
         */
        @GET("evaluate")
        Call<TaskBean> getList(@Query("page") int page,
                               @Query("pageSize") int pageSize,
                               @Query("id") long storeId,
                               @Query("type") int type);

        @GET("evaluate/count")
        Observable<TaskBean> getHead(@Query("id") long storeId);

        @GET("evaluate")
        Observable<TaskBean> getList2(@Query("page") int page,
                                      @Query("pageSize") int pageSize,
                                      @Query("id") long storeId,
                                      @Query("type") int type);

        /**
         * 获取评价信息
         */
        @GET("evaluate/{orderId}")
        Call<TaskBean> getCmtInfo(@Path("orderId") Long orderId);

        //对订单提交评价
        @POST("evaluate/{id}")
        Call<TaskBean> orderEvaluateCommit(@Path("id") Long orderId,
                                           @Body EvaluateForm evaluateForm);

    }

    //商送
    public interface Store {
        /**
         * list and searchList share the store/ path, but only list can filter by categoryId. A
         * null name or categoryId is omitted, so list(1, 20, null, null) requests an unfiltered
         * page.
         */
        @GET("store/")
        Observable<TaskBean> list(@Query("page") int page,
                                  @Query("pageSize") int pageSize,
                                  @Query("name") String name,
                                  @Query("categoryId") Integer categoryId
        );

        @GET("store/")
        Call<TaskBean> searchList(@Query("page") int page,
                                  @Query("pageSize") int pageSize,
                                  @Query("name") String name);

        //获取商铺信息
        @GET("store/{storeId}")
        Observable<TaskBean> info(@Path("storeId") Integer storeId);
    }

    //服务
    public interface Server {
        /**
         * getCate and getCate2, like getList and getList2, are pairs that issue identical
         * requests: one returns a Call and the other an Observable.
         */
        @GET("category")
        Call<TaskBean> getCate();

        /**
         * The category id goes in the path here, whereas getList passes categoryId as a query
         * filter on serving.
         */
        @GET("category/{id}")
        Call<TaskBean> getListById(@Path("id") int id);

        /**
         * storeId, categoryId, name and sort are all nullable, and each null one is omitted. That
         * lets one method request a store's list, a category's list or a name search.
         */
        @GET("serving")
        Call<TaskBean> getList(@Query("page") int page,
                               @Query("pageSize") int pageSize,
                               @Query("storeId") Integer storeId,
                               @Query("categoryId") Integer categoryId,
                               @Query("name") String name,
                               @Query("sort") Integer sort);

        @GET("category")
        Observable<TaskBean> getCate2();

        @GET("serving")
        Observable<TaskBean> getList2(@Query("page") int page,
                                      @Query("pageSize") int pageSize,
                                      @Query("storeId") Integer storeId,
                                      @Query("categoryId") Integer categoryId,
                                      @Query("name") String name,
                                      @Query("sort") Integer sort);


        @GET("serving/{servingId}")
        Observable<TaskBean> getObject(@Path("servingId") int servingId);
    }

    /**
     * 订单
     */
    public interface Order {
        /**
         * create posts a RequestCommitEntiy to order, and commit posts a ConfirmOrderForm to
         * order/confirm; they are separate requests with different body types.
         */
        @POST("order")
        Call<TaskBean> create(@Body RequestCommitEntiy requestCommitEntiy);

        @POST("order/confirm")
        Observable<TaskBean> commit(@Body ConfirmOrderForm confirmForm);

        //订单列表 0待付款，1待接单，2已接单，6已完成  ，waiPaidOrder 是否只获取待支付订单 ,eveluated 是否已点评,
        @GET("order")
        Observable<TaskBean> getOrderList(@Query("pageNum") int pageNum,
                                          @Query("pageSize") int pageSize,
                                          @Query("status") Integer status,
                                          @Query("commented") Boolean evaluated, //是否评价
                                          @Query("waiPaidOrder") Boolean waitPaidOrder
        );

        /**
         * Order ids are Long path values, so a null id makes Retrofit throw before any request is
         * sent.
         */
        @GET("order/{id}")
        Observable<TaskBean> detail(@Path("id") Long id);

        //finished
        @PUT("order/receive/{id}")
        Observable<TaskBean> finish(@Path("id") Long id);

        /**
         * closeReason goes in the query string. Passing null leaves it out, so a cancel without a
         * reason is a bare PUT on the path.
         */
        @PUT("order/cancel/{id}")
        Observable<TaskBean> cancel(@Path("id") Long id, @Query("closeReason") String reason);

        //订单联系样稿对接人
        @POST("order/manuscript/{id}")
        Call<TaskBean> sampleUpate(@Path("id") Long orderId,
                                   @Body OrderSampleUpdateAnalysis orderSampleUpdateAnalysis
        );
    }

    /**
     * 付款
     */
    public interface Pay {
        /**
         * Both payment calls are GETs that pass the order id as a query parameter, not in the path
         * as Order.detail does.
         */
        @GET("pay/alipay")
        Observable<TaskBean> alipay(@Query("orderId") Long orderId);

        @GET("pay/weixin")
        Observable<TaskBean> wechatpay(@Query("orderId") Long orderId);

    }

    //地址
    public interface Address {

        /**
         * getList returns a Call, while create, update and delete return Observables, so reads and
         * writes of addresses are consumed through different mechanisms.
         */
        @GET("address")
        Call<TaskBean> getList();

        @POST("address")
        Observable<TaskBean> create(@Body ShipAddressEntity shipAddressEntity);

        /**
         * update and delete address one entry by its int path id; create posts without an id.
         */
        @PUT("address/{id}")
        Observable<TaskBean> update(@Path("id") int id, @Body ShipAddressEntity shipAddressEntity);

        @DELETE("address/{id}")
        Observable<TaskBean> delete(@Path("id") int id);
    }

    //退款
    public interface Refund {
        //申请退款【平台入驻】
        @POST("refund/platformJoin/{id}")
        Call<TaskBean> applyPlatform(@Path("id") int id,
                                     @Body RefundApplyOptAnalysis refundApplyOptAnalysis);

        //申请退款
        @POST("refund")
        Call<TaskBean> apply(@Body RefundApplyOptAnalysis refundApplyOptAnalysis);

        //修改退款
        @PUT("refund/{id}")
        Call<TaskBean> update(@Path("id") int id, @Body RefundApplyOptAnalysis refundApplyOptAnalysis);

        //退款详情
        @GET("refund/{id}")
        Observable<TaskBean> detail(@Path("id") int id);

        //撤销退款
        @DELETE("refund/{id}")
        Observable<TaskBean> delete(@Path("id") int id);

        //0退款中，1已退款，3已撤销
        @GET("refund")
        Observable<TaskBean> list(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int status);
    }

    //用户规模
    public interface Scope {
        /**
         * get reads its own sub-path under scale, while delete and commit act on scale itself.
         * delete takes the id as a query parameter, and commit PUTs a whole UserScaleCmtAnalysis
         * body.
         */
        @GET("scale/v2.1.5")
        Call<TaskBean> get();

        @DELETE("scale")
        Call<TaskBean> delete(@Query("id") Long id);

        @GET("scale/select")
        Call<TaskBean> getSelect();

        @PUT("scale")
        Call<TaskBean> commit(@Body UserScaleCmtAnalysis userScaleCmtAnalysis);

    }

    //找工作
    public interface Work {

        //提交简历
        @POST("resume")
        Observable<TaskBean> resumePost(@Body ResumePostAnalysis resumePostAnalysis);

        //编辑简历
        @PUT("resume/{id}")
        Observable<TaskBean> resumeUpdate(@Path("id") Long id, @Body ResumePostAnalysis resumePostAnalysis);

        //标签
        @GET("resume/tag")
        Observable<TaskBean> resumeTag();

        //发布岗位
        @POST("recruit")
        Observable<TaskBean> post(@Body CompanyWorkAnalysis companyWorkAnalysis);

        //编辑岗位
        @PUT("recruit/{id}")
        Observable<TaskBean> edit(@Path("id") int id, @Body CompanyWorkAnalysis companyWorkAnalysis);

        //岗位数
        @GET("recruit/numbers")
        Observable<TaskBean> getWorkCntList();

        //担任许可证明数据
        @GET("recruit/issue")
        Call<TaskBean> getLicense();

        //搜索简历
        @GET("resume")
        Observable<TaskBean> resumeList(@Query("pageNum") int pageNum,
                                        @Query("pageSize") int pageSize,
                                        @Query("skillType") String skillType,
                                        @Query("lng") String lng,
                                        @Query("lat") String lat);


        //下架
        @PUT("recruit/shelf/{id}")
        Call<TaskBean> takedown(@Path("id") int id);

        //查看的是同区
        @GET("recruit")
        Call<TaskBean> getList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                               @Query("lng") String lng, @Query("lat") String lat);


        //acccount 的 recruit
        @GET("recruit/own")
        Call<TaskBean> getMyList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


        //详情
        @GET("recruit/{id}")
        Call<TaskBean> detail(@Path("id") int id, @Query("lng") String lng, @Query("lat") String lat);

        @GET("resume/location")
        Observable<TaskBean> resumeMapList();

        @GET("resume/own")
        Observable<TaskBean> resumeOwn();

        /**
         * Resume ids are Long path values, while recruit ids are int, except in workTelPost, which
         * takes a Long.
         */
        @GET("resume/{id}")
        Observable<TaskBean> resumeDtl(@Path("id") Long id);


        /**
         * resumeTelPost and workTelPost POST with no body to a tel sub-path of a resume or recruit
         * entry, so the path id is their only input.
         */
        @POST("resume/{id}/tel")
        Observable<TaskBean> resumeTelPost(@Path("id") Long id);

        //工作详情当日授权
        @POST("recruit/{id}/tel")
        Observable<TaskBean> workTelPost(@Path("id") Long id);
    }
}
