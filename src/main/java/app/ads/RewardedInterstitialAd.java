/*
 * Loads a rewarded interstitial ad. load checks its four arguments and requires the main thread,
 * then sends the load either to a background executor through RewardedLoadTask or runs it right
 * away. Both paths deliver the result to the caller's RewardedLoadCallback. Subclasses represent a
 * loaded ad and supply its response info and how it is shown.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.e00;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.ik0;
import com.google.android.gms.internal.ads.py;

import ads.client.AdsSettings;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdShowCallback;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedLoadCallback callback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        // Argument and thread checks run before any loading work, so a bad call fails fast on the
        // caller's thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        py.zzc(context);
        // The executor path is taken only when both flag checks return true; otherwise the same
        // ih0 load runs synchronously on the calling main thread.
        if (e00.l.zze().booleanValue() && AdsSettings.zzc().zzb(py.M8).booleanValue()) {
            ik0.b.execute(new RewardedLoadTask(context, adUnitId, request, callback));
        } else {
            new ih0(context, adUnitId).zza(request.zza(), callback);
        }
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void show(Activity activity, AdShowCallback callback);
}
