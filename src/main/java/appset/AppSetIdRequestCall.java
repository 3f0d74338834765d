package appset;

import android.os.RemoteException;

import com.google.android.gms.appset.zza;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdRequestCall implements RemoteCall {
    public final AppSetClient client;

    public AppSetIdRequestCall(AppSetClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Object client, Object resultCallback) throws RemoteException {
        AppSetClient appSetClient = this.client;
        com.google.android.gms.common.internal.BaseGmsClient remoteClient = (AppSetRemoteClient) client;
        ((AppSetServiceClient) remoteClient.getService()).fetchAppSetId(new zza(null, null), new AppSetIdResultCallback(appSetClient, (TaskCompletionSource) resultCallback));
    }

}
