/*
 * Factory that GoogleApi uses, through AppSetClient's API_SPEC, to create the AppSetRemoteClient
 * connection. The NoOptions argument is dropped, and the context, looper, settings and both
 * connection listeners are handed to the client as given.
 */
package appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

final class ClientBuilderFactory extends Api.AbstractClientBuilder<AppSetRemoteClient, Api.ApiOptions.NoOptions> {
    @Override
    public final AppSetRemoteClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new AppSetRemoteClient(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
