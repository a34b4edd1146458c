/*
 * Holds one store coupon as plain fields with getters and setters that store values unchanged.
 * Being Serializable, it can be put in an Intent extra.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

/**
 * One coupon of a store. couponType: "1" full-cut, "2" direct cut, "3" discount; state (personal
 * centre): 0 usable, 1 overdue, 2 used.
 */
public class StoreCoupon implements Serializable {
    private String id;
    /**
     * couponType is a String code, so it must be compared with equals("1") and not read as a
     * number.
     */
    private String couponType;
    private String couponSn;
    private String title;
    private double amount;
    /**
     * amount and min_amount are doubles kept as given; nothing here checks their sign or how they
     * relate to each other.
     */
    private double min_amount;
    private String lastuseDate;
    /**
     * As an int field, an unset state reads 0, which the class comment counts as usable.
     */
    private int state;

    public String getId() {
        return id;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponSn() {
        return couponSn;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public double getMin_amount() {
        return min_amount;
    }

    public String getLastuseDate() {
        return lastuseDate;
    }

    public int getState() {
        return state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponSn(String couponSn) {
        this.couponSn = couponSn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMin_amount(double min_amount) {
        this.min_amount = min_amount;
    }

    public void setLastuseDate(String lastuseDate) {
        this.lastuseDate = lastuseDate;
    }

    public void setState(int state) {
        this.state = state;
    }
}
