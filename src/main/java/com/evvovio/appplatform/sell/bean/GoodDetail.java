/*
 * Serializable response bean holding one product's details: names, prices, images, counts, spec
 * names, int flags, and the activities and tags attached to the product. Every field has a plain
 * getter and setter with no checks or conversion, and ProductDetail nests one of these beside its
 * spec list. The only derived value is isFreeShipping, which reads the isshopping field. Numeric
 * fields read 0 and object fields read null until they are set.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.GoodsTag;
import com.evvovio.framework.vo.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GoodDetail extends BaseResponse implements Serializable {
    /**
     * The activities the product takes part in; each GoodsActivityDetail carries its own list of
     * ActivityInfo entries.
     */
    private List<GoodsActivityDetail> activities;

    /**
     * One of three price fields, alongside marketprice and shopprice; all are doubles and none is
     * computed from another here.
     */
    private double activity_price;

    /**
     * Stored as a float, while the price fields are doubles.
     */
    private float average;

    private String brandImg;

    /**
     * Nothing ties buyNum, limitLower and maxBuyNum together; their setters accept any int,
     * including zero and negative values.
     */
    private int buyNum;

    private int carts;

    private int collects;

    private int comments;

    private String desc;

    /**
     * An int, separate from the String desc; the class does not link the two.
     */
    private int description;

    private String freight;

    private int giveIntegral;

    private String goodsId;

    /**
     * The class keeps this array and the single goods_img string independently; setting one does
     * not change the other.
     */
    private String[] goodsImgs;

    private String goods_img;

    private String goodsname;

    private int goodsnumber;

    private int goodtype;

    private int iscollect;

    private int isintegral;

    /**
     * Read by isFreeShipping, which treats only the value 1 as true.
     */
    private int isshopping;

    private int justIntegralPay;

    private int limitLower;

    private String location;

    private double marketprice;

    private int maxBuyNum;

    private int orders;

    private int sales;

    private int score;

    private double shopprice;

    private String spacId;

    /**
     * The four spec names are stored as separate strings rather than as a list, and any of them
     * may be null.
     */
    private String specnamefour;

    private String specnameone;

    private String specnamethree;

    private String specnametwo;

    private int state;

    /**
     * Named with a capital T, unlike the other fields; its accessors still use getTags and
     * setTags, and setTags assigns the field without this because the parameter name differs in
     * case.
     */
    private List<GoodsTag> Tags;

    private String token;

    private int unifiedspec;

    private int unlimitedrepertory;

    private int views;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean.
     */
    public List<GoodsActivityDetail> getActivities() {
        return activities;
    }

    public double getActivity_price() {
        return activity_price;
    }

    public float getAverage() {
        return average;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getCarts() {
        return carts;
    }

    public int getCollects() {
        return collects;
    }

    public int getComments() {
        return comments;
    }

    public String getDesc() {
        return desc;
    }

    public int getDescription() {
        return description;
    }

    public String getFreight() {
        return freight;
    }

    public int getGiveIntegral() {
        return giveIntegral;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the stored array directly, so writes into it change this bean.
     */
    public String[] getGoodsImgs() {
        return goodsImgs;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public int getGoodsnumber() {
        return goodsnumber;
    }

    public int getGoodtype() {
        return goodtype;
    }

    public int getIscollect() {
        return iscollect;
    }

    public int getIsintegral() {
        return isintegral;
    }

    public int getIsshopping() {
        return isshopping;
    }

    public int getJustIntegralPay() {
        return justIntegralPay;
    }

    public int getLimitLower() {
        return limitLower;
    }

    public String getLocation() {
        return location;
    }

    public double getMarketprice() {
        return marketprice;
    }

    public int getMaxBuyNum() {
        return maxBuyNum;
    }

    public int getOrders() {
        return orders;
    }

    public int getSales() {
        return sales;
    }

    public int getScore() {
        return score;
    }

    public double getShopprice() {
        return shopprice;
    }

    public String getSpacId() {
        return spacId;
    }

    public String getSpecnamefour() {
        return specnamefour;
    }

    public String getSpecnameone() {
        return specnameone;
    }

    public String getSpecnamethree() {
        return specnamethree;
    }

    public String getSpecnametwo() {
        return specnametwo;
    }

    public int getState() {
        return state;
    }

    public List<GoodsTag> getTags() {
        return Tags;
    }

    public String getToken() {
        return token;
    }

    public int getUnifiedspec() {
        return unifiedspec;
    }

    public int getUnlimitedrepertory() {
        return unlimitedrepertory;
    }

    public int getViews() {
        return views;
    }

    /**
     * Derived from isshopping rather than stored: 1 gives true, while 0, 2 or any other value
     * gives false, so calling setIsshopping changes the result.
     */
    public boolean isFreeShipping() {
        return isshopping == 1;
    }

    public void setActivities(List<GoodsActivityDetail> activities) {
        this.activities = activities;
    }

    public void setActivity_price(double activity_price) {
        this.activity_price = activity_price;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCarts(int carts) {
        this.carts = carts;
    }

    public void setCollects(int collects) {
        this.collects = collects;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGiveIntegral(int giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Keeps the caller's array by reference.
     */
    public void setGoodsImgs(String[] goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodsnumber(int goodsnumber) {
        this.goodsnumber = goodsnumber;
    }

    public void setGoodtype(int goodtype) {
        this.goodtype = goodtype;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public void setIsintegral(int isintegral) {
        this.isintegral = isintegral;
    }

    public void setIsshopping(int isshopping) {
        this.isshopping = isshopping;
    }

    public void setJustIntegralPay(int justIntegralPay) {
        this.justIntegralPay = justIntegralPay;
    }

    public void setLimitLower(int limitLower) {
        this.limitLower = limitLower;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarketprice(double marketprice) {
        this.marketprice = marketprice;
    }

    public void setMaxBuyNum(int maxBuyNum) {
        this.maxBuyNum = maxBuyNum;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShopprice(double shopprice) {
        this.shopprice = shopprice;
    }

    public void setSpacId(String spacId) {
        this.spacId = spacId;
    }

    public void setSpecnamefour(String specnamefour) {
        this.specnamefour = specnamefour;
    }

    public void setSpecnameone(String specnameone) {
        this.specnameone = specnameone;
    }

    public void setSpecnamethree(String specnamethree) {
        this.specnamethree = specnamethree;
    }

    public void setSpecnametwo(String specnametwo) {
        this.specnametwo = specnametwo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTags(List<GoodsTag> tags) {
        Tags = tags;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnifiedspec(int unifiedspec) {
        this.unifiedspec = unifiedspec;
    }

    public void setUnlimitedrepertory(int unlimitedrepertory) {
        this.unlimitedrepertory = unlimitedrepertory;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
