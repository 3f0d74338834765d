/*
 * Runnable that reads an expiry time from the owner and, unless it is -1, calls zze on the owner's
 * state once the current time is strictly past it.
 */
package appset;

import com.google.android.gms.common.util.DefaultClock;

final class ExpiryCheckTask implements Runnable {
    final LocalAppSetIdClient owner;

    ExpiryCheckTask(LocalAppSetIdClient owner, LocalClientAccess access) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        long expiryTime = this.owner.zza();
        if (expiryTime != -1 && DefaultClock.getInstance().currentTimeMillis() > expiryTime) {
            LocalAppSetIdClient.zze(LocalAppSetIdClient.getState(this.owner));
        }
    }
}
