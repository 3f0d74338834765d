/*
 * Receiving side of the callback. BinderStub checks the interface token, then handleTransaction
 * accepts only code 1. It reads a Status followed by a zzc from the parcel, in that order, and
 * passes both to onResult.
 */
package appset;

import android.os.Parcel;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

import binder.ParcelHelper;

public abstract class AppSetIdCallbackStub extends BinderStub implements AppSetIdCallback {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        onResult(ParcelHelper.createParcelable(data, Status.CREATOR), ParcelHelper.createParcelable(data, zzc.CREATOR));
        return true;
    }
}
