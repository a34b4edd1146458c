/*
 * Holds a flat set of settings as a plain mutable bean: mostly Strings, plus three ints and one
 * list of login entries. Every field is private and has one getter and one setter that read or
 * assign it directly, with no checks, conversion or defaults beyond Java's own. The methods share
 * no state beyond their own field and need no call order, so any subset of setters may be used;
 * fields never set read back as null, or 0 for the ints.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

// 业务信息
public class ThemeStyle
{
    /**
     * Kept as a String, so any id text the caller sets, including an empty string or null, is
     * stored and returned unchanged.
     */
    private String themeId;
    /**
     * The color fields here and in the list group below are plain Strings; nothing in this class
     * parses or validates a color format, so whatever text is set is handed back as is.
     */
    private String menucolor;
    private String selmenucolor;
    private String unselmenucolor;
    private String titlebgcolor;
    private String titlefontcolor;
    private String selmenuimgcolor;
    /**
     * recharge, sideslipMenu and bottomMenu are primitive ints, so an unset value reads as 0
     * rather than null and cannot be told apart from an explicit 0.
     */
    private int recharge;
    private int sideslipMenu;
    private int bottomMenu;
    private String industryType;
    private String serviceIMUserName;
    private String paymentUserName;
    /**
     * The payment strings are held and returned as given, with no encoding, trimming or copying;
     * every caller of a getter gets the same String instance that was set.
     */
    private String paymentPrivateKEY;
    private String paymentPublicKEY;
    private String paymentId;
    private String paycod;
    /**
     * The style values are free text with no fixed set of allowed values, so the setters accept
     * any String, including null or one no other code recognises.
     */
    private String detailStyle;
    private String albumStyle;
    private String homeStyle;
    private String listViewStyle;// 列表样式

    /**
     * These three strings are independent: setting one neither sets nor clears the others.
     */
    private String wxpayappid;
    private String wxpaymerhantid;
    private String wxpayapikey;
    /**
     * A single String, unlike the List of guide entries held by Update; nothing here splits it
     * into items.
     */
    private String appguidelist;
    private String companyLogo;  // 图片地址

    private String listitemtitlecolor;
    private String listitemdesccolor;
    private String listbgcolor;
    private String listitembgcolor;
    private String viewbg;

    /**
     * All five control values are Strings rather than booleans or numbers, so any conversion to
     * another type is left to the code that reads them.
     */
    private String controlShowTime;
    private String controlItemOne;
    private String controlItemTwo;
    private String controlChangeAuto;
    private String controlShowADS;
    private String includeInformation; // 包含的信息
    /**
     * Starts as null, not as an empty list, so callers must check for null before iterating it.
     */
    private List<ThridLoginBean> thridLoginList;

    /**
     * Three generic String slots; this class gives them no meaning and applies no rules to them.
     */
    private String expandOne;
    private String expandTwo;
    private String expandThree;

    private String name;
    private String homeCateFontColor;  //首页分类字体颜色


    public String getAlbumStyle()
    {
        return albumStyle;
    }

    public String getAppguidelist()
    {
        return appguidelist;
    }

    public int getBottomMenu()
    {
        return bottomMenu;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getControlChangeAuto() {
        return controlChangeAuto;
    }

    public String getControlItemOne() {
        return controlItemOne;
    }

    public String getControlItemTwo() {
        return controlItemTwo;
    }

    public String getControlShowADS() {
        return controlShowADS;
    }

    public String getControlShowTime() {
        return controlShowTime;
    }

    public String getDetailStyle()
    {
        return detailStyle;
    }

    public String getExpandOne() {
        return expandOne;
    }

    public String getExpandThree() {
        return expandThree;
    }

    public String getExpandTwo() {
        return expandTwo;
    }

    public String getHomeCateFontColor() {
        return homeCateFontColor;
    }

    public String getHomeStyle()
    {
        return homeStyle;
    }

    public String getIncludeInformation()
    {
        return includeInformation;
    }

    public String getIndustryType()
    {
        return industryType;
    }

    public String getListViewStyle() {
        return listViewStyle;
    }

    public String getListbgcolor() {
        return listbgcolor;
    }

    public String getListitembgcolor() {
        return listitembgcolor;
    }

    public String getListitemdesccolor() {
        return listitemdesccolor;
    }

    public String getListitemtitlecolor() {
        return listitemtitlecolor;
    }

    public String getMenucolor() {
        return menucolor;
    }

    public String getName() {
        return name;
    }

    public String getPaycod() {
        return paycod;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentPrivateKEY() {
        return paymentPrivateKEY;
    }

    public String getPaymentPublicKEY() {
        return paymentPublicKEY;
    }

    public String getPaymentUserName() {
        return paymentUserName;
    }

    public int getRecharge() {
        return recharge;
    }

    public String getSelmenucolor() {
        return selmenucolor;
    }

    public String getSelmenuimgcolor() {
        return selmenuimgcolor;
    }

    public String getServiceIMUserName() {
        return serviceIMUserName;
    }

    /**
     * Reads serviceType, which is declared after all the accessors; Java allows a field to be
     * declared anywhere in the class body, so that placement has no effect on this method.
     */
    public String getServiceType() {
        return serviceType;
    }

    public int getSideslipMenu() {
        return sideslipMenu;
    }

    public String getThemeId() {
        return themeId;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this bean's list as well.
     */
    public List<ThridLoginBean> getThridLoginList() {
        return thridLoginList;
    }

    public String getTitlebgcolor() {
        return titlebgcolor;
    }

    public String getTitlefontcolor() {
        return titlefontcolor;
    }

    public String getUnselmenucolor() {
        return unselmenucolor;
    }

    public String getViewbg() {
        return viewbg;
    }

    public String getWxpayapikey() {
        return wxpayapikey;
    }

    public String getWxpayappid() {
        return wxpayappid;
    }

    public String getWxpaymerhantid() {
        return wxpaymerhantid;
    }

    public void setAlbumStyle(String albumStyle)
    {
        this.albumStyle = albumStyle;
    }

    public void setAppguidelist(String appguidelist)
    {
        this.appguidelist = appguidelist;
    }

    public void setBottomMenu(int bottomMenu)
    {
        this.bottomMenu = bottomMenu;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setControlChangeAuto(String controlChangeAuto) {
        this.controlChangeAuto = controlChangeAuto;
    }

    public void setControlItemOne(String controlItemOne) {
        this.controlItemOne = controlItemOne;
    }

    public void setControlItemTwo(String controlItemTwo) {
        this.controlItemTwo = controlItemTwo;
    }

    public void setControlShowADS(String controlShowADS) {
        this.controlShowADS = controlShowADS;
    }

    public void setControlShowTime(String controlShowTime) {
        this.controlShowTime = controlShowTime;
    }

    public void setDetailStyle(String detailStyle)
    {
        this.detailStyle = detailStyle;
    }

    public void setExpandOne(String expandOne)
    {
        this.expandOne = expandOne;
    }

    public void setExpandThree(String expandThree)
    {
        this.expandThree = expandThree;
    }

    public void setExpandTwo(String expandTwo)
    {
        this.expandTwo = expandTwo;
    }

    public void setHomeCateFontColor(String homeCateFontColor) {
        this.homeCateFontColor = homeCateFontColor;
    }

    public void setHomeStyle(String homeStyle)
    {
        this.homeStyle = homeStyle;
    }

    public void setIncludeInformation(String includeInformation)
    {
        this.includeInformation = includeInformation;
    }

    public void setIndustryType(String industryType)
    {
        this.industryType = industryType;
    }

    public void setListViewStyle(String listViewStyle) {
        this.listViewStyle = listViewStyle;
    }

    public void setListbgcolor(String listbgcolor) {
        this.listbgcolor = listbgcolor;
    }

    public void setListitembgcolor(String listitembgcolor) {
        this.listitembgcolor = listitembgcolor;
    }

    public void setListitemdesccolor(String listitemdesccolor) {
        this.listitemdesccolor = listitemdesccolor;
    }

    public void setListitemtitlecolor(String listitemtitlecolor) {
        this.listitemtitlecolor = listitemtitlecolor;
    }

    public void setMenucolor(String menucolor) {
        this.menucolor = menucolor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaycod(String paycod) {
        this.paycod = paycod;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentPrivateKEY(String paymentPrivateKEY) {
        this.paymentPrivateKEY = paymentPrivateKEY;
    }

    public void setPaymentPublicKEY(String paymentPublicKEY) {
        this.paymentPublicKEY = paymentPublicKEY;
    }

    public void setPaymentUserName(String paymentUserName) {
        this.paymentUserName = paymentUserName;
    }

    public void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    public void setSelmenucolor(String selmenucolor) {
        this.selmenucolor = selmenucolor;
    }

    public void setSelmenuimgcolor(String selmenuimgcolor) {
        this.selmenuimgcolor = selmenuimgcolor;
    }

    public void setServiceIMUserName(String serviceIMUserName) {
        this.serviceIMUserName = serviceIMUserName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSideslipMenu(int sideslipMenu) {
        this.sideslipMenu = sideslipMenu;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * Stores the reference without copying it; later changes the caller makes to the same list
     * show up here, and passing null resets the field to its starting state.
     */
    public void setThridLoginList(List<ThridLoginBean> thridLoginList) {
        this.thridLoginList = thridLoginList;
    }

    public void setTitlebgcolor(String titlebgcolor) {
        this.titlebgcolor = titlebgcolor;
    }

    public void setTitlefontcolor(String titlefontcolor) {
        this.titlefontcolor = titlefontcolor;
    }

    public void setUnselmenucolor(String unselmenucolor) {
        this.unselmenucolor = unselmenucolor;
    }

    public void setViewbg(String viewbg) {
        this.viewbg = viewbg;
    }

    public void setWxpayapikey(String wxpayapikey) {
        this.wxpayapikey = wxpayapikey;
    }

    public void setWxpayappid(String wxpayappid) {
        this.wxpayappid = wxpayappid;
    }

    public void setWxpaymerhantid(String wxpaymerhantid) {
        this.wxpaymerhantid = wxpaymerhantid;
    }

    /**
     * Like the other String fields, it stays null until setServiceType is called.
     */
    private String serviceType;

}
