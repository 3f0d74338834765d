/*
 * Rebuilds a zze object from a safe-parcel: createFromParcel walks the tagged fields up to the
 * object's end, keeps the ones it knows by field id and passes them to the zze constructor;
 * newArray supplies typed arrays.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object's data, and the loop reads field
        // headers until it reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        zze inner = null;
        IBinder iBinder = null;
        // Fields absent from the parcel keep these defaults: null for the objects and 0 for the
        // int.
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 is the int, 2 and 3 the two strings, 4 a nested zze and 5 a binder; any
            // other id is skipped rather than failing, and a repeated id overwrites the earlier
            // value.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                iBinder = SafeParcelReader.readIBinder(parcel, header);
                            }
                        } else {
                            inner = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                        }
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    first = SafeParcelReader.createString(parcel, header);
                }
            } else {
                number = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the read position does not land exactly on the end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zze(number, first, second, inner, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zze[size];
    }
}
