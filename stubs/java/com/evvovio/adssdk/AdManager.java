// Stand-in for the ad SDK (an ad service, not rebuilt): keeps its switch, shows no ads.
package com.evvovio.adssdk;

import android.content.Context;

public class AdManager {
    private static AdManager instance;
    private boolean initialized;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(boolean debug) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
