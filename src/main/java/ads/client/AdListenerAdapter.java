/*
 * Forwards an ad error to a result callback: zze builds an error result from three fields of its
 * payload through ResultFactory.adError and delivers it.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zzs;

import result.ResultCallback;
import result.ResultFactory;

public final class AdListenerAdapter extends AdListenerBase {
    private final ResultCallback callback;

    public AdListenerAdapter(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void zze(zzs payload) {
        // With a null callback the error is dropped instead of throwing.
        if (this.callback != null) {
            this.callback.onResult(ResultFactory.adError(payload.m, payload.n, payload.o));
        }
    }
}
