/*
 * Describes one order in detail: its money figures, first and tail payment records, refund state,
 * remaining-time values, times held as strings, and nested objects for delivery, address, service,
 * invoice, manuscripts and evaluation. Each member is a field whose getter and setter only read or
 * write it, with no validation, no derivation and no link between fields, so any agreement between
 * amounts depends on whoever fills the object. Nested objects and lists start out non-null so a
 * new instance can be read without null checks, but every setter accepts null and stores the
 * reference it is given.
 */
package com.dalsaren.module.order.bean;

import com.dalsaren.module.home.goods.bean.EvaluateEntity;
import com.dalsaren.module.home.my.activity.addr.ShipAddressEntity;
import com.dalsaren.module.order.bean.pay.PayInfoEntity;
import com.dalsaren.module.order.bean.sample.OrderSampleEntity;
import com.dalsaren.module.order.bean.sample.OrderSampleInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderEntity implements Serializable {


    /**
     * This is a primitive double, so it is 0.0 when never set; the refund fields are only stored
     * and do not feed into any other amount here.
     */
    private double availableRefundAmount;
    private boolean refundCancelTip;
    /**
     * A plain int that is 0 when unset, so nothing here tells an unset value apart from a real id
     * of 0.
     */
    private int refundRefundId;
    private String refundButtonDesc;
    /**
     * Nothing in the class decrements this value; it stays at whatever was last set until
     * setOrderDoingTime is called again.
     */
    private int orderDoingTime;//距订单自动完成的剩余时间
    /**
     * Like orderDoingTime, this is a stored snapshot, and reaching zero triggers nothing inside
     * this class.
     */
    private int cancelRemainTime;//取消订单剩余时间 到时候订单自动取消
    private String orderCancelName;//订单取消时间关键字
    /**
     * Starts as an empty LogisticsEntity so getDelivery is non-null on a new instance;
     * setDelivery(null) removes that guarantee.
     */
    private LogisticsEntity delivery=new LogisticsEntity();//物流信息
    /**
     * Unlike the other amounts this is a boxed Double, so a new instance returns null from
     * getTotalAmount while getOrderAmount returns 0.0; unboxing that null throws
     * NullPointerException.
     */
    private Double totalAmount;//当前实付金额
    /**
     * All times in this class are kept as raw strings, and nothing here parses or checks their
     * format.
     */
    private String acceptTime;//确认服务时间
    private boolean commented;
    /**
     * Another remaining-time value that is only stored; it is 0 when unset.
     */
    private int confirmRemainTime;
    private ShipAddressEntity address = new ShipAddressEntity();//收获地址
    private List<BaseOrderInfoEntity> baseOrderInfo = new ArrayList<>();//订单信息
    private String buyerTel;//客户手机号
    private String cancelTime;//取消时间
    private String createTime;//创建时间
    private String deliveryTime;//确认收货时间
    private String finishTime;//完成时间
    /**
     * Held as a long, unlike the int refundRefundId, so it can hold ids beyond the int range; it
     * defaults to 0.
     */
    private long id;//订单ID
    private String nickname;//购买者昵称
    private double orderAmount;//订单总额
    private String orderNo;// 订单编号
    /**
     * Starts as an empty list, and getPayInfo returns this same list, so adding through the getter
     * changes the order itself.
     */
    private List<PayInfoEntity> payInfo=new ArrayList<>();//支付信息
    private String payNo;//支付单号
    /**
     * Status values are raw ints; this class defines no constants for them, so their meanings are
     * not fixed here.
     */
    private int payStatus;//支付单状态
    private String payTime;//支付时间
    /**
     * No code here links priceType to tailAmount, so a non-zero tail amount can sit beside any
     * price type.
     */
    private int priceType;//付费类型 阶梯价格类型
    private double productAmount;//商品总金额
    /**
     * Kept apart from availableRefundAmount; nothing here subtracts one from the other.
     */
    private double refundedAmount;//已退金额
    private List<RequirementOrderEntity> requirementOrders=new ArrayList<>();//需求订单信息
    private SimpleSvrEntity serving=new SimpleSvrEntity();// 对应服务信息
    private double shipAmount;//运费
    /**
     * A raw int with no named values in this class; it defaults to 0, which cannot be told apart
     * from a 0 that was explicitly set.
     */
    private int status;
    /**
     * The tail fields mirror payNo, payStatus, payTime and payType for a second payment; the two
     * sets are independent and nothing keeps them in step.
     */
    private double tailAmount;//阶梯尾款
    private String tailPayNo;//尾款支付单号
    private int tailPayStatus;//尾款付款状态
    private String tailPayTime;//尾款支付时间
    /**
     * The payment method for the first payment, counterpart of tailPayType; a raw int that is 0
     * when unset.
     */
    private int payType;
    private int tailPayType;//尾款付款方式
    /**
     * Starts as an empty InvoiceForm, following the same non-null default as the other nested
     * objects.
     */
    private InvoiceForm invoice=new InvoiceForm();//发票信息
    /**
     * Stored as given; it is not summed from payInfo or from the tail payment.
     */
    private double totalPayAmount;//已付金额
    /**
     * orderManuscripts is a list while orderManuscriptUpdate is a single object; they are separate
     * fields, and setting one does not touch the other.
     */
    private List<OrderSampleEntity> orderManuscripts=new ArrayList<>();//稿件信息
    /**
     * Exposed through isEditManuscript, but nothing here enforces it, so setOrderManuscripts still
     * works when it is false.
     */
    private boolean editManuscript;//订单稿件是否能进行修改
    private OrderSampleInfoEntity orderManuscriptUpdate= new OrderSampleInfoEntity();//稿件信息
    /**
     * Starts as an empty EvaluateEntity, so a non-null evaluateVO alone does not show that an
     * evaluation exists; commented is a separate flag that this class does not tie to it.
     */
    private EvaluateEntity evaluateVO=new EvaluateEntity();//评价信息
    private int integral;//奖励积分量
    /**
     * A flag separate from integral; setting one never changes the other.
     */
    private boolean integralServing;

    public double getAvailableRefundAmount() {
        return availableRefundAmount;
    }

    public void setAvailableRefundAmount(double availableRefundAmount) {
        this.availableRefundAmount = availableRefundAmount;
    }

    public boolean isRefundCancelTip() {
        return refundCancelTip;
    }

    public void setRefundCancelTip(boolean refundCancelTip) {
        this.refundCancelTip = refundCancelTip;
    }

    public int getRefundRefundId() {
        return refundRefundId;
    }

    public void setRefundRefundId(int refundRefundId) {
        this.refundRefundId = refundRefundId;
    }

    public String getRefundButtonDesc() {
        return refundButtonDesc;
    }

    public void setRefundButtonDesc(String refundButtonDesc) {
        this.refundButtonDesc = refundButtonDesc;
    }

    public int getOrderDoingTime() {
        return orderDoingTime;
    }

    public void setOrderDoingTime(int orderDoingTime) {
        this.orderDoingTime = orderDoingTime;
    }

    public int getCancelRemainTime() {
        return cancelRemainTime;
    }

    public void setCancelRemainTime(int cancelRemainTime) {
        this.cancelRemainTime = cancelRemainTime;
    }

    public String getOrderCancelName() {
        return orderCancelName;
    }

    public void setOrderCancelName(String orderCancelName) {
        this.orderCancelName = orderCancelName;
    }


    public LogisticsEntity getDelivery() {
        return delivery;
    }

    public void setDelivery(LogisticsEntity delivery) {
        this.delivery = delivery;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public ShipAddressEntity getAddress() {
        return address;
    }

    public void setAddress(ShipAddressEntity address) {
        this.address = address;
    }

    public List<BaseOrderInfoEntity> getBaseOrderInfo() {
        return baseOrderInfo;
    }

    public void setBaseOrderInfo(List<BaseOrderInfoEntity> baseOrderInfo) {
        this.baseOrderInfo = baseOrderInfo;
    }

    public int getConfirmRemainTime() {
        return confirmRemainTime;
    }

    public void setConfirmRemainTime(int confirmRemainTime) {
        this.confirmRemainTime = confirmRemainTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getBuyerTel() {
        return buyerTel;
    }

    public void setBuyerTel(String buyerTel) {
        this.buyerTel = buyerTel;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<PayInfoEntity> getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(List<PayInfoEntity> payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public double getRefundedAmount() {
        return refundedAmount;
    }

    public void setRefundedAmount(double refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    /**
     * Returns the live list like getPayInfo, and setRequirementOrders swaps in the new list
     * reference in place of the old one.
     */
    public List<RequirementOrderEntity> getRequirementOrders() {
        return requirementOrders;
    }

    public void setRequirementOrders(List<RequirementOrderEntity> requirementOrders) {
        this.requirementOrders = requirementOrders;
    }

    /**
     * Returns the shared SimpleSvrEntity, so edits made through it are seen by every holder of
     * this order.
     */
    public SimpleSvrEntity getServing() {
        return serving;
    }

    public void setServing(SimpleSvrEntity serving) {
        this.serving = serving;
    }

    public double getShipAmount() {
        return shipAmount;
    }

    public void setShipAmount(double shipAmount) {
        this.shipAmount = shipAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTailAmount() {
        return tailAmount;
    }

    public void setTailAmount(double tailAmount) {
        this.tailAmount = tailAmount;
    }

    public String getTailPayNo() {
        return tailPayNo;
    }

    public void setTailPayNo(String tailPayNo) {
        this.tailPayNo = tailPayNo;
    }

    public int getTailPayStatus() {
        return tailPayStatus;
    }

    public void setTailPayStatus(int tailPayStatus) {
        this.tailPayStatus = tailPayStatus;
    }

    public String getTailPayTime() {
        return tailPayTime;
    }

    public void setTailPayTime(String tailPayTime) {
        this.tailPayTime = tailPayTime;
    }

    public int getTailPayType() {
        return tailPayType;
    }

    public void setTailPayType(int tailPayType) {
        this.tailPayType = tailPayType;
    }

    public InvoiceForm getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceForm invoice) {
        this.invoice = invoice;
    }

    public double getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(double totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public List<OrderSampleEntity> getOrderManuscripts() {
        return orderManuscripts;
    }

    public void setOrderManuscripts(List<OrderSampleEntity> orderManuscripts) {
        this.orderManuscripts = orderManuscripts;
    }

    public boolean isEditManuscript() {
        return editManuscript;
    }

    public void setEditManuscript(boolean editManuscript) {
        this.editManuscript = editManuscript;
    }

    public OrderSampleInfoEntity getOrderManuscriptUpdate() {
        return orderManuscriptUpdate;
    }

    public void setOrderManuscriptUpdate(OrderSampleInfoEntity orderManuscriptUpdate) {
        this.orderManuscriptUpdate = orderManuscriptUpdate;
    }


    public EvaluateEntity getEvaluateVO() {
        return evaluateVO;
    }

    /**
     * Replaces the reference outright; passing null makes getEvaluateVO return null.
     */
    public void setEvaluateVO(EvaluateEntity evaluateVO) {
        this.evaluateVO = evaluateVO;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isIntegralServing() {
        return integralServing;
    }

    public void setIntegralServing(boolean integralServing) {
        this.integralServing = integralServing;
    }
}
