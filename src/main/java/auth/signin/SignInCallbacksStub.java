/*
 * Dispatches incoming binder transactions for the sign-in callbacks interface whose descriptor is
 * passed to the base constructor. Each known code reads its parcelables from the request. Only
 * code 8 passes its value on, to onSignInResult; the other codes read and discard theirs.
 */
package auth.signin;

import android.os.Parcel;

import binder.BaseBinderStub;
import binder.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BaseBinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 3:
                ParcelHelper.createParcelable(parcel, ConnectionResult.CREATOR);
                ParcelHelper.createParcelable(parcel, zaa.CREATOR);
                break;
            case 4:
            case 6:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                onSignInResult(ParcelHelper.createParcelable(parcel, zak.CREATOR));
                break;
            case 9:
                ParcelHelper.createParcelable(parcel, zag.CREATOR);
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        // Every handled code, including those that discard what they read, reports success with a
        // no-exception reply.
        reply.writeNoException();
        return true;
    }
}
