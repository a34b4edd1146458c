/*
 * Account page showing only a back button and the bind-account title. setContentView comes before
 * super.onCreate so that BaseActivity finds the title bar.
 */
package com.evvovio.appplatform.common.ui;

import android.os.Bundle;

import com.cwwic.hbfcjj.R;

/**
 * 绑定账号 (no server call for it yet: title bar and back only)
 */
public class BindAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_page);
        super.onCreate(savedInstanceState);
        setLeftButton();
        setTitleText(R.string.bind_account_title);
    }
}
