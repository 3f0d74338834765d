/*
 * zze is the only abstract method; each subclass decides how to handle the zzs it receives.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zzs;

/**
 * Listener of an ad's events; zze receives the error the ad service reported.
 */
public abstract class AdListenerBase {
    public abstract void zze(zzs payload);
}
