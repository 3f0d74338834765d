/*
 * getInstance builds a new holder on every call and starts its first load at once, so each call
 * means a separate holder and a separate ad request.
 */
package ads;

import android.content.Context;

/**
 * Hands out interstitial holders that start loading as they are made.
 */
public final class InterstitialAdManager {
    private InterstitialAdManager() {
    }

    /**
     * Must be called on the main thread with the activity the ads are to be shown over.
     */
    public static InterstitialAdHolder getInstance(Context context, String adUnitId) {
        InterstitialAdHolder holder = new InterstitialAdHolder(context, adUnitId);
        holder.load();
        return holder;
    }
}
