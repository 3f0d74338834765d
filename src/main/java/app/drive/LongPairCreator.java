package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.zzh;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a zzh from long fields 2 and 3. Both default to 0 when absent.
 */
public final class LongPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        long first = 0;
        long second = first;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                first = SafeParcelReader.readLong(parcel, readHeader);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                second = SafeParcelReader.readLong(parcel, readHeader);
            }
        }
        // Fails unless reading stopped exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzh(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzh[size];
    }
}
