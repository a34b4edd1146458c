/*
 * Response holding the top level of the category tree as a list of ShopCategory items, with a
 * getter and setter.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

/**
 * The category tree (mall_getcategorylistV2).
 */
public class CategoryResult extends BaseResponse {

    private List<ShopCategory> cateslist;

    public List<ShopCategory> getCateslist() {
        return cateslist;
    }

    public void setCateslist(List<ShopCategory> cateslist) {
        this.cateslist = cateslist;
    }
}
