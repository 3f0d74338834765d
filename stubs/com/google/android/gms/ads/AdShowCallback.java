// Stand-in for Google Mobile Ads' callback given to a rewarded ad's show (ad service cannot be had here).
package com.google.android.gms.ads;

public interface AdShowCallback {
    /** Called once the user has watched the ad to its end. */
    void onUserEarnedReward();
}
