/*
 * Gathers helpers for the mall screens: three pass straight through to common.utils.Utils with the
 * same arguments and result, and exist scans an order's goods.
 */
package com.evvovio.appplatform.sell.utils;

import android.content.Context;
import android.content.Intent;

import com.evvovio.appplatform.common.bean.GoodsItem;

import java.util.List;

/**
 * 商城模块工具：通用部分交给 common.utils.Utils
 */
public class Utils {

    public static String createServerUrl(String path) {
        return com.evvovio.appplatform.common.utils.Utils.createServerUrl(path);
    }

    public static int getSimpleColor(String color) {
        return com.evvovio.appplatform.common.utils.Utils.getSimpleColor(color);
    }

    public static Intent intentEPortal(Context ctx, String className) {
        return com.evvovio.appplatform.common.utils.Utils.intentEPortal(ctx, className);
    }

    /**
     * 订单中是否已有商品申请了退货
     */
    public static boolean exist(List<GoodsItem> goodsList) {
        // A null or empty list gives false. The first item with a non-zero getTuiHuo returns true
        // at once, so values 0, 0, 1 give true.
        if (goodsList != null) {
            for (GoodsItem item : goodsList) {
                if (item.getTuiHuo() != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
