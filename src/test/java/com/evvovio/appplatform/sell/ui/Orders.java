/*
 * Shared helpers for the order tests. They log alice in, open OrderActivity through MainActivity's
 * bottom bar, and read or gesture on whichever tab of an order screen is visible. Every helper
 * finds the visible tab afresh through shown(). They therefore keep working after tab switches,
 * and on screens without tabs they use the whole window. Gestures are real touch events sent to
 * views, followed by a TestSupport wait so the app's reaction can run.
 */
package com.evvovio.appplatform.sell.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.MainActivity;

import org.robolectric.Robolectric;

/** Helpers of the order tests: the seeded user, screens started as the app starts them. */
final class Orders {
    private Orders() {
    }

    /** alice (userid 1001 in the stub server's users.json) as the logged-in user. */
    static void loginAlice() {
        // Only the id and name are set. The tests read alice's balance and cart on the server
        // under user 1001.
        UserInfo alice = new UserInfo();
        alice.setUserid("1001");
        alice.setUsername("alice");
        BaseApplication.getInstance().setUser(alice);
    }

    /** Taps "Orders" (target 30203) in MainActivity's bottom bar and starts what it opens. */
    static OrderActivity openFromBottomBar() {
        return openFromBottomBar(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static OrderActivity openFromBottomBar(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_container)).getChildAt(4).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /** The shown tab's list (OrderActivity keeps the hidden tabs' lists too). */
    static ListView list(Activity activity) {
        return (ListView) shown(activity).findViewById(R.id.fragment_listview);
    }

    static View shown(Activity activity) {
        ViewGroup tabs = activity.findViewById(R.id.order_container);
        // The null check covers screens without order_container, such as SellCommonListActivity.
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return tabs.getChildAt(i);
            }
        }
        // Falls back to the whole window when there is no container or no tab is visible.
        return activity.getWindow().getDecorView();
    }

    /** A finger tap: down and up at the view's centre. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one down time and the event time t + 50. Both sit at the view's
            // centre, in the view's own coordinates.
            MotionEvent ev = MotionEvent.obtain(t, t + 50, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    /** Order numbers of the list's rows (without the blank header). */
    static String rows(Activity activity) {
        return rows(list(activity));
    }

    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Starts after the header views and builds each row fresh through the adapter, so
        // off-screen rows are counted too. An adapter that is not set yet gives an empty string.
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sb.append(sb.length() > 0 ? " " : "").append(text(row, R.id.order_item_sn));
        }
        return sb.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls to the end of the list and pulls up there. */
    static void pullUp(Activity activity) throws Exception {
        ListView list = list(activity);
        list.setSelection(list.getCount() - 1);
        // Selecting the last row and waiting until the list can no longer scroll down puts the
        // drag at the bottom edge, where a pull-up applies.
        TestSupport.waitFor(() -> !list.canScrollVertically(1));
        // The finger moves up, from y 300 to 100.
        drag(activity, 300, 100);
    }

    /** Scrolls to the top of the list and pulls down there. */
    static void pullDown(Activity activity) throws Exception {
        ListView list = list(activity);
        list.setSelection(0);
        TestSupport.waitFor(() -> !list.canScrollVertically(-1));
        // The finger moves down, from y 100 to 300.
        drag(activity, 100, 300);
    }

    /** A finger drag over the list, from fromY to toY. */
    static void drag(Activity activity, float fromY, float toY) throws Exception {
        View pull = shown(activity).findViewById(R.id.fragment_list_pull_refresh_view);
        long t = SystemClock.uptimeMillis();
        // Sends down, a move to the midpoint, a move to the end, and an up there, 20 ms apart, all
        // at x = 100. For pullUp the y values are 300, 200, 100 and 100.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent ev = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            pull.dispatchTouchEvent(ev);
            ev.recycle();
        }
        TestSupport.waitFor(() -> true);
    }
}
