/*
 * Parcel helpers for binder calls; a parcelable is written after an int marking whether it is
 * present, so null can cross the binder.
 */
package binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder parcel helpers: a parcelable goes after an int telling whether it is present.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /**
     * Reads a parcelable written after an int telling whether it is present; null when absent.
     */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero int counts as present, and the creator then reads the object from the same
        // parcel.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /**
     * Writes a parcelable the way createParcelable reads it.
     */
    public static void zzb(Parcel parcel, Parcelable value) {
        // Null writes only the int 0; otherwise 1 is written, then the object with flags 0.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void zzc(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
