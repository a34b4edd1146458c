/*
 * Drives OrderActivity and SellCommonListActivity under Robolectric against the stub server. The
 * order screen is opened the way MainActivity's bottom bar opens it, and rows are read through the
 * Orders helpers. Each test starts with a running server and alice logged in, then changes the
 * server data, the user or the network, sometimes while a tab is still loading. The stub orders
 * come in pages of eight: "To pay" holds 202405001 to 202405010, "To receive" holds 202405011,
 * 012, 015 and 016, and the other tab holds 202405013 and 014. Every check on loaded data waits
 * through TestSupport.waitFor, because answers arrive off the main thread.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.MainActivity;
import com.evvovio.appplatform.common.ui.UserLogin;
import com.evvovio.stubserver.StubServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * Runs before every test. TestSupport.server() supplies a running stub server, and loginAlice
     * sets user 1001. Without a user the order screen finishes and asks for login, as
     * signedOutOrdersAskForLoginAndRequestNothing shows.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        Orders.loginAlice();
    }

    /**
     * The first page holds eight orders. One pull-up appends the last two, and a second pull-up
     * finds nothing more and only toasts. A pull-down then reloads page one, so the list ends at
     * 202405008 again instead of 202405010. Each tab click afterwards replaces the rows with that
     * tab's orders.
     */
    @Test
    public void tabsListOrdersAndPullUpPages() throws Exception {
        OrderActivity activity = Orders.openFromBottomBar();
        TestSupport.waitFor(() -> Orders.rows(activity).length() > 0);
        assertEquals("Orders", Orders.text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("202405001 202405002 202405003 202405004 202405005 202405006 202405007 202405008",
                Orders.rows(activity));
        // Position 1, not 0, is the first order, because the list carries a blank header row.
        // getView builds the row fresh, so this works whether or not the row is on screen.
        View first = Orders.list(activity).getAdapter().getView(1, null, Orders.list(activity));
        assertEquals("Awaiting payment", Orders.text(first, R.id.order_item_status));
        assertEquals("¥128.00", Orders.text(first, R.id.order_item_amount));

        Orders.pullUp(activity);
        TestSupport.waitFor(() -> Orders.rows(activity).endsWith("202405008 202405009 202405010"));
        Orders.pullUp(activity);
        assertEquals(activity.getString(R.string.no_more_page), ShadowToast.getTextOfLatestToast());
        Orders.pullDown(activity);
        TestSupport.waitFor(() -> Orders.rows(activity).endsWith("202405007 202405008"));

        activity.findViewById(R.id.upon_receipt_order).performClick();
        TestSupport.waitFor(() -> Orders.rows(activity).equals("202405011 202405012 202405015 202405016"));
        activity.findViewById(R.id.other_order).performClick();
        TestSupport.waitFor(() -> Orders.rows(activity).equals("202405013 202405014"));
    }

    /** Opens "To pay" from the bottom bar; before its answer comes, Back closes the loading dialog and "To receive" is tapped. */
    private static OrderActivity toReceiveTappedWhileToPayLoads() throws Exception {
        // MainActivity is set up before the lock is taken, so its setup happens outside the block
        // that holds the server back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server answers under its lock: "To pay" gets its answer only after "To receive" is tapped.
        synchronized (StubServer.get()) {
            OrderActivity activity = Orders.openFromBottomBar(main);
            Dialog loading = ShadowDialog.getLatestDialog();
            // Back is sent to the dialog as a down event and then an up event. The assertion
            // checks that this dismisses it while the "To pay" request is still unanswered.
            loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(loading.isShowing());
            Orders.tap(activity.findViewById(R.id.upon_receipt_order));
            // The condition is already true, so this returns while the lock is still held and "To
            // pay" is still unanswered. Leaving the block then lets both answers through.
            TestSupport.waitFor(() -> true);
            return activity;
        }
    }

    @Test
    public void aTabTappedWhileTheFirstLoadsKeepsBothListsAndATabShownAgainShowsCurrentOrders() throws Exception {
        StubServer server = StubServer.get();
        OrderActivity activity = toReceiveTappedWhileToPayLoads();
        // Child 0 of order_container is the "To pay" tab's view, and it is kept after "To receive"
        // is shown. Its list is read directly here, because Orders.list only finds the visible
        // tab.
        ListView toPay = ((ViewGroup) activity.findViewById(R.id.order_container)).getChildAt(0).findViewById(R.id.fragment_listview);
        TestSupport.waitFor(() -> Orders.rows(toPay).length() > 0 && Orders.rows(activity).length() > 0);
        assertEquals("202405001 202405002 202405003 202405004 202405005 202405006 202405007 202405008", Orders.rows(toPay));
        assertEquals("202405011 202405012 202405015 202405016", Orders.rows(activity));

        ((ObjectNode) server.data().withArray("orders").get(0)).put("order_status", 1);
        Orders.tap(activity.findViewById(R.id.need_pay_order));
        TestSupport.waitFor(() -> Orders.rows(activity).startsWith("202405002 "));
        // Page one now starts at 202405002 and, still eight orders long, reaches 202405009.
        assertEquals("202405002 202405003 202405004 202405005 202405006 202405007 202405008 202405009", Orders.rows(activity));
        Orders.tap(activity.findViewById(R.id.upon_receipt_order));
        TestSupport.waitFor(() -> Orders.rows(activity).contains("202405001"));
        assertEquals("202405001 202405011 202405012 202405015 202405016", Orders.rows(activity));
    }

    @Test
    public void aLateEmptyToPayAnswerShowsTheToPayEmptyText() throws Exception {
        // Every order with order_status 0, the ones "To pay" lists, moves to status 3. That way
        // the delayed "To pay" answer comes back empty.
        for (JsonNode order : StubServer.get().data().path("orders")) {
            if (order.path("order_status").asInt() == 0) {
                ((ObjectNode) order).put("order_status", 3);
            }
        }
        OrderActivity activity = toReceiveTappedWhileToPayLoads();
        // The hidden "To pay" tab is still child 0. Its empty_title must be filled even though the
        // empty answer arrived after another tab was shown.
        View toPay = ((ViewGroup) activity.findViewById(R.id.order_container)).getChildAt(0);
        TestSupport.waitFor(() -> Orders.rows(activity).length() > 0 && Orders.text(toPay, R.id.empty_title).length() > 0);
        assertEquals(activity.getString(R.string.upon_paid), Orders.text(toPay, R.id.empty_title));
    }

    @Test
    public void aFailedPullUpKeepsTheRowsAndTheNextPullUpLoadsThatPage() throws Exception {
        StubServer server = StubServer.get();
        OrderActivity activity = Orders.openFromBottomBar();
        TestSupport.waitFor(() -> Orders.rows(activity).length() > 0);
        // The valid token is saved so it can be restored. Replacing it makes the next page request
        // fail and show the not_net toast.
        String token = server.data().path("token").asText();
        server.data().put("token", "expired");
        Orders.pullUp(activity);
        TestSupport.waitFor(() -> activity.getString(R.string.not_net).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the list stays shown with page one's rows and is not replaced by the
        // error page.
        assertTrue(Orders.list(activity).isShown());
        server.data().put("token", token);
        // The retry loads the same second page: 202405009 and 202405010 follow right after
        // 202405008, so the failed attempt skipped nothing.
        Orders.pullUp(activity);
        TestSupport.waitFor(() -> Orders.rows(activity).endsWith("202405008 202405009 202405010"));
    }

    @Test
    public void signedOutOrdersAskForLoginAndRequestNothing() throws Exception {
        // Undoes the login from setUp.
        BaseApplication.getInstance().setUser(null);
        OrderActivity activity = Orders.openFromBottomBar();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.fisrt_logon), ShadowToast.getTextOfLatestToast());
        assertEquals(UserLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Gives any request that started anyway time to reach the server, before checking that no
        // mallOrderlistV2 request arrived.
        Thread.sleep(200);
        assertNull(StubServer.get().lastRequest("mallOrderlistV2"));
    }

    @Test
    public void emptyTabShowsItsText() throws Exception {
        // With no orders at all, the first tab's answer is empty. The page then shows
        // unexpected_layout with the upon_paid text and hides the pull-to-refresh list.
        TestSupport.server().data().withArray("orders").removeAll();
        OrderActivity activity = Orders.openFromBottomBar();
        View empty = activity.findViewById(R.id.unexpected_layout);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.upon_paid), Orders.text(empty, R.id.empty_title));
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_list_pull_refresh_view).getVisibility());
    }

    @Test
    public void errorPageRetryShowsTheList() throws Exception {
        // MainActivity is set up while the server still runs. The server stops only just before
        // the order screen opens, so the first order request fails.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.server().stop();
        OrderActivity activity = Orders.openFromBottomBar(main);
        View empty = activity.findViewById(R.id.unexpected_layout);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.again_net), Orders.text(empty, R.id.empty_btn));
        assertTrue(Orders.text(empty, R.id.empty_title).length() > 0);

        // Starts the server again before the retry button is pressed.
        TestSupport.server();
        empty.findViewById(R.id.empty_btn).performClick();
        TestSupport.waitFor(() -> Orders.rows(activity).startsWith("202405001 "));
        assertEquals(View.GONE, empty.getVisibility());
        // A successful retry swaps the error page back for the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_list_pull_refresh_view).getVisibility());
    }

    @Test
    public void commonListHostsTheListWithTheIntentExtras() throws Exception {
        // Opens the same list screen directly. Type 15 with tradeStatus "other" yields the other
        // tab's rows, and parentname becomes the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellCommonListActivity.class)
                .putExtra("common_listview_type", 15).putExtra("tradeStatus", "other").putExtra("parentname", "History");
        SellCommonListActivity activity = Robolectric.buildActivity(SellCommonListActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> Orders.rows(activity).equals("202405013 202405014"));
        assertEquals("History", Orders.text(activity.getWindow().getDecorView(), R.id.tv_title));
    }
}
