/*
 * Holds one order's id, payment result and optional product title as public mutable fields, all
 * filled by the constructor.
 */
package com.ld.pay.entity;

import androidx.annotation.Nullable;

public class OrderResult {
    /**
     * payStatus is a boxed Boolean, so it can be null as well as true or false.
     */
    public OrderResult(int orderId, Boolean payStatus, @Nullable String productTitle) {
        this.orderId = orderId;
        this.payStatus = payStatus;
        this.productTitle = productTitle;
    }

    /**
     * 订单Id
     */
    public int orderId;

    /**
     * 支付结果
     */
    public Boolean payStatus;

    /**
     * 订单标题
     */
    public @Nullable String productTitle;
}
