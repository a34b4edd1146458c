/*
 * Robolectric tests of GoodsClassifyActivity, a three-column category browser fed by the stub
 * server. open starts it with a name and a parent id, and openTree loads the whole tree and keeps
 * the three ListViews in fields for the helpers and the step tables. Tapping a row fills the
 * columns to its right, and tapping a leaf opens SellCommonListActivity with that category's id. A
 * cached answer is shown first and the fresh one replaces it. Holding the server's lock keeps the
 * fresh answer back while a test taps on the cached tree.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.stubserver.StubServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryBrowserTest {
    /**
     * These fields are set only by openTree, so tests that call open directly leave them null.
     */
    private ListView first;
    private ListView second;
    private ListView third;

    /** Opens the browser as the menu's target 20009 does (MainActivity puts parentname and an int parentId). */
    private GoodsClassifyActivity open(int parentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsClassifyActivity.class);
        intent.putExtra("parentname", "Categories");
        intent.putExtra("parentId", parentId);
        return Robolectric.buildActivity(GoodsClassifyActivity.class, intent).setup().get();
    }

    private static String row(ListView list, int position, int textId) {
        // getChildAt counts visible rows, which match adapter positions only while the list is not
        // scrolled.
        return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
    }

    /** Opens the whole tree (parentId 0) and waits for its three columns. */
    private GoodsClassifyActivity openTree() throws Exception {
        TestSupport.server();
        GoodsClassifyActivity a = open(0);
        first = (ListView) a.findViewById(R.id.listview);
        second = (ListView) a.findViewById(R.id.listview_two);
        third = (ListView) a.findViewById(R.id.listview_three);
        // At first the first column shows three top categories, and row 0 and its first child are
        // already expanded, giving two rows in the third column.
        TestSupport.waitFor(() -> first.getChildCount() == 3 && third.getChildCount() == 2);
        return a;
    }

    private static String title(GoodsClassifyActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void columnsFillOnTapsAndALeafOpensItsGoodsList() throws Exception {
        GoodsClassifyActivity a = openTree();
        // Parent id 0 shows the title "All categories" before any tap.
        assertEquals("All categories", title(a));
        assertEquals("Fresh food", row(first, 0, R.id.shop_goods_name));
        // The second line of a first-column row joins the category's child names with "/".
        assertEquals("Fruit/Vegetables/Dairy", row(first, 0, R.id.shop_goods_classify));
        assertEquals("Fruit", row(second, 0, R.id.sl_name));
        assertEquals("Apples", row(third, 0, R.id.tl_name));

        first.getChildAt(1).performClick();
        // The title follows the tapped category. Drinks has two children, and the first of those
        // has three.
        TestSupport.waitFor(() -> second.getChildCount() == 2 && third.getChildCount() == 3);
        assertEquals("Drinks", title(a));
        assertEquals("Coffee", row(second, 1, R.id.sl_name));
        assertEquals("Oolong", row(third, 2, R.id.tl_name));

        second.getChildAt(1).performClick();
        TestSupport.waitFor(() -> third.getChildCount() == 1);
        assertEquals("Beans", row(third, 0, R.id.tl_name));

        third.getChildAt(0).performClick();
        // The leaf's id goes over as the string "221" in searchbean, with list type 18.
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("com.evvovio.appplatform.sell.ui.SellCommonListActivity", list.getComponent().getClassName());
        assertEquals("221", list.getStringExtra("searchbean"));
        assertEquals("Beans", list.getStringExtra("parentname"));
        assertEquals(18, list.getIntExtra("common_listview_type", 0));
    }

    /** The rows of a column that show the selection mark. */
    private static String marks(ListView list, int chooseId) {
        // Returns the indices of the marked rows, joined together: "1" when only row 1 is marked,
        // and "" when none is.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(list.getChildAt(i).findViewById(chooseId).getVisibility() == View.VISIBLE ? i : "");
        }
        return sb.toString();
    }

    @Test
    public void eachColumnMarksOnlyItsRowTappedLastOrRowZeroAfterItsListChanges() throws Exception {
        openTree();
        // tap a column's row, then: the second column's row count and marks, the third column's marks
        Object[][] steps = {{second, 1, 3, "1", "0"}, {first, 1, 2, "0", "0"}, {second, 1, 2, "1", "0"},
            {third, 0, 2, "1", "0"}, {first, 0, 3, "0", "0"}, {second, 2, 3, "2", ""}, {first, 1, 2, "0", "0"}};
        for (Object[] step : steps) {
            ((ListView) step[0]).getChildAt((Integer) step[1]).performClick();
            // The poll waits until the second column has the row count for this step.
            TestSupport.waitFor(() -> second.getChildCount() == (Integer) step[2]);
            assertEquals(step[3], marks(second, R.id.sl_choose));
            // The third column is checked only while it is shown.
            if (third.isShown()) {
                assertEquals(step[4], marks(third, R.id.tl_choose));
            }
        }
    }

    @Test
    public void aThirdMiddleRowThenALeftCategoryWithTwoKeepTheColumnsWhenTheFreshAnswerComes() throws Exception {
        openTree();
        StubServer server = StubServer.get();
        // The first openTree above filled the cache. Here the second browser shows the cached
        // tree, takes two taps and gets a rename in the stub data, all before the server can
        // answer.
        synchronized (server) { // the cached tree shows; the fresh answer waits for the taps
            openTree();
            second.getChildAt(2).performClick();
            first.getChildAt(1).performClick();
            ((ObjectNode) server.data().path("categories").get(1)).put("name", "Beverages");
        }
        // Once the lock is released, the fresh answer renames the category, and the test waits
        // until the row shows the new name.
        TestSupport.waitFor(() -> "Beverages".equals(row(first, 1, R.id.shop_goods_name)));
        // The fresh answer keeps the tapped state: Drinks still fills the second column with two
        // rows and the third column with three.
        assertEquals(2, second.getChildCount());
        assertEquals("Oolong", row(third, 2, R.id.tl_name));
    }

    @Test
    public void aLeafInTheFirstColumnHidesTheOthersAndOpensItsGoodsList() throws Exception {
        GoodsClassifyActivity a = openTree();
        // Gift cards has no children, so tapping it hides the other two columns and opens its
        // goods list straight away.
        first.getChildAt(2).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.fl_two).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_three).getVisibility());
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals("3", list.getStringExtra("searchbean"));
        assertEquals("Gift cards", list.getStringExtra("parentname"));
        assertEquals(18, list.getIntExtra("common_listview_type", 0));
    }

    @Test
    public void anEmptyTreeShowsTheEmptyPageUntilAFreshAnswerHasCategories() throws Exception {
        StubServer server = TestSupport.server();
        // Parent id 3 is Gift cards, which has no children yet.
        final GoodsClassifyActivity a = open(3);
        final View empty = a.findViewById(R.id.home_unexpected_layout);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No categories here yet",
                ((TextView) empty.findViewById(R.id.empty_title)).getText().toString());
        // While the empty page shows, the first column's frame stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.fl_one).getVisibility());

        // Gift cards gets a child: the cached empty answer comes first, then the fresh one
        ((ObjectNode) server.data().path("categories").get(2)).putArray("child").addObject().put("id", "31").put("name", "Books");
        // Gift cards now has a child in the stub data. The cached empty answer comes first, then
        // the fresh answer with one row replaces the empty page.
        final GoodsClassifyActivity b = open(3);
        final ListView column = (ListView) b.findViewById(R.id.listview);
        TestSupport.waitFor(() -> column.getChildCount() == 1);
        assertEquals(View.GONE, b.findViewById(R.id.home_unexpected_layout).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.fl_one).getVisibility());
    }

    @Test
    public void aServerErrorShowsItsMessage() throws Exception {
        TestSupport.server();
        // Id 999 is unknown, and the server's error message appears in a toast as it was sent.
        open(999);
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("no category 999", ShadowToast.getTextOfLatestToast());
    }
}
