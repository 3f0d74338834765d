/*
 * Runnable carrying the four load arguments, so that InterstitialAd.load can run the e70 load
 * through an executor.
 */
package interstitial;

import android.content.Context;

import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.ne0;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final InterstitialAdLoadCallback callback;

    public InterstitialAdLoadTask(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new e70(context, adUnitId).zza(adRequest.zza(), callback);
        } catch (IllegalStateException e) {
            ne0.zza(context).zzd(e, "InterstitialAd.load");
        }
    }

}
