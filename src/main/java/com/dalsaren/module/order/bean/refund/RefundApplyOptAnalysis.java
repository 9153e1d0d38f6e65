/*
 * Two constructors fill the form, one from an order for a new refund and one from an existing
 * refund for editing or escalation. The screen then changes the amount, reason, remark and images
 * through the setters. payAmount and availableRefundAmount are copied in at construction and are
 * not recomputed when refundAmount changes, and nothing here checks refundAmount against that
 * limit.
 */
package com.dalsaren.module.order.bean.refund;

import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.bean.SimpleSvrEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Form of the refund screen: applying for a refund of an order, editing a refund or asking the
 * platform to step in. Sent as the body of the refund requests; serving only feeds the order card.
 */
public class RefundApplyOptAnalysis implements Serializable {

    private Long orderId;
    /**
     * Stays 0 for a form built from an order, since only the refund constructor sets it.
     */
    private int refundId;
    private double payAmount;//已付款
    private double availableRefundAmount;//最多可退
    private double refundAmount;
    private String refundReason;
    private String remark;
    private List<String> images = new ArrayList<>();//凭证图片
    private SimpleSvrEntity serving;

    /**
     * A new refund of the order.
     */
    public RefundApplyOptAnalysis(OrderEntity order) {
        // For a new refund, refundAmount stays 0, refundReason and remark stay null and images
        // stays the empty list until the screen fills them.
        orderId = order.getId();
        payAmount = order.getTotalPayAmount();
        availableRefundAmount = order.getAvailableRefundAmount();
        serving = order.getServing();
    }

    /**
     * An existing refund, to edit or to take to the platform.
     */
    public RefundApplyOptAnalysis(RefundApplyEntity refund) {
        orderId = refund.getOrderId();
        refundId = refund.getId();
        payAmount = refund.getPayAmount();
        availableRefundAmount = refund.getAvailableRefundAmount();
        refundAmount = refund.getRefundAmount();
        refundReason = refund.getReason();
        remark = refund.getRemark();
        // Copies the refund's list, so adding or removing images on the form leaves the refund's
        // own list unchanged; a null list from the refund would throw here.
        images = new ArrayList<>(refund.getImages());
        serving = refund.getServingVO();
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getAvailableRefundAmount() {
        return availableRefundAmount;
    }

    public void setAvailableRefundAmount(double availableRefundAmount) {
        this.availableRefundAmount = availableRefundAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        // Stores the given list itself, not a copy.
        this.images = images;
    }

    public SimpleSvrEntity getServing() {
        return serving;
    }

    public void setServing(SimpleSvrEntity serving) {
        this.serving = serving;
    }
}
