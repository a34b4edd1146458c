/*
 * Serializable holder for four text values of an activity entry, with plain getters and setters
 * and no checks; GoodsActivityDetail keeps a list of these.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

/**
 * There is only the default constructor, so every field stays null until its setter is called.
 */
public class ActivityInfo implements Serializable{
    private String condition;
    private String information;
    private String packagearea;
    private String packagecondition;

    public String getCondition() {
        return condition;
    }

    public String getInformation() {
        return information;
    }

    public String getPackagearea() {
        return packagearea;
    }

    public String getPackagecondition() {
        return packagecondition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setPackagearea(String packagearea) {
        this.packagearea = packagearea;
    }

    public void setPackagecondition(String packagecondition) {
        this.packagecondition = packagecondition;
    }
}
