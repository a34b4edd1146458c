/*
 * Mutable static holder for the payment settings, all overwritten by load.
 */
package com.evvovio.appplatform.pay;

import com.evvovio.appplatform.common.bean.ThemeStyle;

/**
 * 支付宝商户参数：商户的主题设置载入时填入
 */
public class Keys {
    // 合作身份者id
    public static String DEFAULT_PARTNER = "";
    // 收款支付宝账号
    public static String DEFAULT_SELLER = "";
    // 商户私钥，PKCS#8 格式，Base64
    public static String PRIVATE = "";
    /**
     * Paired public key, also taken from the theme.
     */
    public static String PUBLIC = "";

    /** Takes the payment fields of the shop's theme. */
    public static void load(ThemeStyle theme) {
        DEFAULT_PARTNER = theme.getPaymentId();
        DEFAULT_SELLER = theme.getPaymentUserName();
        PRIVATE = theme.getPaymentPrivateKEY();
        PUBLIC = theme.getPaymentPublicKEY();
    }
}
