// Stand-in for Google Mobile Ads' internal interstitial ad loader (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.client.zze;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

/**
 * Loads an interstitial for an ad unit. The ad is made here instead of served: a well-formed ad
 * unit id loads, any other fails as an invalid request. Results reach the callback on the main
 * thread.
 */
public final class e70 {
    static final String DOMAIN = "com.google.android.gms.ads";
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final String adUnitId;

    public e70(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the request and contacts no server; the ad unit id alone decides the result, whereas
     * Google Mobile Ads sends the request to its ad servers.
     */
    public void zza(zze request, InterstitialAdLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!zzb(adUnitId)) {
            AdError error = new AdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: " + adUnitId, DOMAIN);
            main.post(() -> callback.onAdFailedToLoad(error));
            return;
        }
        Ad ad = new Ad(adUnitId, new ResponseInfo());
        main.post(() -> callback.onAdLoaded(ad));
    }

    static boolean zzb(String adUnitId) {
        return adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}");
    }

    /** Shows a full screen ad over the activity; a tap closes it. */
    static void zzc(Activity activity, String adUnitId, boolean immersive, Runnable onDismissed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText(adUnitId);
        content.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(content);
        if (immersive) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
    }

    /** A loaded interstitial. */
    static final class Ad extends InterstitialAd {
        private final String adUnitId;
        private final ResponseInfo responseInfo;
        private FullScreenContentCallback callback;
        private boolean immersive;

        Ad(String adUnitId, ResponseInfo responseInfo) {
            this.adUnitId = adUnitId;
            this.responseInfo = responseInfo;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public void setImmersiveMode(boolean immersive) {
            this.immersive = immersive;
        }

        /**
         * Reports only shown and dismissed, never impressions, clicks or failures to show, which
         * Google Mobile Ads also reports through this callback.
         */
        @Override
        public void show(Activity activity) {
            FullScreenContentCallback callback = this.callback;
            zzc(activity, adUnitId, immersive, () -> {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }
    }
}
