/*
 * Read-only order summary row: id, serial number, order status, shipping status and amount as a
 * double. The two status codes are separate ints, so one order can be, for example, paid (1) and
 * not yet shipped (0).
 */
package com.evvovio.appplatform.common.bean;

/**
 * 订单列表中的一行
 */
public class OrderItem {
    private String orderId;
    private String orderSn;
    /** 0 待付款，1 已付款，2 已取消 …… */
    private int orderStatus;
    /** 0 未发货，1 已发货，2 已收货 */
    private int shippingStatus;
    private double orderAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public double getOrderAmount() {
        return orderAmount;
    }
}
