package com.evvovio.appplatform.common.ui;

/**
 * The shared list screen (coupons, collections ...) belongs to the larger program and is not part
 * of this app; only its flag is here, because CouponAdapter reads it.
 */
public class CommonListActivity {
    /** True while the personal centre lists the user's own coupons (rows then show their state). */
    public static boolean isUsedIt;
}
