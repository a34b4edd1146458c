/*
 * Robolectric tests of two popup screens: the coupon detail built from a StoreCoupon extra, and
 * the promotion detail opened from a row of ActivityItemAdapter. The second test feeds the intent
 * recorded from the row tap straight into the popup, so the popup is checked against what the
 * adapter actually sends. touch sends a tap through the activity's own dispatchTouchEvent at a
 * chosen height. That lets a test tap inside or outside the panel.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.sell.bean.ActivityInfo;
import com.evvovio.appplatform.sell.bean.GoodsActivityDetail;
import com.evvovio.appplatform.sell.bean.StoreCoupon;
import com.evvovio.appplatform.sell.ui.adapter.ActivityItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailPopupsTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void touch(Activity a, int y) {
        // Both events share one down time, so they form a single gesture, with the up 50 ms after
        // the down.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void couponPopupShowsTheCouponAndClosesOnATapOutside() {
        StoreCoupon coupon = new StoreCoupon();
        // Coupon type "1" shows as "Full-cut coupon", and the minimum of 100 is written with two
        // decimals: "For orders of ¥100.00 or more".
        coupon.setCouponType("1");
        coupon.setMin_amount(100);
        coupon.setAmount(10);
        coupon.setTitle("Spring sale");
        coupon.setLastuseDate("2030-05-01");
        Intent intent = new Intent().putExtra("StoreCoupon", coupon);
        CouponDetailActivity a = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();

        assertEquals("Full-cut coupon", text(a, R.id.coupon_type));
        assertEquals("For orders of ¥100.00 or more", text(a, R.id.coupon_condition));
        assertEquals("Spring sale", text(a, R.id.coupon_desc));
        assertEquals("2030-05-01", text(a, R.id.coupon_end_time));

        View panel = a.findViewById(R.id.goods_activity_detail_layout);
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        // The panel must have a height and start below y = 5, or the two taps below would not fall
        // inside and outside it.
        assertTrue(panel.getHeight() > 0 && at[1] > 5);
        // A tap at the panel's vertical middle lands inside it, so the popup stays open.
        touch(a, at[1] + panel.getHeight() / 2);
        assertTrue(!a.isFinishing());
        // A tap at y = 5 lands above the panel and closes the popup.
        touch(a, 5);
        assertTrue(a.isFinishing());
    }

    @Test
    public void activityRowOpensThePromotionPopup() {
        ActivityInfo gift = new ActivityInfo();
        gift.setCondition("Spend ¥200");
        gift.setInformation("Get a mug");
        gift.setPackagecondition("Buy the set");
        gift.setPackagearea("Kitchen goods");
        ActivityInfo cut = new ActivityInfo();
        cut.setCondition("Spend ¥300");
        cut.setInformation("¥30 off");
        GoodsActivityDetail detail = new GoodsActivityDetail();
        detail.setName("May festival");
        detail.setActivitytag("Gift");
        detail.setActivitytime("05-01 to 05-07");
        // Contain 1 shows as "All goods take part" in the popup.
        detail.setContain(1);
        detail.setActinfo(Arrays.asList(gift, cut));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityItemAdapter adapter = new ActivityItemAdapter(host, Arrays.asList(detail));
        View row = adapter.getView(0, null, new FrameLayout(host));
        // The row shows the activity tag, not the activity name.
        assertEquals("Gift", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsActivityDetailView.class.getName(), started.getComponent().getClassName());

        // The intent recorded from the row tap builds the popup, so the popup shows whatever the
        // adapter put in it.
        GoodsActivityDetailView a = Robolectric.buildActivity(GoodsActivityDetailView.class, started).setup().get();
        assertEquals("May festival", text(a, R.id.goods_activity_name));
        assertEquals("05-01 to 05-07", text(a, R.id.goods_activity_time));
        assertEquals("All goods take part", text(a, R.id.goods_activity_contain));
        LinearLayout rows = (LinearLayout) a.findViewById(R.id.goods_activity_info);
        assertEquals(2, rows.getChildCount());
        View second = rows.getChildAt(1);
        // There is one row per ActivityInfo, and the rows are labelled from 1, so the second row
        // reads "Offer 2".
        assertEquals("Offer 2", ((TextView) second.findViewById(R.id.goods_activity_condition_name)).getText().toString());
        assertEquals("¥30 off", ((TextView) second.findViewById(R.id.goods_activity_information)).getText().toString());
        // The package layout shows only for the entry whose package fields are set, the gift.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.goods_activity_pdlayout).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.goods_activity_pdlayout).getVisibility());

        // The close button finishes the popup.
        a.findViewById(R.id.goods_activity_detail_close).performClick();
        assertTrue(a.isFinishing());
    }
}
