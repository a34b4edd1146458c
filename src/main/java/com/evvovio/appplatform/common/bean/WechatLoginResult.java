/*
 * Getter-only pair of a status code and a user; the user is only meaningful when the status is 1.
 */
package com.evvovio.appplatform.common.bean;

/**
 * The answer of the WeChat login: userstatus 1 with the bound user, 2 when the WeChat id is not bound.
 */
public class WechatLoginResult {
    private int userstatus;
    private UserInfo userInfo;

    public int getUserstatus() {
        return userstatus;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
