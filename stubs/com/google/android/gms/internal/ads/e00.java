// Stand-in for Google Mobile Ads' internal feature flags (ad service cannot be had here).
package com.google.android.gms.internal.ads;

public final class e00 {
    /** Interstitial ads may load in the background. */
    public static final gy<Boolean> i = new gy<>("interstitial_background_load", false);
    /** Rewarded interstitial ads may load in the background. */
    public static final gy<Boolean> l = new gy<>("rewarded_interstitial_background_load", false);

    private e00() {
    }
}
