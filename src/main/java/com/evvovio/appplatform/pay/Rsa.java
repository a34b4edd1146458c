/*
 * Signs text with an RSA private key using SHA-1 and returns the signature as Base64.
 */
package com.evvovio.appplatform.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单信息的 RSA 签名
 */
public class Rsa {
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * @param content    待签名的订单信息
     * @param privateKey PKCS#8 格式的私钥，Base64
     * @return Base64 签名；密钥不可用时为 null
     */
    public static String sign(String content, String privateKey) {
        try {
            // The key string is Base64 of a PKCS#8 structure; bad Base64 or bad key data ends in
            // the catch.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
