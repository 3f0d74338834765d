/*
 * Abstract interstitial ad with a static load entry point. load checks that each argument is
 * non-null, then that it runs on the main thread, and calls py.zzc with the context. It then
 * either passes an InterstitialAdLoadTask to ik0.b.execute or runs the same e70 load directly on
 * the calling thread.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.e00;
import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.ik0;
import com.google.android.gms.internal.ads.py;

import ads.client.AdsSettings;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {

	public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

	public abstract ResponseInfo getResponseInfo();

	public abstract void setImmersiveMode(boolean immersive);

	public abstract void show(Activity activity);

	public static void load(final Context context, final String adUnitId,
			final AdRequest request, final InterstitialAdLoadCallback callback) {
		Preconditions.checkNotNull(context, "Context cannot be null.");
		Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
		Preconditions.checkNotNull(request, "AdRequest cannot be null.");
		Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		py.zzc(context);
		// Both e00.i.zze() and the py.M8 setting must hold for the executor path; if either is
		// false, the load runs synchronously below.
		if (e00.i.zze()) {
			if (AdsSettings.zzc().zzb(py.M8)) {
				ik0.b.execute(new InterstitialAdLoadTask(context, adUnitId, request, callback));
				return;
			}
		}
		new e70(context, adUnitId).zza(request.zza(), callback);
	}
}
