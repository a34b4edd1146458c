/*
 * Starts MainActivity through Robolectric's setup, then checks the timings the AdRotateManager
 * singleton holds and that it stays active while the screen runs. Taking the screen through pause,
 * stop and destroy must cancel the rotation.
 */
package com.evvovio.adssdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvovio.adssdk.view.AdRotateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdTestScreenTest {

    @Test
    public void startsTheAdRotationAndCancelsItOnDestroy() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AdRotateManager ads = AdRotateManager.getInstance();
        assertEquals(60000, ads.getInterval());
        assertEquals(20000, ads.getFullDelay());
        assertEquals(10000, ads.getBottomDelay());
        assertFalse(ads.isCancelled());
        // The steps follow the real lifecycle order, so cancellation is checked only after
        // onDestroy.
        screen.pause().stop().destroy();
        assertTrue(ads.isCancelled());
    }
}
