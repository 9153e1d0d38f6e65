/*
 * Carries six order counts, one int per order status, and each stays zero until it is set. It has
 * no logic beyond getters and setters and serves as the orderStatusCount part of MyHintEntity.
 */
package com.dalsaren.module.home.my.bean;

import java.io.Serializable;

public class OrderStatCntEntity implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized before the
     * change fail to deserialize with an InvalidClassException.
     */
    public static final long serialVersionUID = 2L;

    // 进行中订单数
    private int doingOrderCnt;

    // 待支付订单数
    private int unPaidOrderCnt;

    // 待接单订单数
    private int waitAcceptOrderCnt;

    // 待评论订单数
    private int waitCommentOrderCnt;

    // 待确认订单数
    private int waitConfirmOrderCnt;

    // 待处理退款订单数
    private int waitHandleRefundCnt;

    public int getDoingOrderCnt() {
        return doingOrderCnt;
    }

    /**
     * There is no range check, so negative values are stored as given; the same holds for every
     * setter here.
     */
    public void setDoingOrderCnt(int doingOrderCnt) {
        this.doingOrderCnt = doingOrderCnt;
    }

    public int getUnPaidOrderCnt() {
        return unPaidOrderCnt;
    }

    public void setUnPaidOrderCnt(int unPaidOrderCnt) {
        this.unPaidOrderCnt = unPaidOrderCnt;
    }

    public int getWaitAcceptOrderCnt() {
        return waitAcceptOrderCnt;
    }

    public void setWaitAcceptOrderCnt(int waitAcceptOrderCnt) {
        this.waitAcceptOrderCnt = waitAcceptOrderCnt;
    }

    public int getWaitCommentOrderCnt() {
        return waitCommentOrderCnt;
    }

    public void setWaitCommentOrderCnt(int waitCommentOrderCnt) {
        this.waitCommentOrderCnt = waitCommentOrderCnt;
    }

    public int getWaitConfirmOrderCnt() {
        return waitConfirmOrderCnt;
    }

    public void setWaitConfirmOrderCnt(int waitConfirmOrderCnt) {
        this.waitConfirmOrderCnt = waitConfirmOrderCnt;
    }

    public int getWaitHandleRefundCnt() {
        return waitHandleRefundCnt;
    }

    public void setWaitHandleRefundCnt(int waitHandleRefundCnt) {
        this.waitHandleRefundCnt = waitHandleRefundCnt;
    }
}
