/*
 * Exercises ShopHomeActivity's cart under Robolectric on a 360 by 640 dp screen, using alice's
 * cart from the stub server. It covers the signed-out prompt and login, line prices and the
 * checked total, edit mode and deletion, the quantity dialog, and settling into AddOrderActivity.
 * The stub cart holds four lines: green tea at ¥12.50 ×2, a T-shirt in L at ¥39.90 (spec 31), the
 * shirt in M at ¥36.00 with 2 in stock, and an out-of-stock mug (goods 203). The starting total is
 * therefore 25.00 + 39.90 + 36.00 = 100.90. Rows are read by visible child index.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.GoodDetail;
import com.evvovio.stubserver.StubServer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The mall home (MainActivity's target 20000) and its cart, against the stub server's cart of alice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShoppingCartTest {
    /**
     * Set before each test. The tests read requests and cart data from it.
     */
    private StubServer server;
    /**
     * Set by open() and read by every view helper.
     */
    private Activity activity;

    @Before
    public void startServer() {
        server = TestSupport.server();
    }

    private void open(boolean signedIn) throws Exception {
        BaseApplication.getInstance().setUser(signedIn ? alice() : null);
        // The intent comes from Utils.intentEPortal with the class name, so the cart is started
        // the way the app starts it.
        Intent intent = Utils.intentEPortal(RuntimeEnvironment.getApplication(),
                "com.evvovio.appplatform.sell.ui.ShopHomeActivity");
        activity = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        // When signed out no rows ever load, so there is nothing to wait for.
        if (signedIn) {
            TestSupport.waitFor(() -> list().getChildCount() > 0);
        }
    }

    private static UserInfo alice() {
        UserInfo user = new UserInfo();
        user.setUserid("1001");
        user.setUsername("alice");
        return user;
    }

    private void idle() {
        // Advances the main looper by 100 ms, so work posted with a short delay runs before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.listview);
    }

    private View v(int id) {
        return activity.findViewById(id);
    }

    private View row(int i, int id) {
        // getChildAt counts visible children, not adapter positions. The index matches the line's
        // position only while the list is at its top, which every test keeps.
        return list().getChildAt(i).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String total() {
        return text(v(R.id.product_price));
    }

    private static int resId(android.graphics.drawable.Drawable d) {
        // The shadow gives the resource id a drawable was made from, so icons and backgrounds are
        // compared by id.
        return shadowOf(d).getCreatedFromResId();
    }

    private void assertSettle(boolean enabled) {
        // Settle is clickable exactly when enabled. Its background is big_red_button_disable when
        // enabled and big_gray_button_disable when not.
        assertEquals(enabled, v(R.id.product_settle).isClickable());
        assertEquals(enabled ? R.drawable.big_red_button_disable : R.drawable.big_gray_button_disable,
                resId(v(R.id.product_settle).getBackground()));
    }

    /** Edit mode, delete button of row i, confirm; waits until the row is gone. */
    private void delete(int i) throws Exception {
        // The count is taken before the tap so the wait can tell when one line is gone. idle()
        // then lets the list redraw before rows are read again.
        final int before = list().getAdapter().getCount();
        row(i, R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TestSupport.waitFor(() -> list().getAdapter().getCount() == before - 1);
        idle();
    }

    @Test
    public void signedOutShowsOnlyLoginPromptAndLoadsCartAfterLogin() throws Exception {
        open(false);
        assertEquals(View.VISIBLE, v(R.id.mystore_none_relative).getVisibility());
        assertEquals(View.GONE, v(R.id.shopping_cart_layout).getVisibility());
        assertEquals(View.GONE, v(R.id.rl_cart_null).getVisibility());
        // When signed out, the cart is never requested.
        assertNull(server.lastRequest("mall_getShoppingCart"));

        v(R.id.mystore_login_btn).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.evvovio.appplatform.common.ui.UserLogin", login.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, so the check holds whatever upper bits the request
        // code carries.
        assertEquals(10001, login.requestCode & 0xffff);

        // The user is set before the result is delivered, so the cart then loads for alice.
        BaseApplication.getInstance().setUser(alice());
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> list().getChildCount() == 4);
        assertEquals(View.GONE, v(R.id.mystore_none_relative).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.shopping_cart_layout).getVisibility());
    }

    @Test
    public void cartShowsCheckedLinesPricedBySpecAndTotal() throws Exception {
        open(true);
        // The cart is requested for alice's id with a page of 8 lines.
        assertEquals("1001", server.lastRequest("mall_getShoppingCart").get("user_id"));
        assertEquals("8", server.lastRequest("mall_getShoppingCart").get("pageRecords"));
        assertEquals(4, list().getAdapter().getCount());
        assertEquals("Green tea", text(row(0, R.id.product_name)));
        assertEquals("¥12.50", text(row(0, R.id.act_price)));
        assertEquals("¥15.00", text(row(0, R.id.now_price)));
        assertEquals("2", text(row(0, R.id.product_num)));
        assertEquals("¥39.90", text(row(1, R.id.act_price)));
        assertEquals("Spec: L", text(row(1, R.id.product_spec)));
        for (int i = 0; i < 3; i++) {
            assertTrue(((CheckBox) row(i, R.id.checkbox)).isChecked());
            assertEquals(View.GONE, row(i, R.id.none_stock).getVisibility());
        }
        // The out-of-stock line is marked, unchecked, and its box cannot be clicked, so it never
        // joins the total.
        assertEquals(View.VISIBLE, row(3, R.id.none_stock).getVisibility());
        assertFalse(((CheckBox) row(3, R.id.checkbox)).isChecked());
        assertFalse(row(3, R.id.checkbox).isClickable());
        assertEquals("¥100.90", total());
        assertSettle(true);

        // a recycled row: the spec text comes back for a line with specs, unused slots add nothing
        ListAdapter adapter = list().getAdapter();
        View recycled = adapter.getView(0, null, list());
        assertEquals(View.GONE, recycled.findViewById(R.id.product_spec).getVisibility());
        adapter.getView(2, recycled, list());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.product_spec).getVisibility());
        assertEquals("Spec: M", text(recycled.findViewById(R.id.product_spec)));
    }

    @Test
    public void checkingUpdatesTotalAndZeroDisablesSettle() throws Exception {
        open(true);
        row(0, R.id.checkbox).performClick();
        // 100.90 minus 25.00 for the two teas gives 75.90.
        assertEquals("¥75.90", total());
        row(1, R.id.checkbox).performClick();
        row(2, R.id.checkbox).performClick();
        // With every in-stock line unchecked the total is 0.00, which disables settle.
        assertEquals("¥0.00", total());
        assertSettle(false);
        row(1, R.id.checkbox).performClick();
        // Only the L shirt is checked, so the total is 39.90.
        assertEquals("¥39.90", total());
        assertSettle(true);
    }

    @Test
    public void editModeTogglesIconRowsAndSettle() throws Exception {
        open(true);
        ImageView edit = (ImageView) v(R.id.btn_title);
        assertEquals(R.drawable.compile, resId(edit.getDrawable()));
        edit.performClick();
        idle();
        assertEquals(R.drawable.submit, resId(edit.getDrawable()));
        assertEquals(View.GONE, row(0, R.id.checkbox).getVisibility());
        assertEquals(View.GONE, row(0, R.id.product_price_layout).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.btn_delete).getVisibility());
        // In edit mode settle is disabled whatever is checked.
        assertSettle(false);
        edit.performClick();
        idle();
        assertEquals(R.drawable.compile, resId(edit.getDrawable()));
        assertEquals(View.VISIBLE, row(0, R.id.checkbox).getVisibility());
        assertEquals(View.GONE, row(0, R.id.btn_delete).getVisibility());
        assertSettle(true);
    }

    @Test
    public void deletingLinesRemovesThemUntilTheCartIsEmpty() throws Exception {
        open(true);
        v(R.id.btn_title).performClick();
        idle();
        delete(0);
        // The tea line has no spec, so the delete request carries spec_id 0.
        assertEquals("delete", server.lastRequest("mall_usedShoppiungCart").get("operating"));
        assertEquals("0", server.lastRequest("mall_usedShoppiungCart").get("spec_id"));
        assertEquals(3, server.data().path("carts").size());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // 39.90 + 36.00 for the two shirts, which are still checked.
        assertEquals("¥75.90", total());
        assertEquals("T-shirt", text(row(0, R.id.product_name)));
        // Deletes row 0 until the adapter is empty, including the out-of-stock line.
        while (list().getAdapter().getCount() > 0) {
            delete(0);
        }
        assertEquals(0, server.data().path("carts").size());
        assertEquals(View.VISIBLE, v(R.id.rl_cart_null).getVisibility());
        assertEquals(View.GONE, v(R.id.shopping_cart_layout).getVisibility());
        // With nothing left, the empty view replaces the cart and the edit button is hidden.
        assertEquals(View.GONE, v(R.id.btn_title).getVisibility());
    }

    @Test
    public void quantityDialogStoresWithinStockElseShowsServerError() throws Exception {
        open(true);
        row(1, R.id.product_num).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.num_plus).performClick();
        dialog.findViewById(R.id.num_plus).performClick();
        dialog.findViewById(R.id.dialog_positive).performClick();
        // Two plus taps take the L shirt from 1 to 3. The check request names its spec 31, and the
        // server stores 3.
        TestSupport.waitFor(() -> "3".equals(text(row(1, R.id.product_num))));
        assertEquals("31", server.lastRequest("mall_checkCartGoods").get("specId"));
        assertEquals(3, server.data().path("carts").get(1).path("goodsNum").asInt());
        // 25.00 + 3 × 39.90 + 36.00 = 180.70.
        assertEquals("¥180.70", total());

        row(2, R.id.product_num).performClick(); // size M: 2 in stock
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.num_plus).performClick();
        dialog.findViewById(R.id.num_plus).performClick();
        dialog.findViewById(R.id.dialog_positive).performClick();
        // The M shirt has 2 in stock, so 3 is refused. The server's message is toasted, and both
        // the stored count and the shown count stay at 1.
        TestSupport.waitFor(() -> "Only 2 left in stock".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.data().path("carts").get(2).path("goodsNum").asInt());
        assertEquals("1", text(row(2, R.id.product_num)));
    }

    /** The lines that settling handed to the order screen. */
    @SuppressWarnings("unchecked")
    private static List<GoodDetail> settled() throws Exception {
        // goodsItems is a static field of ShopHomeActivity, hence get(null). Settling leaves the
        // chosen lines there for the order screen.
        Field field = ShopHomeActivity.class.getDeclaredField("goodsItems");
        field.setAccessible(true);
        return (List<GoodDetail>) field.get(null);
    }

    @Test
    public void settleOpensAddOrderWithTheCheckedLines() throws Exception {
        open(true);
        // Unchecking the M shirt leaves the tea and the L shirt. The mug was never checked.
        row(2, R.id.checkbox).performClick();
        v(R.id.product_settle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("common", next.getStringExtra("activity_type"));
        List<GoodDetail> goods = settled();
        assertEquals(2, goods.size());
        assertEquals("201", goods.get(0).getGoodsId());
        assertEquals(2, goods.get(0).getBuyNum());
        // shopprice holds the unit price, 12.5, not the line total for 2.
        assertEquals(12.5, goods.get(0).getShopprice(), 0);
        assertEquals("31", goods.get(1).getSpacId());
        assertEquals(39.9, goods.get(1).getShopprice(), 0);

        // The started intent builds AddOrderActivity, whose title and back button are then
        // checked.
        Activity order = Robolectric.buildActivity(AddOrderActivity.class, next).setup().get();
        assertEquals("Confirm order", text(order.findViewById(R.id.tv_title)));
        order.findViewById(R.id.btn_title_left).performClick();
        assertTrue(order.isFinishing());
    }

    @Test
    public void settleLeavesOutAnOutOfStockLineWhoseRowWasNeverDrawn() throws Exception {
        ArrayNode goods = (ArrayNode) server.data().path("mall_goods");
        ArrayNode carts = (ArrayNode) server.data().path("carts");
        for (int i = 0; i < 4; i++) { // four more teas above the out-of-stock mug, the last of the page
            // The copies get ids 300 to 303 in both goods and cart. They are inserted at index 3,
            // which pushes the mug to index 7, the last line of the page of 8.
            goods.add(((ObjectNode) goods.get(0)).deepCopy().put("id", "30" + i));
            carts.insert(3, ((ObjectNode) carts.get(0)).deepCopy().put("goodsId", "30" + i));
        }
        open(true);
        // On this screen size the mug's row at position 7 is never drawn. Settle must still leave
        // the mug out, even though no view was made for it.
        assertTrue(list().getLastVisiblePosition() < 7);
        v(R.id.product_settle).performClick();
        // Seven in-stock lines are settled: the tea, both shirts and the four tea copies.
        assertEquals(7, settled().size());
        for (GoodDetail line : settled()) {
            assertFalse("203".equals(line.getGoodsId()));
        }
    }

    @Test
    public void deletingKeepsTotalOfCheckedLinesInCents() throws Exception {
        // tea 0.29, shirt L 39.90, mug 1.00 in stock
        ArrayNode goods = (ArrayNode) server.data().path("mall_goods");
        ((ObjectNode) goods.get(0)).put("nowPrice", 0.29);
        ((ObjectNode) goods.get(2)).put("nowPrice", 1.00).put("stock", 5);
        // Removing cart index 2 drops the M shirt, leaving the tea once at 0.29, the L shirt at
        // 39.90 and the mug, now in stock, at 1.00.
        ArrayNode carts = (ArrayNode) server.data().path("carts");
        ((ObjectNode) carts.get(0)).put("goodsNum", 1);
        carts.remove(2);
        open(true);
        // 0.29 + 39.90 + 1.00 = 41.19. None of these prices has an exact double form, so the total
        // is checked to the cent after each change.
        assertEquals("¥41.19", total());
        row(2, R.id.checkbox).performClick();
        assertEquals("¥40.19", total());
        v(R.id.btn_title).performClick();
        idle();
        delete(2); // the unchecked mug leaves the total alone
        assertEquals("¥40.19", total());
        delete(1); // the shirt
        // 40.19 - 39.90 leaves only the tea, 0.29.
        assertEquals("¥0.29", total());
    }
}
