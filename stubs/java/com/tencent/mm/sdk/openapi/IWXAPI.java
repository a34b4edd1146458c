// Stand-in for the WeChat SDK (a sign-in and payment service, not rebuilt): the WeChat app is
// never installed here, so every request is refused.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** @return false: the request is refused, WeChat is not installed */
    boolean sendReq(Object req);
}
