package com.evvovio.appplatform.sell.ui;

import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.sell.bean.CompanyItem;
import com.evvovio.appplatform.sell.bean.GoodDetail;

import java.util.List;

/**
 * 商城主界面
 */
public class ShopHomeActivity extends BaseActivity {
    /** 结算时选中的商品 */
    private static List<GoodDetail> goodsItems;
    /** 门店列表（地图界面取得） */
    private static List<CompanyItem> comItemList;

    public static void setGoodsItems(List<GoodDetail> goodsItems) {
        ShopHomeActivity.goodsItems = goodsItems;
    }

    public static void setComItemList(List<CompanyItem> comItemList) {
        ShopHomeActivity.comItemList = comItemList;
    }
}
