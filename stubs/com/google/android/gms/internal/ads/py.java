// Stand-in for Google Mobile Ads' internal settings registry (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.AdsSettings;

/**
 * Holds just the M8 setting, which defaults to false.
 */
public final class py {
    /** Background loads run on the ad executor. */
    public static final gy<Boolean> M8 = new gy<>("background_load_executor", false);

    private py() {
    }

    /** Makes the settings of the context's application the ones read. */
    public static void zzc(Context context) {
        AdsSettings.zzc().zza(context);
    }
}
