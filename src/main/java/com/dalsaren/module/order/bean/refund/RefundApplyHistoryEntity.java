/*
 * A serializable data holder for one history step, with plain getters and setters and no logic of
 * its own, so every value is stored exactly as it was set.
 */
package com.dalsaren.module.order.bean.refund;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One step in the history (历史流水) of a refund application. The type tells which lines the
 * history list shows.
 */
public class RefundApplyHistoryEntity implements Serializable {

    /**
     * Read by the history list to choose which lines to show; nothing here limits its range, and
     * it is 0 when never set.
     */
    private int type;
    private String nickname;
    private String avatar;
    private String createTime;
    private String desc;
    /**
     * Both amounts are plain doubles with no rounding here, and both are 0 when never set.
     */
    private double payAmount;
    private double refundAmount;
    private String reason;
    private String remark;
    /**
     * Starts as an empty list, so getImages gives an empty list rather than null for a step with
     * no proof images, unless setImages is passed null.
     */
    private ArrayList<String> images = new ArrayList<>();//凭证图片

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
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

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
