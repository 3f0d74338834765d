/*
 * Keeps at most one ready interstitial and loads the next in the background. load sends a request,
 * and its callbacks either store the ad or log the failure. showAd hands the stored ad out once
 * and clears the field. It loads again when that ad is dismissed or fails to show. The ad and
 * loading fields are shared by showAd and these callbacks.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.core.Logger;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

/**
 * Keeps one loaded interstitial for an ad unit. showAd shows it over the holder's activity, and
 * the next one loads once it is closed.
 */
public class InterstitialAdHolder {
    private static final String TAG = "InterstitialAdHolder";
    private final Context context;
    private final String adUnitId;
    /**
     * Null until a load succeeds, and null again as soon as showAd takes the ad, so each loaded ad
     * is shown at most once.
     */
    private InterstitialAd ad;
    /**
     * True from load until either callback runs; showAd checks it so that a pending request is not
     * started twice.
     */
    private boolean loading;

    InterstitialAdHolder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    void load() {
        loading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                loading = false;
                ad = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                loading = false;
                Logger.e(TAG, "Interstitial failed to load: " + error.getMessage());
            }
        });
    }

    /**
     * Shows the loaded ad, if any; with none loaded, loads one for the next call.
     */
    public void showAd() {
        // With no ready ad this call shows nothing; a later call may find the ad once the load
        // completes.
        if (ad == null) {
            if (!loading) {
                load();
            }
            return;
        }
        InterstitialAd shown = ad;
        ad = null;
        shown.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                load();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Logger.e(TAG, "Interstitial failed to show: " + error.getMessage());
                load();
            }
        });
        // The holder's context must be an Activity, or this cast throws ClassCastException.
        shown.show((Activity) context);
    }
}
