/*
 * Shows the signed-in user's orders under a RadioGroup of three tabs, each backed by its own
 * SellListFragment in order_container. onCreate sends a signed-out user to login and stops there.
 * Otherwise, checking the tab from the currindex extra makes onCheckedChanged build or show that
 * tab's list. The visible list is held in fragment, and refreshOrder reloads it when a built tab
 * is shown again and when order detail reports a change.
 */
package com.evvovio.appplatform.sell.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.ui.UserLogin;
import com.evvovio.appplatform.sell.ui.fragment.SellListFragment;

/**
 * 我的订单：待付款、待收货、其他三个标签，每个标签是一页订单列表
 */
public class OrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Sent to every tab's SellListFragment as its common_listview_type argument.
     */
    private static final int ORDER_LIST_TYPE = 15;
    private static final int REQUEST_ORDER_DETAIL = 1001;
    private SellListFragment fragment;
    /**
     * Keyed by the checked RadioButton id, so each tab gets exactly one fragment for the
     * activity's life.
     */
    private final SparseArray<SellListFragment> tabFragments = new SparseArray<>();
    /**
     * Starts at 0, which no resource id equals, so the first check always builds a list.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        super.onCreate(savedInstanceState);
        // 未登录：先登录，不请求订单
        if (BaseApplication.getInstance().getUserInfo() == null) {
            showToast(R.string.fisrt_logon);
            startActivity(new Intent(this, UserLogin.class));
            finish();
            return;
        }
        setLeftButton();
        String title = getIntent().getStringExtra("parentname");
        // The parentname extra, when present, replaces the default my_order title.
        setTitleText(title != null ? title : getString(R.string.my_order));
        RadioGroup tabs = $(R.id.order_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Without a currindex extra the need_pay_order tab opens first. check fires
        // onCheckedChanged, which adds the first list.
        tabs.check(getIntent().getIntExtra("currindex", R.id.need_pay_order));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup.check reports the same tab twice
        if (checkedId == currentTab) {
            return;
        }
        currentTab = checkedId;
        // 每个标签的列表只建一次（同 MainActivity：add 一次，之后 hide/show），请求中的列表不会被移除
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.hide(fragment);
        }
        fragment = tabFragments.get(checkedId);
        if (fragment != null) {
            // The transaction is committed first and the list then reloads, since refreshOrder
            // acts on the fragment just made current.
            transaction.show(fragment).commit();
            // 再次显示的标签从第一页重新加载，显示当前的订单
            refreshOrder();
            return;
        }
        // Any tab id other than the two below maps to bepaid; for example, other_order sends
        // tradeStatus other.
        String tradeStatus = "bepaid";
        if (checkedId == R.id.upon_receipt_order) {
            tradeStatus = "uponreceipt";
        } else if (checkedId == R.id.other_order) {
            tradeStatus = "other";
        }
        Bundle args = new Bundle();
        args.putInt("common_listview_type", ORDER_LIST_TYPE);
        args.putString("tradeStatus", tradeStatus);
        fragment = new SellListFragment();
        fragment.setArguments(args);
        tabFragments.put(checkedId, fragment);
        transaction.add(R.id.order_container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 订单详情里付款、收货（20）或取消（100）后刷新列表
        if (requestCode == REQUEST_ORDER_DETAIL && (resultCode == 20 || resultCode == 100)) {
            refreshOrder();
        }
    }

    /** 显示中的标签清空列表，从第一页重新加载 */
    public void refreshOrder() {
        if (fragment != null) {
            // The global refresh flag is true only while fragment.refreshOrder runs, so only code
            // reached from that call sees it set.
            BaseApplication.getInstance().setRefresh(true);
            fragment.refreshOrder();
            BaseApplication.getInstance().setRefresh(false);
        }
    }
}
