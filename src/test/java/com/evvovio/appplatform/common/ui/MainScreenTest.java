/*
 * Exercises MainActivity as the launcher builds it against the stub server, one behaviour per
 * test. The helpers start an activity through create to resume, tap a view and return the activity
 * it started, and read bar items and texts. Several tests change the app-wide bar or theme data
 * held by BaseApplication before launching, so the activity reads the changed settings.
 * TestSupport.server runs first in every test.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.adssdk.AdManager;
import com.evvovio.adssdk.view.AdRotateManager;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.view.DragLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The main screen as the launcher starts it: bottom bar, tabs, home page, side menu, exit, ads. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final int SELECTION = 0xc62828; // the bar's "selection" colour in the settings

    private static MainActivity launch() {
        // setup drives the activity through create, start and resume, so the screen is laid out
        // and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View item(MainActivity a, int i) {
        return ((LinearLayout) a.findViewById(R.id.bottom_container)).getChildAt(i);
    }

    private static Intent tap(MainActivity a, View v) {
        // performClick runs the listener at once, and idling the looper lets posted work finish.
        // getNextStartedActivity consumes the recorded start and returns null when the tap started
        // nothing.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static int centre(Bitmap b) {
        // Samples the middle pixel, for example (50, 30) in a 100 by 60 bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void everyBarStyleDrawsFiveNamedItemsWithTheirIconsAndSelectsHome() throws Exception {
        TestSupport.server();
        List<CubeData> cubes = BaseApplication.getInstance().getDragBottomCates().getCubedata();
        // Item 4 is Orders, so only Orders must end up without an icon.
        cubes.get(4).setImageurl("http://127.0.0.1:18931/images/missing.png"); // no icon, no crash
        for (String style : new String[] {"default", "highlight", "onlyfont", "onlyimg", "semi_circle"}) {
            // Each pass rewrites the shared bar layout before launching, so every launch draws the
            // bar in that style.
            BaseApplication.getInstance().getDragBottomCates().setCubelayout("{\"itemtype\":\"" + style + "\"}");
            MainActivity a = launch();
            // semi_circle puts Home in the middle slot; every other style keeps the data order.
            List<String> names = style.equals("semi_circle") ? Arrays.asList("Albums", "Topics", "Home", "Mall", "Orders")
                    : Arrays.asList("Home", "Albums", "Topics", "Mall", "Orders");
            assertEquals(style, 5, ((LinearLayout) a.findViewById(R.id.bottom_container)).getChildCount());
            for (int i = 0; i < 5; i++) {
                View v = item(a, i);
                // Line breaks in the item text are ignored when comparing.
                assertEquals(style, names.get(i), text(v.findViewById(R.id.btm_item_text)).replace("\n", ""));
                Drawable icon = v.findViewById(R.id.btm_item_img).getBackground();
                boolean hasIcon = icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null;
                // Every item except Orders must have a BitmapDrawable with a bitmap as its icon.
                assertEquals(style + " " + names.get(i), !names.get(i).equals("Orders"), hasIcon);
                // Home (id 0) has the selected look: its text in default, its background otherwise
                int look = style.equals("default")
                        ? ((TextView) v.findViewById(R.id.btm_item_text)).getCurrentTextColor()
                        : v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor()
                        : centre(((BitmapDrawable) v.getBackground()).getBitmap());
                // Masking with 0xffffff drops alpha, so 0xffc62828 matches SELECTION; only Home
                // may have it.
                assertEquals(style + " " + names.get(i), names.get(i).equals("Home"), (look & 0xffffff) == SELECTION);
                // Home is found by its view id 0 in every style, wherever it sits in the bar.
                assertEquals(names.get(i).equals("Home"), v.getId() == 0);
            }
        }
    }

    @Test
    public void semiCircleBarDrawsTheSameItemsOnEveryStartAndSwitchesToAFragmentTab() throws Exception {
        TestSupport.server();
        BaseApplication.getInstance().getDragBottomCates().setCubelayout("{\"itemtype\":\"semi_circle\"}");
        launch();
        MainActivity a = launch(); // a second start, as after a rotation
        String[] names = {"Albums", "Topics", "Home", "Mall", "Orders"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], text(item(a, i).findViewById(R.id.btm_item_text)).replace("\n", ""));
        }
        // The reorder touches only the views: after two starts the shared data still has Home
        // first and five entries.
        assertEquals("Home", BaseApplication.getInstance().getDragBottomCates().getCubedata().get(0).getName());
        assertEquals(5, BaseApplication.getInstance().getDragBottomCates().getCubedata().size());

        tap(a, item(a, 1)); // Topics (50001), a fragment tab
        assertEquals("Topics", text(a.findViewById(R.id.tv_title)));
        // Child 1 of home_main is the fragment added for the tab; isShown needs it and all its
        // parents to be visible.
        assertTrue(((FrameLayout) a.findViewById(R.id.home_main)).getChildAt(1).isShown());

        BaseApplication.getInstance().getDragBottomCates().getCubedata().remove(4); // four entries: no bar
        MainActivity four = launch();
        // With four entries the bar is hidden and the home list stays shown.
        assertEquals(View.GONE, four.findViewById(R.id.home_bottom).getVisibility());
        assertTrue(four.findViewById(R.id.home_list).isShown());
    }

    @Test
    public void tabTapsSwitchFragmentsTitlesAndGateOnLogin() throws Exception {
        TestSupport.server();
        MainActivity a = launch();
        TextView title = (TextView) a.findViewById(R.id.tv_title);
        FrameLayout main = (FrameLayout) a.findViewById(R.id.home_main);
        View home = a.findViewById(R.id.home_list);

        // Tapping the current tab starts nothing and adds no fragment, so home_main keeps its
        // single child.
        assertNull(tap(a, item(a, 0))); // the current tab
        assertEquals(1, main.getChildCount());

        for (int i = 0; i < 2; i++) { // Topics (50001): a list fragment, added once
            tap(a, item(a, 2));
            // There are still two children on the second round, so the Topics fragment is reused
            // and not added again.
            assertEquals(2, main.getChildCount());
            TextView empty = (TextView) main.getChildAt(1).findViewById(R.id.empty_title);
            assertTrue(empty.isShown());
            assertFalse(home.isShown());
            assertEquals(a.getString(R.string.list_empty), text(empty));
            assertEquals("Topics", text(title));

            tap(a, item(a, 0)); // Home
            assertEquals(a.getString(R.string.AppName), text(title));
            // Switching back hides the fragment's view and shows the home list again.
            assertTrue(home.isShown());
            assertFalse(empty.isShown());
        }

        ((CubeData) item(a, 3).getTag()).setTargettype(30005); // points, signed out
        // The target type was changed on the item's tag, the CubeData the tap reads, so no
        // relaunch is needed.
        Intent login = tap(a, item(a, 3));
        assertEquals(a.getString(R.string.fisrt_logon), ShadowToast.getTextOfLatestToast());
        assertEquals("com.evvovio.appplatform.common.ui.UserLogin", login.getComponent().getClassName());

        CubeData phone = (CubeData) item(a, 4).getTag();
        // Target type 2 opens the dialer with the target value as its data.
        phone.setTargettype(2);
        phone.setTargetvalue("tel:4008001234");
        Intent dial = tap(a, item(a, 4));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        phone.setTargetvalue("4008001234");
        // A bare number gets the tel: scheme added before dialing.
        assertEquals("tel:4008001234", tap(a, item(a, 4)).getDataString());
    }

    @Test
    public void barItemsAndHomeRowsOpenTheirScreensWithExtras() throws Exception {
        TestSupport.server();
        MainActivity a = launch();
        // In the default order, item 1 is Albums, item 3 is Mall and item 4 is Orders.
        Intent album = tap(a, item(a, 1));
        assertEquals("com.evvovio.appplatform.news.ui.AlbumDetailTemplateOneActivity", album.getComponent().getClassName());
        assertEquals("Albums", album.getStringExtra("albumname"));
        assertEquals(1, album.getIntExtra("albumId", -1));
        assertEquals("com.evvovio.appplatform.sell.ui.ShopHomeActivity", tap(a, item(a, 3)).getComponent().getClassName());
        Intent orders = tap(a, item(a, 4));
        assertEquals("com.evvovio.appplatform.sell.ui.OrderActivity", orders.getComponent().getClassName());
        assertEquals("Orders", orders.getStringExtra("parentname"));
        // These extras are what OrderActivity reads: parentname for the title and currindex for
        // the first tab to check.
        assertEquals(R.id.need_pay_order, orders.getIntExtra("currindex", 0));
        assertEquals("bepaid", orders.getStringExtra("tradeStatus"));

        // home rows: 720 panorama (10003), Shop by category (20009), Find a store (121), Photo album (9)
        ListView rows = (ListView) a.findViewById(R.id.home_list);
        Intent[] opened = new Intent[4];
        for (int i = 0; i < 4; i++) {
            // getView with no recycled row builds a fresh row; its click listener still starts the
            // row's target.
            opened[i] = tap(a, rows.getAdapter().getView(i, null, rows));
        }
        assertEquals("com.evvovio.appplatform.news.ui.FullViewActivity", opened[0].getComponent().getClassName());
        assertEquals(1, opened[0].getIntExtra("panoramicId", -1));
        assertEquals("com.evvovio.appplatform.sell.ui.GoodsClassifyActivity", opened[1].getComponent().getClassName());
        assertEquals("Shop by category", opened[1].getStringExtra("parentname"));
        assertEquals(0, opened[1].getIntExtra("parentId", -1));
        assertEquals("com.evvovio.appplatform.sell.ui.CompanyMapActivity", opened[2].getComponent().getClassName());
        // Row 3, the photo album, opens with albumId 1; only the id is checked.
        assertEquals(1, opened[3].getIntExtra("albumId", -1));

        ((CubeData) rows.getAdapter().getItem(3)).setTargettype(50002); // an article: not in this app
        // Changing the row's data and then building the row anew is enough for the tap to use the
        // new target.
        assertNull(tap(a, rows.getAdapter().getView(3, null, rows)));
    }

    @Test
    public void sideMenuShowsUserOrLoginAndOpensRows() throws Exception {
        TestSupport.server();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        DragLayout slider = (DragLayout) a.findViewById(R.id.slidingLayout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.slider_btn).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.menu).getVisibility());
        slider.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // A 190-pixel move along x, starting at x 10, must be intercepted by the layout.
        assertTrue(slider.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0)));

        TextView login = (TextView) a.findViewById(R.id.menu_login_text);
        assertEquals(a.getString(R.string.menu_login_prompt), text(login));
        // Signed out, the login row shows the prompt and opens UserLogin.
        assertEquals("com.evvovio.appplatform.common.ui.UserLogin", tap(a, login).getComponent().getClassName());

        ListView menu = (ListView) a.findViewById(R.id.menu_list);
        assertEquals("Photo albums", text(menu.getChildAt(0).findViewById(R.id.list_item_text)));
        tap(a, a.findViewById(R.id.slider_btn));
        assertTrue(slider.isOpen());
        // performItemClick fires the list's item listener directly, without a touch.
        menu.performItemClick(menu.getChildAt(1), 1, 1); // 720 panorama
        Intent panorama = shadowOf(a).getNextStartedActivity();
        assertEquals("com.evvovio.appplatform.news.ui.FullViewActivity", panorama.getComponent().getClassName());
        assertEquals(1, panorama.getIntExtra("panoramicId", -1));
        // Opening a menu row also closes the slider.
        assertFalse(slider.isOpen());

        UserInfo alice = new UserInfo();
        alice.setUsername("alice");
        BaseApplication.getInstance().setUser(alice);
        // Pausing and then resuming makes the screen re-read the signed-in user, so the row shows
        // the username.
        c.pause().resume();
        assertEquals("alice", text(login));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        TestSupport.server();
        MainActivity a = launch();
        // A user is set so the test can see the exit clear it.
        BaseApplication.getInstance().setUser(new UserInfo());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(a.getString(R.string.exit_app_after_hit), ShadowToast.getTextOfLatestToast());
        // The first back only warns; the activity stays open.
        assertFalse(a.isFinishing());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
        assertNull(BaseApplication.getInstance().getUserInfo());
        // The second back finishes the activity, signs the user out and kills the process, which
        // ShadowProcess records instead of doing.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void adsRunOnlyWhenTheThemeSwitchesThemOn() throws Exception {
        TestSupport.server();
        AdRotateManager before = AdRotateManager.getInstance();
        launch(); // controlShowADS "0" in the settings
        // With ads off the singleton is left as it was, so no new AdRotateManager is created.
        assertSame(before, AdRotateManager.getInstance());

        BaseApplication.getInstance().getThemeStyle().setControlShowADS("1");
        MainActivity a = launch();
        assertTrue(AdManager.getInstance(a).isInitialized());
        // With ads on, a fresh rotation manager replaces the earlier one, here with both delays at
        // 10000.
        assertNotSame(before, AdRotateManager.getInstance());
        assertEquals(10000, AdRotateManager.getInstance().getBottomDelay());
        assertEquals(10000, AdRotateManager.getInstance().getFullDelay());
    }
}
