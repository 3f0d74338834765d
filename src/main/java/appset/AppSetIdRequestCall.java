/*
 * Remote call that GoogleApi runs once connected. It casts its arguments to AppSetRemoteClient and
 * TaskCompletionSource and sends fetchAppSetId with a zza built from two nulls. The completion
 * source is wrapped in AppSetIdResultCallback, so the service's reply completes the caller's Task.
 */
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
    public final void accept(Object remoteClient, Object resultCallback) throws RemoteException {
        ((AppSetRemoteClient) remoteClient).getService().fetchAppSetId(new zza(null, null), new AppSetIdResultCallback(this.client, (TaskCompletionSource) resultCallback));
    }

}
