/*
 * Binder interface for app events; zzc takes the event name first and its data second.
 */
package ads.client;

import android.os.IInterface;

/**
 * Receives an app event: its name and its data.
 */
public interface AppEventListener extends IInterface {
    void zzc(String name, String data);
}
