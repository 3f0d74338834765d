/*
 * Parcelable creator that rebuilds a zza from three longs in SafeParcel fields 2, 3 and 4, passed
 * in that order; a missing field reads as 0.
 */
package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.zza;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long first = 0;
        long second = 0;
        long third = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                first = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                second = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                third = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Fails the parse unless the read position ends exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(first, second, third);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
