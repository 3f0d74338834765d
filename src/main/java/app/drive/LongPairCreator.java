/*
 * Parcelable creator that rebuilds a zzh from a SafeParcel-encoded parcel carrying two longs in
 * fields 2 and 3; a missing field reads as 0.
 */
package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.zzh;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long first = 0;
        long second = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                first = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Fails the parse unless the read position ends exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzh(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzh[size];
    }
}
