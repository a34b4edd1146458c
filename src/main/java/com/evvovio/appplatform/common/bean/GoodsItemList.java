/*
 * Cart response holding the list of product rows in addition to the BaseResponse fields; the list
 * stays null until it is set.
 */
package com.evvovio.appplatform.common.bean;

import com.evvovio.framework.vo.BaseResponse;

import java.util.List;

/**
 * 购物车商品列表（mall_getShoppingCart 的结果）
 */
public class GoodsItemList extends BaseResponse {
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<GoodsItem> goodsList;

    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }
}
