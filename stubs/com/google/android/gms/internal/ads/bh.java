// Stand-in for Google Mobile Ads' internal binder stub base (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder that is its own interface. Call transactions must start with the descriptor's token and
 * go to zzbI; system transactions go to Binder.
 */
public class bh extends Binder implements IInterface {
    public bh(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return zzbI(code, data, reply, flags);
    }

    protected boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
