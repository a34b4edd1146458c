/*
 * Holds one user's profile as a mutable bean: email, nickname, phone, a state code, user name and
 * id, a password string, an image string, a points count and a default address. Each field is read
 * and written through a plain accessor pair with no checks or conversion.
 */
package com.evvovio.appplatform.common.bean;

// 用户中心个人信息
public class UserInfo
{
    private DefaultAddress defaultAddress;
    private String email;
    private String nicename;
    private String mobilephone;
    /**
     * A primitive int, so a state that was never set reads as 0.
     */
    private int userstate;
    private String username;
    private String userid;   // 用户id
    /**
     * Stored and returned exactly as set; this class does no hashing, comparison or clearing of
     * it.
     */
    private String pwd;
    private String userImg;
    /**
     * A primitive int that reads as 0 until set; the underscore in the name is carried into
     * getIntegral_amount and setIntegral_amount.
     */
    private int integral_amount;   // 积分

    public String getEmail() {
        return email;
    }

    public String getNicename() {
        return nicename;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public int getUserstate() {
        return userstate;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getIntegral_amount() {
        return integral_amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setUserstate(int userstate) {
        this.userstate = userstate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setIntegral_amount(int integral_amount) {
        this.integral_amount = integral_amount;
    }

    /**
     * Returns the stored object itself, not a copy, so edits made through it change this bean's
     * address.
     */
    public DefaultAddress getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(DefaultAddress defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
