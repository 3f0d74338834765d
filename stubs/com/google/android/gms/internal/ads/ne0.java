// Stand-in for Google Mobile Ads' internal error reporter (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Only logs the error under tag Ads; zza ignores its context.
 */
public final class ne0 {
    private static final String TAG = "Ads";

    private ne0() {
    }

    public static ne0 zza(Context context) {
        return new ne0();
    }

    /** Reports an error caught where the call site names. */
    public void zzd(Throwable error, String where) {
        Log.e(TAG, where, error);
    }
}
