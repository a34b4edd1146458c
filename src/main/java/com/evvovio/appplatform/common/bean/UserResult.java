/*
 * Getter-only pair of a verification flag and a user; the flag arrives as an int and is passed to
 * callers unchanged.
 */
package com.evvovio.appplatform.common.bean;

/**
 * The answer of the password login: a user that must still verify (isVerification 1), or the user.
 */
public class UserResult {
    private int isVerification;
    private UserInfo userInfo;

    public int getIsVerification() {
        return isVerification;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
