// Stand-in for Google Mobile Ads' internal second service stub (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder whose local interface is a w50 gives that object; any other gets a proxy that only
 * returns the binder.
 */
public final class v50 {
    public static final String DESCRIPTOR = "com.google.android.gms.internal.ads.w50";

    private v50() {
    }

    /** The local service behind a binder of this process, else a proxy for the binder. */
    public static w50 zzc(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof w50) {
            return (w50) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy implements w50 {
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
