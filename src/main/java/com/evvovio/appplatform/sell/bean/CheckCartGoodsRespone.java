/*
 * Response that adds a goods id and that item's stock count to the fields BaseResponse holds.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.framework.vo.BaseResponse;

public class CheckCartGoodsRespone extends BaseResponse {

    private String goodsId;

    /**
     * An int, so a value that is never set reads as 0 rather than null.
     */
    private int goodsStockNum;

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsStockNum() {
        return goodsStockNum;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsStockNum(int goodsStockNum) {
        this.goodsStockNum = goodsStockNum;
    }

}
