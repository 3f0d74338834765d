// Stand-in for Google Mobile Ads' internal binder stub base (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import appset.BinderStub;

/**
 * A binder that is its own interface; call transactions, checked by BinderStub, go to zzbI.
 */
public class bh extends BinderStub {
    public bh(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        return zzbI(code, data, reply, flags);
    }

    protected boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
