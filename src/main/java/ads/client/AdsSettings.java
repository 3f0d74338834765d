/*
 * One settings object for the whole process: zza binds it to the preferences file, and zzb reads a
 * setting through it.
 */
package ads.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.gy;

/**
 * The ad settings in force: values stored in the application's "ads_settings" preferences, or
 * each setting's default.
 */
public final class AdsSettings {
    private static final AdsSettings instance = new AdsSettings();
    /**
     * Volatile, so preferences set by zza on one thread are seen by zzb on another; until zza
     * first runs it is null and is passed to setting.zza as null.
     */
    private volatile SharedPreferences preferences;

    private AdsSettings() {
    }

    public static AdsSettings zzc() {
        return instance;
    }

    public void zza(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ads_settings", Context.MODE_PRIVATE);
    }

    public <T> T zzb(gy<T> setting) {
        return setting.zza(preferences);
    }
}
