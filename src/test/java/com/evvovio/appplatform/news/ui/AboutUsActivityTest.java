/*
 * Starts AboutUsActivity against the server from TestSupport.server() and checks the introduction
 * HTML loaded into its WebView, how its WebViewClient handles tel and ordinary links, and the
 * toast shown when the server rejects the request's token.
 */
package com.evvovio.appplatform.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private static AboutUsActivity start() {
        return Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().get();
    }

    @Test
    public void introductionLoadsAndTelLinkOpensDialer() throws Exception {
        TestSupport.server();
        AboutUsActivity activity = start();
        final WebView web = (WebView) activity.findViewById(R.id.aboutus);
        // The introduction arrives from the server on another thread, so the test waits until
        // loadDataWithBaseURL has been called.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("About us", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message, so a mismatch shows what was loaded.
        assertTrue(html, html.startsWith("<p style=\"text-indent: 2em\">Evvovio Shop sells"));
        assertTrue(html, html.contains("<p style=\"text-indent: 2em\">Hotline: <a href=\"tel:4008001234\">"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel link is claimed by the client (true) and starts a dial intent with the same number
        // instead of loading it.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // Any other URL is loaded into the same WebView and starts no activity.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18931/images/logo.png");
        assertEquals("http://127.0.0.1:18931/images/logo.png", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverErrorToasts() throws Exception {
        // Changing the token in the server's data makes it answer with an error, which the screen
        // shows as the toast "token error".
        TestSupport.server().data().put("token", "another-shop");
        start();
        TestSupport.waitFor(() -> "token error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
