/*
 * Client side of IOnAdMetadataChangedListener: each call sends one blocking transaction whose
 * request holds only the interface token.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends the metadata change over a binder as transaction 1 with no arguments.
 */
public final class AdMetadataChangedListenerProxy implements AdMetadataChangedListener {
    private final IBinder binder;

    AdMetadataChangedListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void onAdMetadataChanged() {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
            // Flags 0 makes this a two-way call, so the calling thread waits until the receiver
            // has finished.
            binder.transact(1, request, reply, 0);
            // Any exception the receiving side wrote into the reply is thrown again here.
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            // Recycled in finally, so both parcels return to the pool even when the call throws.
            request.recycle();
            reply.recycle();
        }
    }
}
