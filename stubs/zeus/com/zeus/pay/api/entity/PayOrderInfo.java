// Stand-in for the Zeus platform SDK: a paid order.
package com.zeus.pay.api.entity;

public class PayOrderInfo {
    private String orderId;
    private String productId;
    private String productName;
    private String developerPayload;
    private int price;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "PayOrderInfo{orderId=" + orderId + ", productId=" + productId + ", productName=" + productName
                + ", developerPayload=" + developerPayload + ", price=" + price + "}";
    }
}
