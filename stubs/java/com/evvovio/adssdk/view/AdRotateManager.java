// Stand-in for the ad SDK's rotation manager (an ad service, not rebuilt): records what it is
// asked to show and cancels on request; draws no ads.
package com.evvovio.adssdk.view;

import android.app.Activity;

public class AdRotateManager {
    private static AdRotateManager instance;
    private long interval;
    private int bottomDelay = -1;
    private int fullDelay = -1;
    private boolean cancelled;

    public static void init(Activity activity, long rotateInterval) {
        instance = new AdRotateManager();
        instance.interval = rotateInterval;
    }

    public static AdRotateManager getInstance() {
        return instance;
    }

    public static void showAdVBottom(Activity activity, int delay) {
        instance.bottomDelay = delay;
    }

    public static void showAdFull(Activity activity, int delay) {
        instance.fullDelay = delay;
    }

    public void cancel() {
        cancelled = true;
    }

    public long getInterval() {
        return interval;
    }

    public int getBottomDelay() {
        return bottomDelay;
    }

    public int getFullDelay() {
        return fullDelay;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
