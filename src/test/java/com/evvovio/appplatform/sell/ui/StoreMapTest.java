/*
 * Robolectric tests for the store map and store detail screens, run against the stub server that
 * TestSupport.server() prepares before any activity is built. openStore fixes the device's last
 * known GPS location, builds CompanyMapActivity, waits for three store markers, fires the marker
 * click listener and then clicks the popup, returning the intent that this click started. The
 * detail tests build CompanyInfoActivity from that intent, so the map flow must pass before any
 * detail check runs, and the marker chosen decides which store the detail screen shows.
 */
package com.evvovio.appplatform.sell.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.TestSupport;
import com.evvovio.appplatform.sell.bean.CompanyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens the map as the bottom bar's target 121 does, taps the first store's marker and its popup. */
    private Intent openFirstStore() throws Exception {
        return openStore(0);
    }

    /**
     * Index picks the marker among the map overlays. Only index 0 checks the popup text and the
     * map's recentering. Other indices go straight to the popup click and return whatever activity
     * it started, which is null if none was started.
     */
    private Intent openStore(int index) throws Exception {
        TestSupport.server();
        // The location client reads the last known GPS fix from LocationManager, so this point
        // becomes the map's location data asserted a few lines below.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.58);
        here.setLongitude(114.30);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CompanyMapActivity activity = Robolectric.buildActivity(CompanyMapActivity.class,
                new Intent(app, CompanyMapActivity.class)).setup().get();
        assertEquals(app.getString(R.string.sell_store_list),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        final BaiduMap map = ((MapView) activity.findViewById(R.id.bmapsView)).getMap();
        // Markers appear only after the store list arrives asynchronously, so the test polls until
        // exactly three overlays exist. The overlays at the indexes used below (0 and 2) are then
        // cast to Marker.
        TestSupport.waitFor(() -> map.getOverlays().size() == 3);
        assertEquals(30.58, map.getLocationData().latitude, 1e-9);
        assertEquals(114.30, map.getLocationData().longitude, 1e-9);

        Marker marker = (Marker) map.getOverlays().get(index);
        // Calls the map's registered marker click listener directly with the chosen marker, the
        // path a tap on that marker would take.
        map.getOnMarkerClickListener().onMarkerClick(marker);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        if (index != 0) {
            popup.getContentView().performClick();
            return shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("Evvovio Riverside",
                ((TextView) popup.getContentView().findViewById(R.id.name)).getText().toString());
        assertEquals("Phone: 02788880001\nAddress: 12 Riverside Road, Wuhan",
                ((TextView) popup.getContentView().findViewById(R.id.content)).getText().toString());
        // The map target is now the store's latitude, 30.5928, not the device's 30.58 set above,
        // so the marker click moved the map onto the store.
        assertEquals(30.5928, map.getMapStatus().target.latitude, 1e-9);

        popup.getContentView().performClick();
        assertFalse(popup.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void mapShowsOneMarkerPerStoreAndMarkerPopupOpensTheStore() throws Exception {
        Intent next = openFirstStore();
        // The detail intent carries the whole store as a serializable CompanyItem under the key
        // company_info, so its name arrives unchanged.
        assertEquals("Evvovio Riverside", ((CompanyItem) next.getSerializableExtra("company_info")).getName());
    }

    @Test
    public void storeDetailShowsTheStoreAndCallsItsPhone() throws Exception {
        CompanyInfoActivity detail = Robolectric.buildActivity(CompanyInfoActivity.class, openFirstStore())
                .setup().get();
        assertEquals("Evvovio Riverside",
                ((TextView) detail.findViewById(R.id.company_name)).getText().toString());
        TextView phone = (TextView) detail.findViewById(R.id.company_phone);
        assertEquals("Phone: 02788880001", phone.getText().toString());
        assertEquals("12 Riverside Road, Wuhan",
                ((TextView) detail.findViewById(R.id.company_address)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.company_iconlayout).getVisibility());
        final ImageView logo = (ImageView) detail.findViewById(R.id.company_icon);
        TestSupport.waitFor(() -> logo.getDrawable() != null);
        // The description reaches the WebView with each paragraph given a 2em text indent. The
        // shadow keeps the last data passed to loadDataWithBaseURL.
        assertEquals("<p style=\"text-indent: 2em\">Our first store, by the river.</p>"
                        + "<p style=\"text-indent: 2em\">Open 9:00 to 21:00 every day.</p>",
                shadowOf((WebView) detail.findViewById(R.id.company_webview)).getLastLoadDataWithBaseURL().data);

        // Tapping navigation starts no activity here, while tapping the phone starts ACTION_CALL
        // with the bare number: the label reads Phone: 02788880001, but the URI is
        // tel:02788880001.
        detail.findViewById(R.id.company_navigation).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        phone.performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:02788880001"), call.getData());
    }

    @Test
    public void storeWithoutLogoOrPhoneHidesTheLogoAndCallsNobody() throws Exception {
        CompanyInfoActivity detail = Robolectric.buildActivity(CompanyInfoActivity.class, openStore(2))
                .setup().get();
        assertEquals("Evvovio Station Kiosk",
                ((TextView) detail.findViewById(R.id.company_name)).getText().toString());
        // Index 2 is a store with no logo and no phone. Its whole icon layout is GONE, and
        // clicking the phone field starts nothing.
        assertEquals(View.GONE, detail.findViewById(R.id.company_iconlayout).getVisibility());
        detail.findViewById(R.id.company_phone).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
