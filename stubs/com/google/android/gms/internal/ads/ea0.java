// Stand-in for Google Mobile Ads' internal adapter service stub (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder whose local interface is an fa0 gives that object; any other gets a proxy that only
 * returns the binder.
 */
public final class ea0 {
    public static final String DESCRIPTOR = "com.google.android.gms.internal.ads.fa0";

    private ea0() {
    }

    /** The local service behind a binder of this process, else a proxy for the binder. */
    public static fa0 zzf(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof fa0) {
            return (fa0) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy implements fa0 {
        private final IBinder binder;

        Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
