/*
 * Robolectric tests for small list, pager and tab adapters of the sell screens. Each test builds
 * views on a plain host activity and reads the resulting text, colours, drawables and visibility
 * back. Several tests touch static application state (CommonListActivity.isUsedIt, the signed-in
 * user, the cart refresh flag). They set that state before use and reset it where needed, since it
 * outlives a single test. Tests that load images call TestSupport.server() first and poll with
 * waitFor.
 */
package com.evvovio.appplatform.sell.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.GoodsItem;
import com.evvovio.appplatform.common.ui.CommonListActivity;
import com.evvovio.appplatform.sell.bean.Banner;
import com.evvovio.appplatform.sell.bean.GoodsActivityInfo;
import com.evvovio.appplatform.sell.bean.StoreCoupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartsAdaptersTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The type string also names the coupon and sets its expiry day, and the minimum spend is
     * always 50. For example, coupon("1", 5, 0) gets title C1 and date 2030-01-01.
     */
    private StoreCoupon coupon(String type, double amount, int state) {
        StoreCoupon c = new StoreCoupon();
        c.setCouponType(type);
        c.setAmount(amount);
        c.setMin_amount(50);
        c.setTitle("C" + type);
        c.setLastuseDate("2030-01-0" + type);
        c.setState(state);
        return c;
    }

    @Test
    public void personalCouponRowsShowTypeAndState() {
        // A static switch that the coupon rows depend on in this test. It is reset in finally so
        // that a failure cannot leave it set for later tests.
        CommonListActivity.isUsedIt = true;
        try {
            CouponAdapter adapter = new CouponAdapter(host, Arrays.asList(coupon("1", 5, 0), coupon("3", 8.5, 2)));
            View full = adapter.getView(0, null, null);
            // Type 1 shows the amount as money with two decimals. Type 3, below, shows it as a
            // discount out of ten, so 8.5 becomes 8.5/10.
            assertEquals("¥5.00", text(full, R.id.coupon_amount_tv));
            assertEquals("For orders of ¥50.00 or more", text(full, R.id.my_coupon_desc_tv));
            assertEquals("Valid until 2030-01-01", text(full, R.id.my_coupon_time_tv));
            assertEquals(host.getResources().getColor(R.color.coupon_background_type_one),
                    ((ColorDrawable) full.findViewById(R.id.coupon_amount_tv).getBackground()).getColor());
            // State picks the overlay: 0 hides the unused overlay, 2 shows it with the used icon,
            // and 1 (after refreshData) shows the overdue icon.
            assertEquals(View.GONE, full.findViewById(R.id.unused).getVisibility());
            View used = adapter.getView(1, null, null);
            assertEquals("8.5/10", text(used, R.id.coupon_amount_tv));
            assertEquals("C3", text(used, R.id.my_coupon_name_tv));
            assertEquals(View.VISIBLE, used.findViewById(R.id.unused).getVisibility());
            assertEquals(R.drawable.coupon_beanused_icon,
                    shadowOf(((ImageView) used.findViewById(R.id.my_coupon_status)).getDrawable()).getCreatedFromResId());
            // refreshData replaces the list rather than adding to it, so the count drops from 2 to
            // 1.
            adapter.refreshData(Arrays.asList(coupon("1", 5, 1))); // a newly loaded list: one overdue coupon
            assertEquals(1, adapter.getCount());
            assertEquals(R.drawable.coupon_due_icon, shadowOf(((ImageView) adapter.getView(0, null, null)
                    .findViewById(R.id.my_coupon_status)).getDrawable()).getCreatedFromResId());
        } finally {
            CommonListActivity.isUsedIt = false;
        }
    }

    @Test
    public void goodsRowStrikesTheMarketPriceAndAsksSignedOutUsersToLogIn() {
        TestSupport.server();
        GoodsItem item = new GoodsItem();
        item.setName("Green tea");
        item.setImgUrl("/images/home_1.png");
        item.setNowPrice(12.5);
        item.setMarketPrice(20);
        // No user is signed in, so the add-to-cart click below shows a toast and opens the login
        // screen.
        BaseApplication.getInstance().setUser(null);
        View row = new GoodsAdapter(host, new ArrayList<>(Arrays.asList(item))).getView(0, null, null);
        assertEquals("Green tea", text(row, R.id.product_title));
        assertEquals("¥12.50", text(row, R.id.product_price));
        TextView market = (TextView) row.findViewById(R.id.price_delete);
        assertEquals("¥20.00", market.getText().toString());
        assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        row.findViewById(R.id.addcart_imageview).performClick();
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        assertEquals("com.evvovio.appplatform.common.ui.UserLogin",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotionRowShowsTheDeduction() {
        GoodsActivityInfo info = new GoodsActivityInfo();
        info.setName("May festival");
        info.setAmount(5.0);
        View row = new GoodsActivityAdapter(host, Arrays.asList(info)).getView(0, null, null);
        assertEquals("May festival", text(row, R.id.tv_express_name));
        // The deduction is shown negated: an amount of 5.0 becomes -¥5.00.
        assertEquals("-¥5.00", text(row, R.id.tv_express_price));
    }

    @Test
    public void bannersLoadAndAdvanceAfterStart() throws Exception {
        TestSupport.server();
        List<Banner> banners = new ArrayList<>();
        for (String img : new String[] {"/images/home_1.png", "/images/home_2.png"}) {
            Banner b = new Banner();
            b.setImgUrl(img);
            banners.add(b);
        }
        final ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        ImageAdapter adapter = new ImageAdapter(host, banners, pager);
        pager.setAdapter(adapter);
        // Idling the main looper lets the pager create its pages. The image is then looked up
        // under the pager's last child and polled until its drawable loads.
        shadowOf(Looper.getMainLooper()).idle();
        final ImageView first = (ImageView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.image);
        TestSupport.waitFor(() -> first.getDrawable() != null);
        // start begins automatic paging, and with two banners the pager moves to item 1 and then
        // wraps back to 0. stop runs in finally so that paging does not carry on after the test.
        adapter.start();
        try {
            TestSupport.waitFor(() -> pager.getCurrentItem() == 1);
            TestSupport.waitFor(() -> pager.getCurrentItem() == 0);
        } finally {
            adapter.stop();
        }
    }

    @Test
    public void tabsShowTheirFragmentAndTheLastFlagsTheCart() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        content.setId(1000);
        root.addView(content);
        List<LinearLayout> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Each tab holds an ImageView at child 0 and a TextView at child 1, with ids 1001 to 1005.
        // The fragments go into the container whose id, 1000, is passed to the adapter.
        for (int i = 0; i < 5; i++) {
            LinearLayout tab = new LinearLayout(activity);
            tab.setId(1001 + i);
            tab.addView(new ImageView(activity));
            tab.addView(new TextView(activity));
            root.addView(tab);
            tabs.add(tab);
            fragments.add(new Fragment());
        }
        activity.setContentView(root);
        // The cart refresh flag lives on the application, so it is cleared first; the final
        // assertion then depends only on the last tab's click.
        BaseApplication.getInstance().setRefreshCart(false);
        FragmentTabAdapter adapter = new FragmentTabAdapter(activity, fragments, 1000, tabs);
        // Fragment transactions commit on the main looper, so it is idled before checking that the
        // first tab's fragment was added.
        shadowOf(Looper.getMainLooper()).idle();
        int sel = 0xFFC62828, unsel = 0xFF666666;
        assertTrue(fragments.get(0).isAdded());
        assertEquals(sel, ((ColorDrawable) tabs.get(0).getBackground()).getColor());
        assertEquals(unsel, ((ColorDrawable) tabs.get(1).getBackground()).getColor());

        tabs.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCurrentTab());
        // Switching hides the old fragment and shows the new one: fragment 2 is added and not
        // hidden, and fragment 0 is hidden.
        assertTrue(fragments.get(2).isAdded() && !fragments.get(2).isHidden());
        assertTrue(fragments.get(0).isHidden());
        assertEquals(sel, ((ColorDrawable) tabs.get(2).getBackground()).getColor());
        assertEquals(unsel, ((ColorDrawable) tabs.get(0).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((TextView) tabs.get(2).getChildAt(1)).getCurrentTextColor()); // readable on sel
        assertTrue(tabs.get(2).getChildAt(0).isSelected());
        // Selecting tab 2 leaves the cart flag false. Clicking the last tab, index 4, sets it with
        // no looper idle in between, so the flag is set during the click itself.
        assertFalse(BaseApplication.getInstance().isRefreshCart());

        tabs.get(4).performClick();
        assertTrue(BaseApplication.getInstance().isRefreshCart());
    }
}
