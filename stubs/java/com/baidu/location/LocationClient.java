// Stand-in for the Baidu location SDK (a device service, not in any registry): on each start() it
// reports the device's last known location (Android's LocationManager, GPS first, then network)
// to the registered listeners on the main thread; with no known location it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Options are ignored here, so scan span and coordinate type have no effect, unlike the SDK,
     * which applies them. Fixes come only once per start().
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        final Location last = lastKnown();
        if (last == null) {
            return;
        }
        // Device coordinates pass through unconverted, whereas the SDK reports in the coordinate
        // type its options request.
        final BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude(), last.getAccuracy());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                        l.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            // no location permission: the device tells nothing
            return null;
        }
    }
}
