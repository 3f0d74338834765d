package appset;

import android.content.Context;
import android.os.Looper;

import gmscommon.ClientSettings;

import googleapi.Api;

import remotecall.ConnectionCallbacks;
import remotecall.OnConnectionFailedListener;

final class ClientBuilderFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) obj;
        return new AppSetRemoteClient(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
