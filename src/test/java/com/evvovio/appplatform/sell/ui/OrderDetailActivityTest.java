/*
 * Checks OrderDetailActivity for each order state and for its actions: balance and Alipay payment,
 * the WeChat choice, cancelling and confirming receipt. The detail is opened either directly, with
 * the extras a row tap sets, or through a real row tap on an OrderActivity via openRow. In the
 * second case returnTo hands the detail's result back, so the list's reload can be checked.
 * Effects are read on both sides: texts and the result code on the screen, and order fields and
 * alice's balance in the server's data.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.android.app.sdk.AliPay;
import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.stubserver.StubServer;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    /**
     * Set for each test in setUp. order() and balance() read it to inspect what the requests
     * changed.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        Orders.loginAlice();
    }

    /** Opens the detail as a tap on an order row does (extras of SellListFragment.onItemClick). */
    private OrderDetailActivity open(String orderId, int tradeStatus) throws Exception {
        // tradeStatus is passed separately from the order's own data. detailRendersEachState opens
        // 5013 with 0 as well as 2, to cover a detail whose extra does not match the order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("tradeStatus", tradeStatus).putExtra("activity_type", "activity_type");
        return loaded(Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get());
    }

    /** Waits for the order and, for an unpaid one, the balance row. */
    private static OrderDetailActivity loaded(OrderDetailActivity d) throws Exception {
        // The root view turns visible once the order has loaded. When the button reads "Pay now",
        // the wait also needs balance_layout shown, so pay tests never act before the balance row
        // is there.
        TestSupport.waitFor(() -> d.findViewById(R.id.root_layout).getVisibility() == View.VISIBLE
                && (!"Pay now".equals(text(d, R.id.tv_pay)) || d.findViewById(R.id.balance_layout).isShown()));
        return d;
    }

    /** Taps a row of the order list and opens the detail that it starts for a result. */
    private static OrderDetailActivity openRow(OrderActivity list, int position) throws Exception {
        // The position counts the list's blank header, so position 1 is the first order. The list
        // starts the detail for a result with request code 1001, and the intent it started is what
        // builds the detail here.
        Orders.list(list).performItemClick(null, position, position);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        return loaded(Robolectric.buildActivity(OrderDetailActivity.class, started.intent).setup().get());
    }

    /** Hands the detail's result back to the list, as closing the detail does. */
    private static void returnTo(OrderActivity list, OrderDetailActivity d) {
        // d.getIntent() is the intent the list started, which is how the shadow matches this
        // result to request 1001. The result code and data are whatever the detail set before
        // finishing.
        shadowOf(list).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
    }

    private static String text(OrderDetailActivity d, int id) {
        return Orders.text(d.getWindow().getDecorView(), id);
    }

    /**
     * Taps the button, confirms the dialog that asks first, and waits until the detail finishes
     * itself.
     */
    private static void tapAndConfirm(OrderDetailActivity d, int button) throws Exception {
        d.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TestSupport.waitFor(d::isFinishing);
    }

    private JsonNode order(String id) {
        // Searches the stub server's orders by order_id one by one and returns null when none
        // matches.
        for (JsonNode o : server.data().path("orders")) {
            if (o.path("order_id").asText().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private double balance() {
        // Alice's balance as the server holds it. It starts at 500, as the detail's "(￥500.00)"
        // shows.
        return server.user("1001").path("balance").asDouble();
    }

    /**
     * Each order is opened with the tradeStatus its tab would pass. Texts and buttons then follow
     * its state: pay and cancel, confirm receipt with logistics, Review, no pay bar, and for a
     * virtual order its entries and SN code.
     */
    @Test
    public void detailRendersEachState() throws Exception {
        OrderDetailActivity d = open("5001", 0);
        assertEquals("Awaiting payment", text(d, R.id.tv_order_success));
        assertEquals("(￥500.00)", text(d, R.id.balance_money));
        assertEquals("Pay now", text(d, R.id.tv_pay));
        assertEquals("Cancel order", text(d, R.id.btn_apply_refund));
        assertEquals("¥128.00", text(d, R.id.tv_order_money));
        assertEquals("Free postage", text(d, R.id.tv_postage));
        assertEquals("RedXLSlim", text(d, R.id.goods_spec));
        assertEquals("x2", text(d, R.id.goods_num));
        assertEquals("¥59.00", text(d, R.id.goods_price));

        OrderDetailActivity shipped = open("5012", 1);
        assertEquals("Shipped", text(shipped, R.id.tv_order_success));
        assertEquals("Confirm receipt", text(shipped, R.id.tv_pay));
        assertEquals("SF Express", text(shipped, R.id.tv_kuai_name));
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.tv_logistics).getVisibility());

        OrderDetailActivity received = open("5013", 2);
        assertEquals("Received", text(received, R.id.tv_order_success));
        assertEquals("Review", text(received, R.id.tv_pay));
        received.findViewById(R.id.tv_pay).performClick();
        assertNull(shadowOf(received).getNextStartedActivity());
        // opened with its order id alone, the received order's Review asks for no second receipt
        OrderDetailActivity byId = open("5013", 0);
        byId.findViewById(R.id.tv_pay).performClick();
        // The check passes both when no dialog was ever made and when the latest one is closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        OrderDetailActivity cancelled = open("5014", 2);
        assertEquals("Cancelled", text(cancelled, R.id.tv_order_success));
        assertEquals(View.GONE, cancelled.findViewById(R.id.ll_pay).getVisibility());

        OrderDetailActivity virtual = open("5015", 1);
        assertEquals("Paid, awaiting shipment", text(virtual, R.id.tv_order_success));
        // virtual_list_layout gets one child per virtual item, and order 5015 has two.
        assertEquals(2, ((android.view.ViewGroup) virtual.findViewById(R.id.virtual_list_layout)).getChildCount());
        assertEquals("SN码：VX-7731-0001", text(virtual, R.id.order_sncode_tv));
    }

    @Test
    public void titleBackClosesTheDetailWithNothingFocused() throws Exception {
        // Covers back with no current focus. The pay test sets a focus before tapping.
        OrderDetailActivity d = open("5001", 0);
        d.findViewById(R.id.btn_title_left).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void payByBalanceMarksPaidAndRefreshesList() throws Exception {
        OrderActivity list = Orders.openFromBottomBar();
        TestSupport.waitFor(() -> Orders.rows(list).length() > 0);
        OrderDetailActivity d = openRow(list, 1);
        EditText amount = (EditText) d.findViewById(R.id.balance_pay_edit);
        amount.requestFocus();
        // Focus is set on the view and also recorded on the shadow activity, so getCurrentFocus()
        // returns the amount field when Pay is tapped, as it would after typing.
        shadowOf(d).setCurrentFocus(amount);
        amount.setText("12x");
        d.findViewById(R.id.tv_pay).performClick();
        assertEquals(d.getString(R.string.balance_format_error), ShadowToast.getTextOfLatestToast());
        // A malformed amount is rejected on the device: the toast shows and no verification
        // request reaches the server.
        assertNull(server.lastRequest("mall_orderInfoVerificationV4"));

        amount.setText("128");
        d.findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor(() -> d.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Paid, awaiting shipment", text(d, R.id.tv_order_success));
        // 500 - 128 = 372, so the whole ¥128.00 order was paid from the balance.
        assertEquals(372.0, balance(), 0.001);
        assertEquals(1, order("5001").path("order_status").asInt());
        // Result 20 reaches the list through returnTo. The list then reloads "To pay", where
        // 202405001 no longer appears.
        assertEquals(20, shadowOf(d).getResultCode());

        returnTo(list, d);
        TestSupport.waitFor(() -> Orders.rows(list).startsWith("202405002 "));
    }

    @Test
    public void alipayPaysOnlyWhenItAnswers9000() throws Exception {
        OrderDetailActivity d = open("5002", 0);
        d.findViewById(R.id.tv_pay).performClick();
        // The first tap has no AliPay answer set and ends in "Payment cancelled", leaving the
        // order at status 0.
        TestSupport.waitFor(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order("5002").path("order_status").asInt());

        // Only a "9000" answer counts as paid. The order then records Alipay as pay_name, and the
        // balance stays at 500 because none of it was used.
        AliPay.setNextAnswer("9000");
        d.findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor(() -> "Paid, awaiting shipment".equals(text(d, R.id.tv_order_success)));
        assertEquals("Alipay", order("5002").path("pay_name").asText());
        assertEquals(20, shadowOf(d).getResultCode());
        assertEquals(500.0, balance(), 0.001);
    }

    @Test
    public void wechatChosenInPopupAsksToInstall() throws Exception {
        // With all three WeChat Pay settings present, the pay popup lists two modes, with WeChat
        // Pay at position 1.
        ThemeStyle theme = BaseApplication.getInstance().getThemeStyle();
        theme.setWxpayappid("wx3e9b4d27f3a1c0de");
        theme.setWxpaymerhantid("1230000109");
        theme.setWxpayapikey("0123456789abcdef0123456789abcdef");
        OrderDetailActivity d = open("5002", 0);
        d.findViewById(R.id.tv_pay).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView modes = (ListView) popup.getContentView().findViewById(R.id.hotel_price);
        assertEquals(2, modes.getCount());
        assertEquals("WeChat Pay", modes.getItemAtPosition(1));
        modes.performItemClick(null, 1, 1);
        // WeChat is not installed on the Robolectric device. Choosing it only toasts and closes
        // the popup, without paying.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void cancelOnTheSecondPageRefundsAndReloadsFromPageOne() throws Exception {
        OrderActivity list = Orders.openFromBottomBar();
        TestSupport.waitFor(() -> Orders.rows(list).length() > 0);
        Orders.pullUp(list);
        TestSupport.waitFor(() -> Orders.rows(list).endsWith("202405009 202405010"));
        // After the pull-up the list holds ten orders. Position 3, with the header counted, is
        // 202405003, whose detail is order 5003.
        OrderDetailActivity d = openRow(list, 3);
        assertEquals("5003", d.getIntent().getStringExtra("orderId"));

        tapAndConfirm(d, R.id.btn_apply_refund);
        assertEquals(d.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
        // Cancelling answers with result code 100 rather than 20. The order becomes order_status
        // 2, and 560 - 500 = 60 went back to the balance.
        assertEquals(100, shadowOf(d).getResultCode());
        assertEquals(2, order("5003").path("order_status").asInt());
        assertEquals(560.0, balance(), 0.001);

        returnTo(list, d);
        // Although the list had reached page two, the reload starts from page one: eight rows,
        // 202405003 gone, ending at 202405009.
        TestSupport.waitFor(() -> Orders.rows(list).equals(
                "202405001 202405002 202405004 202405005 202405006 202405007 202405008 202405009"));
    }

    @Test
    public void confirmReceiptOfShippedAndOutForDeliveryOrdersRefreshesTheTab() throws Exception {
        OrderActivity list = Orders.openFromBottomBar();
        list.findViewById(R.id.upon_receipt_order).performClick();
        TestSupport.waitFor(() -> Orders.rows(list).equals("202405011 202405012 202405015 202405016"));
        // row, order, the tab after its receipt: out for delivery (order_status 7), then shipped (1)
        String[][] receipts = {{"4", "5016", "202405011 202405012 202405015"}, {"2", "5012", "202405011 202405015"}};
        for (String[] receipt : receipts) {
            OrderDetailActivity d = openRow(list, Integer.parseInt(receipt[0]));
            tapAndConfirm(d, R.id.tv_pay);
            assertEquals(d.getString(R.string.receipt_success), ShadowToast.getTextOfLatestToast());
            assertEquals(20, shadowOf(d).getResultCode());
            // Both starting states end with shipping_status 2 on the server.
            assertEquals(2, order(receipt[1]).path("shipping_status").asInt());

            returnTo(list, d);
            TestSupport.waitFor(() -> Orders.rows(list).equals(receipt[2]));
        }
    }
}
