package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryBrowserTest {

    /** Opens the browser as the menu's target 20009 does (MainActivity puts parentname and an int parentId). */
    private GoodsClassifyActivity open(int parentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsClassifyActivity.class);
        intent.putExtra("parentname", "Categories");
        intent.putExtra("parentId", parentId);
        return Robolectric.buildActivity(GoodsClassifyActivity.class, intent).setup().get();
    }

    private static String row(ListView list, int position, int textId) {
        return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
    }

    private static String title(GoodsClassifyActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void columnsFillOnTapsAndALeafOpensItsGoodsList() throws Exception {
        TestSupport.server();
        GoodsClassifyActivity a = open(0);
        final ListView first = (ListView) a.findViewById(R.id.listview);
        final ListView second = (ListView) a.findViewById(R.id.listview_two);
        final ListView third = (ListView) a.findViewById(R.id.listview_three);
        TestSupport.waitFor(() -> first.getChildCount() == 3 && third.getChildCount() == 2);
        assertEquals("All categories", title(a));
        assertEquals("Fresh food", row(first, 0, R.id.shop_goods_name));
        assertEquals("Fruit/Vegetables/Dairy", row(first, 0, R.id.shop_goods_classify));
        assertEquals("Fruit", row(second, 0, R.id.sl_name));
        assertEquals("Apples", row(third, 0, R.id.tl_name));

        first.getChildAt(1).performClick();
        TestSupport.waitFor(() -> second.getChildCount() == 2 && third.getChildCount() == 3);
        assertEquals("Drinks", title(a));
        assertEquals("Coffee", row(second, 1, R.id.sl_name));
        assertEquals("Oolong", row(third, 2, R.id.tl_name));

        second.getChildAt(1).performClick();
        TestSupport.waitFor(() -> third.getChildCount() == 1);
        assertEquals("Beans", row(third, 0, R.id.tl_name));

        third.getChildAt(0).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("com.evvovio.appplatform.sell.ui.SellCommonListActivity", list.getComponent().getClassName());
        assertEquals("221", list.getStringExtra("searchbean"));
        assertEquals("Beans", list.getStringExtra("parentname"));
        assertEquals(18, list.getIntExtra("common_listview_type", 0));
    }

    @Test
    public void aLeafInTheFirstColumnHidesTheOthersAndOpensItsGoodsList() throws Exception {
        TestSupport.server();
        GoodsClassifyActivity a = open(0);
        final ListView first = (ListView) a.findViewById(R.id.listview);
        TestSupport.waitFor(() -> first.getChildCount() == 3);
        first.getChildAt(2).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.fl_two).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_three).getVisibility());
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("3", list.getStringExtra("searchbean"));
        assertEquals("Gift cards", list.getStringExtra("parentname"));
        assertEquals(18, list.getIntExtra("common_listview_type", 0));
    }

    @Test
    public void anEmptyTreeShowsTheEmptyPage() throws Exception {
        TestSupport.server();
        final GoodsClassifyActivity a = open(3);
        final View empty = a.findViewById(R.id.home_unexpected_layout);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No categories here yet",
                ((TextView) empty.findViewById(R.id.empty_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.fl_one).getVisibility());
    }

    @Test
    public void aServerErrorShowsItsMessage() throws Exception {
        TestSupport.server();
        open(999);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("no category 999", ShadowToast.getTextOfLatestToast());
    }
}
