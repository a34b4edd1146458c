/*
 * Response that adds a list of GoodsActivityInfo to BaseResponse; the list is stored and returned
 * by reference and stays null until set.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

public class GoodsActivityInfoResult extends BaseResponse {

    private List<GoodsActivityInfo> activities;

    public List<GoodsActivityInfo> getActivities() {
        return activities;
    }

    public void setActivities(List<GoodsActivityInfo> activities) {
        this.activities = activities;
    }
}
