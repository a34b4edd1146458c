/*
 * Registers the app with the WeChat SDK under the app id from the shared theme. When WeChat is
 * missing it shows a short toast. In every case it closes itself inside onCreate, so no WeChat id
 * is ever written into BaseApplication from here.
 */
package com.cwwic.hbfcjj.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录入口: WeChat's sign-in screen. The WeChat SDK here is a stand-in (WeChat is never
 * installed, sign-in is not rebuilt), so no WeChat id comes back: the screen finishes without a result.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read once from the settings file in BaseApplication.onCreate.
        String appId = BaseApplication.getInstance().getThemeStyle().getWxpayappid();
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
        }
        // Reached on both paths, with or without the toast, so this screen never stays visible.
        finish();
    }
}
