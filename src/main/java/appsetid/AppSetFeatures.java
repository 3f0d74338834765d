/*
 * ALL lists one feature, app_set_id at version 1; AppSetRemoteClient returns it as its API
 * features.
 */
package appsetid;

import com.google.android.gms.common.Feature;

/**
 * Features the app set service must offer before a request is sent to it.
 */
public final class AppSetFeatures {
    public static final Feature[] ALL = {new Feature("app_set_id", 1L)};

    private AppSetFeatures() {
    }
}
