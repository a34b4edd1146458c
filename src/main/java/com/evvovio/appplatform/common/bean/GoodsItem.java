/*
 * Serializable product row shared by the cart and the order screens. It carries identity, name,
 * image URL, current and market price as doubles, quantity, stock state, spec, spec name and
 * return state, plus the is_shopping, integration and recId values. Every member is a plain getter
 * and setter except the spec pair, which keeps specs non-null from construction onward. As a
 * result, code reading the spec of any row can skip a null check even when the server sends none.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 商品行（购物车与订单中的商品）
 */
public class GoodsItem implements Serializable {
    /**
     * Held as a string, so ids are compared with equals, never with ==.
     */
    private String id;
    private String name;
    private String imgUrl;
    private double nowPrice;
    private double marketPrice;
    /**
     * Quantity as an int; nothing here limits it to positive values.
     */
    private int goodsNum;
    /** 1：缺货 */
    private int state;
    /** 规格，无规格时为空对象 */
    private GoodSpac specs = new GoodSpac();
    private String specName;
    private int is_shopping;
    private int integration;
    private String recId;
    /** 退货状态，0 为未申请 */
    private int tuiHuo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public GoodSpac getSpecs() {
        return specs;
    }

    public void setSpecs(GoodSpac specs) {
        // A null spec is replaced by a fresh empty GoodSpac, so getSpecs never returns null.
        this.specs = specs != null ? specs : new GoodSpac();
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getIs_shopping() {
        return is_shopping;
    }

    public void setIs_shopping(int is_shopping) {
        this.is_shopping = is_shopping;
    }

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public int getTuiHuo() {
        return tuiHuo;
    }

    public void setTuiHuo(int tuiHuo) {
        this.tuiHuo = tuiHuo;
    }
}
