/*
 * Shows the order-submit screen with only a back button and a title; its two static fields carry
 * the chosen address across screens.
 */
package com.evvovio.appplatform.sell.ui;

import android.os.Bundle;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.ui.BaseActivity;

/**
 * 提交订单：第一版没有下单接口，只有带返回的标题栏
 */
public class AddOrderActivity extends BaseActivity {
    /** 选中的收货地址 id（地址列表删除它时清空） */
    public static String selectedAddressId = "";
    /** 选中的收货地址被删除 */
    public static boolean selectedAddressDeleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before BaseActivity.onCreate runs, the order every activity here
        // follows.
        setContentView(R.layout.activity_add_order);
        super.onCreate(savedInstanceState);
        setLeftButton();
        setTitleText(R.string.add_order_title);
    }
}
