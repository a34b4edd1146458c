/*
 * Serializable bean for one activity attached to a product. It holds the activity's id, tag, time
 * text, name, price tag, an int contain value and a list of ActivityInfo entries. GoodDetail keeps
 * a list of these, and all accessors are plain with no checks.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsActivityDetail implements Serializable{
    /**
     * Stored and returned by reference, and null until set, so code that iterates it must handle
     * null.
     */
    private List<ActivityInfo> actinfo;

    private String activityid;

    private String activitytag;

    /**
     * The time is kept as text and is never parsed here.
     */
    private String activitytime;

    /**
     * An int, so a value that is never set reads as 0.
     */
    private int contain;

    private String name;

    private String pricetag;

    public List<ActivityInfo> getActinfo() {
        return actinfo;
    }

    public String getActivityid() {
        return activityid;
    }

    public String getActivitytag() {
        return activitytag;
    }

    public String getActivitytime() {
        return activitytime;
    }

    public int getContain() {
        return contain;
    }

    public String getName() {
        return name;
    }

    public String getPricetag() {
        return pricetag;
    }

    public void setActinfo(List<ActivityInfo> actinfo) {
        this.actinfo = actinfo;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public void setActivitytag(String activitytag) {
        this.activitytag = activitytag;
    }

    public void setActivitytime(String activitytime) {
        this.activitytime = activitytime;
    }

    public void setContain(int contain) {
        this.contain = contain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPricetag(String pricetag) {
        this.pricetag = pricetag;
    }
}
