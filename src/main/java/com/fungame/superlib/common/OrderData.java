/*
 * Order details for a pay result: order id, amount and pay way, all strings that can only be set.
 */
package com.fungame.superlib.common;

public class OrderData {
    private String orderId;
    private String orderAmount;
    private String payWay;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
