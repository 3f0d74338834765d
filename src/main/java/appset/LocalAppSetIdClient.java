/*
 * Keeps an app set id in the app_set_id_storage preferences. getAppSetIdInfo first runs
 * ExpiryCheckTask on the calling thread. It then reuses the stored id, or makes a random UUID if
 * none is stored. It writes the id back with a new expiry of now plus LIFETIME_MILLIS, so every
 * request moves the expiry forward. The static getState and zze let other classes in the package
 * reach that storage and clear it.
 */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * App set id kept on the device. Each use keeps it for another 13 months; once that time has
 * passed unused, ExpiryCheckTask drops it and the next request makes a new one.
 */
public final class LocalAppSetIdClient implements AppSetIdClient {
    static final String ID_KEY = "app_set_id";
    static final String EXPIRY_KEY = "app_set_id_expiry_time";
    /**
     * 13 × 30 days = 390 days = 33,696,000,000 ms. The 13L makes the product a long, because it is
     * far above the int limit.
     */
    private static final long LIFETIME_MILLIS = 13L * 30 * 24 * 60 * 60 * 1000;

    /**
     * Built once from the application context, so the singleton holds no activity.
     */
    private static LocalAppSetIdClient instance;

    private final SharedPreferences preferences;

    private LocalAppSetIdClient(Context context) {
        this.preferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first calls at the same time cannot build two instances.
     */
    public static synchronized LocalAppSetIdClient getInstance(Context context) {
        if (instance == null) {
            instance = new LocalAppSetIdClient(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Synchronized, so two requests at once cannot both find no id and store two different UUIDs.
     */
    @Override
    public synchronized Task<AppSetIdInfo> getAppSetIdInfo() {
        new ExpiryCheckTask(this, null).run();
        String id = preferences.getString(ID_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        long expiry = DefaultClock.getInstance().currentTimeMillis() + LIFETIME_MILLIS;
        preferences.edit().putString(ID_KEY, id).putLong(EXPIRY_KEY, expiry).apply();
        // The returned task is already complete, so its listeners do not wait.
        return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
    }

    /**
     * Expiry time of the stored id in milliseconds, or -1 when none is stored.
     */
    long zza() {
        return preferences.getLong(EXPIRY_KEY, -1);
    }

    static SharedPreferences getState(LocalAppSetIdClient client) {
        return client.preferences;
    }

    /**
     * Drops the stored id and its expiry.
     */
    static void zze(SharedPreferences state) {
        state.edit().remove(ID_KEY).remove(EXPIRY_KEY).apply();
    }
}
