/*
 * GmsClient subclass for the app set service in Play services. Its overrides give the base class
 * what it needs to reach the service: the action to bind with, the interface descriptor, the
 * required features and the minimum Play services version. It also supplies a factory that wraps
 * the returned binder in AppSetServiceClient.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import appsetid.AppSetFeatures;

/**
 * Connection to the app set service of Play services; its service interface is AppSetServiceClient.
 */
final class AppSetRemoteClient extends GmsClient<AppSetServiceClient> {

    AppSetRemoteClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 300, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected AppSetServiceClient createServiceInterface(IBinder binder) {
        // A null binder gives a null interface, not a wrapper around nothing.
        return binder == null ? null : new AppSetServiceClient(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        // Must match the interface token that the service side checks on each call.
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public Feature[] getApiFeatures() {
        return AppSetFeatures.ALL;
    }

    @Override
    public int getMinApkVersion() {
        // The lowest Play services APK version this client accepts.
        return 212800000;
    }
}
