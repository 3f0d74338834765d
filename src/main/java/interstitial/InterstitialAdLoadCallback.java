/*
 * A load callback whose two handlers do nothing by default, so subclasses override only the ones
 * they need.
 */
package interstitial;

import com.google.android.gms.ads.AdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
