// Stand-in for Google Mobile Ads' internal rewarded interstitial ad loader (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdShowCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.client.zze;

import app.ads.RewardedInterstitialAd;
import app.ads.RewardedLoadCallback;

/**
 * Loads a rewarded interstitial for an ad unit, made here as e70 makes interstitials. Watching it
 * to its end (closing it) earns the reward.
 */
public final class ih0 {
    /**
     * Loading ignores the context and request: e70.zzb decides at once between failure and a
     * loaded ad. Either callback runs later on the main looper, never inside zza.
     */
    private final String adUnitId;

    public ih0(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(zze request, RewardedLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!e70.zzb(adUnitId)) {
            AdError error = new AdError(e70.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: " + adUnitId, e70.DOMAIN);
            main.post(() -> callback.onAdFailedToLoad(error));
            return;
        }
        Ad ad = new Ad(adUnitId, new ResponseInfo());
        main.post(() -> callback.onAdLoaded(ad));
    }

    static final class Ad extends RewardedInterstitialAd {
        private final String adUnitId;
        private final ResponseInfo responseInfo;

        Ad(String adUnitId, ResponseInfo responseInfo) {
            this.adUnitId = adUnitId;
            this.responseInfo = responseInfo;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public void show(Activity activity, AdShowCallback callback) {
            e70.zzc(activity, adUnitId, false, callback::onUserEarnedReward);
        }
    }
}
