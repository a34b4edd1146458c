/*
 * Tests call server first, before building an activity, and then use waitFor where a screen fills
 * from a background response.
 */
package com.evvovio.appplatform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cwwic.hbfcjj.R;
import com.evvovio.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.concurrent.Callable;

/** Shared test helpers: the stub server where the app's server_url setting points, and waiting for answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts (once per JVM) and resets the stub server on the port of the app's server_url. */
    public static StubServer server() {
        // URI.getPort returns -1 when server_url names no port.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        StubServer server = StubServer.start(port);
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round idles the looper, checks the condition, fails once ten seconds have passed,
        // and otherwise sleeps 10 ms. A condition that is already true returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
