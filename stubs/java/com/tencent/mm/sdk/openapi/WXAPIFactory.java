// Stand-in for the WeChat SDK (a sign-in and payment service, not rebuilt): hands out an API
// object that says WeChat is not installed and refuses every request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always false; the real registerApp gives true once the app id is registered.
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(Object req) {
                return false;
            }
        };
    }
}
