// Stand-in for Google Mobile Ads' internal executors (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A single daemon thread runs queued tasks in submission order.
 */
public final class ik0 {
    /** The background executor ads load on, one task at a time in order. */
    public static final Executor b = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ads-background");
        thread.setDaemon(true);
        return thread;
    });

    private ik0() {
    }
}
