/*
 * Client side of IAppEventListener: zzc writes the token, then the name, then the data, and waits
 * for the call to complete.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends app events over a binder as transaction 1, in the layout AppEventListenerStub reads.
 */
public final class AppEventListenerProxy implements AppEventListener {
    private final IBinder binder;

    AppEventListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void zzc(String name, String data) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAppEventListener");
            // The order matters: the receiving side must read the name before the data, or the two
            // swap.
            request.writeString(name);
            request.writeString(data);
            // Transaction code 1 with flags 0, which makes this a blocking two-way call.
            binder.transact(1, request, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // Callers get a RuntimeException instead of the checked RemoteException.
            throw e.rethrowAsRuntimeException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
}
