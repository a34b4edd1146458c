/*
 * Hosts one SellListFragment configured entirely by the caller's extras, with parentname as the
 * title when it is given.
 */
package com.evvovio.appplatform.sell.ui;

import android.os.Bundle;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.sell.ui.fragment.SellListFragment;

/**
 * 商城通用列表界面：以 intent 的参数打开 SellListFragment
 */
public class SellCommonListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sell_common_list);
        super.onCreate(savedInstanceState);
        setLeftButton();
        String title = getIntent().getStringExtra("parentname");
        if (title != null) {
            setTitleText(title);
        }
        // After a recreation the FragmentManager restores the earlier fragment, so adding one only
        // on a fresh start avoids a second list.
        if (savedInstanceState == null) {
            SellListFragment fragment = new SellListFragment();
            // Without extras the fragment still gets an empty Bundle, so its arguments are never
            // null.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.sell_list_container, fragment).commit();
        }
    }
}
