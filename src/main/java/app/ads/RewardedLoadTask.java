/*
 * Runnable that carries the four load arguments captured on the main thread and performs the same
 * ih0 load when an executor runs it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.ne0;

import com.google.android.gms.ads.AdRequest;

public final class RewardedLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final RewardedLoadCallback callback;

    public RewardedLoadTask(Context context, String adUnitId, AdRequest request, RewardedLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new ih0(context, adUnitId).zza(request.zza(), callback);
        } catch (IllegalStateException e) {
            ne0.zza(context).zzd(e, "RewardedInterstitialAd.load");
        }
    }
}
