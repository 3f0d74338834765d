/*
 * Both callbacks do nothing by default, so a subclass overrides only the one it handles.
 */
package app.ads;

import com.google.android.gms.ads.AdError;

public abstract class RewardedLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
