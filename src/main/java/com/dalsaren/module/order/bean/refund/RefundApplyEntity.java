/*
 * A plain serializable data holder for one refund application, carrying amounts, times, state
 * codes, UI flags, history entries, image URLs and amount line items, all exposed through getters
 * and setters. No method validates or derives anything: the values come from whatever code fills
 * the object, and the collection getters return the stored lists themselves.
 */
package com.dalsaren.module.order.bean.refund;

import com.dalsaren.module.order.bean.SimpleSvrEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor logic, so an instance starts with zeroed numbers, null strings and null
 * orderId and servingVO, while the three lists start empty. Implementing Serializable requires
 * every nested element type to be serializable as well, or writing the object fails at runtime.
 */
public class RefundApplyEntity implements Serializable {

    /**
     * Primary numeric identifier of the application; defaults to 0 until set.
     */
    private int id;
    //状态
    private int status;
    //退款金额
    private double refundAmount;
    //支付金额
    private double payAmount;
    //可退金额
    private double availableRefundAmount;
    //订单id
    private Long orderId;
    //用户id
    private int userId;
    //退款单号
    private String refundNo;
    //取消时间
    private String cancelTime;
    //创建时间
    private String createTime;
    //更新时间
    private String updateTime;
    //更新次数
    private int updateCnt;

    //用户申请原因
    private String reason;
    //备注
    private String remark;

    //平台审查加入时间
    private String platformJoinTime;
    //平台审查时间
    private String platformReviewTime;
    //供应商审查时间
    private String providerReviewTime;
    //退款申请描述
    private String refundApplyDesc;
    //退款成功方式
    private int refundSuccessType;
    //退款关闭类型
    private int refundCloseType;

    //用户处理剩余时间(退款申请剩余时间)
    private int userHandleRemainTime;
    //供应商处理剩余时间
    private int providerReviewRemainTime;
    //平台联系时间
    private int limitTime;

    //是否显示撤销按钮
    private boolean showCancelButton;
    //是否显示修改按钮
    private boolean showEditButton;
    //是否显示平台审查按钮
    private boolean showPlatformReview;

    //退款历史
    private List<RefundApplyHistoryEntity> histories = new ArrayList<>();

    //凭证图片
    private List<String> images = new ArrayList<>();

    /**
     * Attached service summary; it stays null unless setServingVO is called, so callers must
     * null-check it.
     */
    private SimpleSvrEntity servingVO;

    /**
     * Per-item refund amounts; starts as an empty list so callers can iterate without a null check
     * unless a setter later stores null.
     */
    private List<RefundAmountEntity> refundAmountItems = new ArrayList<>();

    /**
     * Returned exactly as stored; the class never computes it from payAmount or refundAmount, so
     * keeping the three amounts consistent is the caller's job.
     */
    public double getAvailableRefundAmount() {
        return availableRefundAmount;
    }

    public void setAvailableRefundAmount(double availableRefundAmount) {
        this.availableRefundAmount = availableRefundAmount;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this entity's images.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Replaces the list reference; passing null makes getImages return null and drops the
     * empty-list default.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    /**
     * Boxed Long, so it may be null; unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPlatformJoinTime() {
        return platformJoinTime;
    }

    public void setPlatformJoinTime(String platformJoinTime) {
        this.platformJoinTime = platformJoinTime;
    }

    public String getPlatformReviewTime() {
        return platformReviewTime;
    }

    public void setPlatformReviewTime(String platformReviewTime) {
        this.platformReviewTime = platformReviewTime;
    }

    public int getProviderReviewRemainTime() {
        return providerReviewRemainTime;
    }

    public void setProviderReviewRemainTime(int providerReviewRemainTime) {
        this.providerReviewRemainTime = providerReviewRemainTime;
    }

    public String getProviderReviewTime() {
        return providerReviewTime;
    }

    public void setProviderReviewTime(String providerReviewTime) {
        this.providerReviewTime = providerReviewTime;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Same live-list behavior as getImages: changes to the returned list show up in this entity.
     */
    public List<RefundAmountEntity> getRefundAmountItems() {
        return refundAmountItems;
    }

    public void setRefundAmountItems(List<RefundAmountEntity> refundAmountItems) {
        this.refundAmountItems = refundAmountItems;
    }

    public String getRefundApplyDesc() {
        return refundApplyDesc;
    }

    public void setRefundApplyDesc(String refundApplyDesc) {
        this.refundApplyDesc = refundApplyDesc;
    }

    public int getRefundCloseType() {
        return refundCloseType;
    }

    public void setRefundCloseType(int refundCloseType) {
        this.refundCloseType = refundCloseType;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public int getRefundSuccessType() {
        return refundSuccessType;
    }

    public void setRefundSuccessType(int refundSuccessType) {
        this.refundSuccessType = refundSuccessType;
    }

    public SimpleSvrEntity getServingVO() {
        return servingVO;
    }

    public void setServingVO(SimpleSvrEntity servingVO) {
        this.servingVO = servingVO;
    }

    /**
     * Only reports the stored flag; whether the cancel button is shown is decided by whoever sets
     * it.
     */
    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    public void setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public boolean isShowEditButton() {
        return showEditButton;
    }

    public void setShowEditButton(boolean showEditButton) {
        this.showEditButton = showEditButton;
    }

    public boolean isShowPlatformReview() {
        return showPlatformReview;
    }

    public void setShowPlatformReview(boolean showPlatformReview) {
        this.showPlatformReview = showPlatformReview;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpdateCnt() {
        return updateCnt;
    }

    public void setUpdateCnt(int updateCnt) {
        this.updateCnt = updateCnt;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserHandleRemainTime() {
        return userHandleRemainTime;
    }

    public void setUserHandleRemainTime(int userHandleRemainTime) {
        this.userHandleRemainTime = userHandleRemainTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the live history list; setHistories(null) would make this return null.
     */
    public List<RefundApplyHistoryEntity> getHistories() {
        return histories;
    }

    public void setHistories(List<RefundApplyHistoryEntity> histories) {
        this.histories = histories;
    }
}
