package appset;

import com.google.android.gms.appset.zza;

import remotecall.RemoteCall;

import tasks.TaskCompletionSource;

public final class AppSetIdRequestCall implements RemoteCall {
    public final AppSetClient client;

    public AppSetIdRequestCall(AppSetClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Object client, Object resultCallback) {
        AppSetClient appSetClient = this.client;
        com.google.android.gms.common.internal.b_2 remoteClient = (AppSetRemoteClient) client;
        ((AppSetServiceClient) remoteClient.getService()).fetchAppSetId(new zza(null, null), new AppSetIdResultCallback(appSetClient, (TaskCompletionSource) resultCallback));
    }

}
