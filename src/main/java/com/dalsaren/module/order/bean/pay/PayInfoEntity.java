package com.dalsaren.module.order.bean.pay;

import java.io.Serializable;

/**
 * One payment record of an order (支付信息). The order only keeps the list; no screen reads a
 * record's fields.
 */
public class PayInfoEntity implements Serializable {
}
