// Stand-in for Google Mobile Ads' internal parcel helpers (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import binder.ParcelHelper;

public final class ch {
    private ch() {
    }

    public static <T extends Parcelable> T zza(Parcel parcel, Parcelable.Creator<T> creator) {
        return ParcelHelper.createParcelable(parcel, creator);
    }

    /** Checks that a transaction's arguments were read to the end. */
    public static void zzc(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    public static void zzg(Parcel parcel, IInterface iInterface) {
        ParcelHelper.zzc(parcel, iInterface);
    }
}
