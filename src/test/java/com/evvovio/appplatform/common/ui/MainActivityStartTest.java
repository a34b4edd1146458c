/*
 * Resolves the app's launch intent, checks that it names MainActivity, and starts that activity
 * with it. It then checks the title and waits for the home list, filled from the stub server, to
 * show rows. Finally it checks the five-item bottom bar's names and icons, the first item's id,
 * and that the bar is visible.
 */
package com.evvovio.appplatform.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherShowsTitleHomeRowsAndBottomBar() throws Exception {
        // The stub server must be up before the activity starts, since the home list is requested
        // during startup.
        TestSupport.server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertEquals(activity.getString(R.string.AppName),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        final ListView home = (ListView) activity.findViewById(R.id.home_list);
        // The rows arrive from a background response, so the test waits instead of idling once.
        TestSupport.waitFor(() -> home.getChildCount() > 0);
        assertEquals(4, home.getAdapter().getCount());
        assertEquals("720 panorama",
                ((TextView) home.getChildAt(0).findViewById(R.id.picture_nav_title)).getText().toString());

        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.bottom_container);
        assertEquals(5, bar.getChildCount());
        String[] names = {"Home", "Albums", "Topics", "Mall", "Orders"};
        for (int i = 0; i < 5; i++) {
            TextView name = (TextView) bar.getChildAt(i).findViewById(R.id.btm_item_text);
            assertEquals(names[i], name.getText().toString());
            // A null background here would mean the item's icon was never set.
            assertTrue(bar.getChildAt(i).findViewById(R.id.btm_item_img).getBackground() != null);
        }
        // The first item, Home, carries view id 0.
        assertEquals(0, bar.getChildAt(0).getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_bottom).getVisibility());
    }
}
