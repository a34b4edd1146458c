/*
 * Serializable bean for one activity record holding two ids, a name, an amount and a freeexpress
 * int; GoodsActivityInfoResult returns a list of these.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

public class GoodsActivityInfo implements Serializable {

    private String activityid;

    /**
     * A boxed Double, so it can be null; unboxing an unset amount into a double throws
     * NullPointerException.
     */
    private Double amount;

    /**
     * A primitive int, so a value that is never set reads as 0.
     */
    private int freeexpress;

    private String id;

    private String name;

    public String getActivityid() {
        return activityid;
    }

    public Double getAmount() {
        return amount;
    }

    public int getFreeexpress() {
        return freeexpress;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setFreeexpress(int freeexpress) {
        this.freeexpress = freeexpress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
