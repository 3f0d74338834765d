/*
 * Parcelable creator that rebuilds a DriveId from a SafeParcel-encoded parcel holding a resource
 * id string, two longs and an int type.
 */
package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String resourceId = null;
        long firstLong = 0;
        long secondLong = 0;
        // The type defaults to -1, not 0, when field 5 is missing; the other fields default to
        // null and 0.
        int type = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                resourceId = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                firstLong = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                secondLong = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                type = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails the parse unless the read position ends exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DriveId(resourceId, firstLong, secondLong, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DriveId[size];
    }
}
