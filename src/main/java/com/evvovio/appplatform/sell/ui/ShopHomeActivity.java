/*
 * Hosts a single ShoppingCartFragment. It sets the app-wide refresh-cart flag before adding the
 * fragment, so the cart loads when the fragment first resumes. Activity results are handed
 * straight to that fragment.
 */
package com.evvovio.appplatform.sell.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.sell.bean.CompanyItem;
import com.evvovio.appplatform.sell.bean.GoodDetail;
import com.evvovio.appplatform.sell.ui.fragment.ShoppingCartFragment;

import java.util.List;

/**
 * 商城主界面：显示购物车（唯一的标签页），标题栏来自购物车布局
 */
public class ShopHomeActivity extends BaseActivity {
    /** 结算时选中的商品 */
    private static List<GoodDetail> goodsItems;
    /** 门店列表（地图界面取得） */
    private static List<CompanyItem> comItemList;

    /**
     * Created once in onCreate; onActivityResult relies on it being set.
     */
    private ShoppingCartFragment cartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_home);
        super.onCreate(savedInstanceState);
        // a signed-in user's cart loads on the fragment's first onResume
        BaseApplication.getInstance().setRefreshCart(true);
        cartFragment = new ShoppingCartFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.shop_home_content, cartFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the fragment gets every result, with FragmentActivity's fragment index taken off the code
        cartFragment.onActivityResult(requestCode & 0xffff, resultCode, data);
    }

    /**
     * Stored in a static field, so the list outlives this activity and is shared by every
     * instance.
     */
    public static void setGoodsItems(List<GoodDetail> goodsItems) {
        ShopHomeActivity.goodsItems = goodsItems;
    }

    public static void setComItemList(List<CompanyItem> comItemList) {
        ShopHomeActivity.comItemList = comItemList;
    }
}
