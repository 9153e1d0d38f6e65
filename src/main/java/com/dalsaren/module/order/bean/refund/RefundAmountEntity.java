/*
 * A Serializable bean for one paid part of an order within a refund. It records what was paid and
 * how, how much of it goes back, and whether and when that refund went through. Amounts are
 * doubles stored as set, and nothing here checks that refundAmount stays at or below amount.
 */
package com.dalsaren.module.order.bean.refund;

import java.io.Serializable;

/**
 * One paid amount of a refund application (e.g. 定金 or 尾款) with what is refunded of it.
 */
public class RefundAmountEntity implements Serializable {

    private String amountName;
    private double amount;//支付金额
    private String payTypeName;//支付方式
    private double refundAmount;//退款金额
    /**
     * Defaults to false. refundSuccessTime is only a string, and nothing here ties it to this
     * flag, so it may be null while success is true.
     */
    private boolean success;//是否已退款成功
    private String refundSuccessTime;

    public String getAmountName() {
        return amountName;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRefundSuccessTime() {
        return refundSuccessTime;
    }

    public void setRefundSuccessTime(String refundSuccessTime) {
        this.refundSuccessTime = refundSuccessTime;
    }
}
