// Stand-in for Google Mobile Ads' internal setting (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

import ads.client.AdsSettings;

/** A named setting with a default, read from the ad settings preferences. */
public final class gy<T> {
    /**
     * A key and default: zza casts the stored value unchecked, and zze asks AdsSettings instead.
     */
    private final String key;
    private final T defaultValue;

    public gy(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T zza(SharedPreferences preferences) {
        Object value = preferences == null ? null : preferences.getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public T zze() {
        return AdsSettings.zzc().zzb(this);
    }
}
