package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a DriveId from string field 2, long fields 3 and 4, and int field 5.
 */
public final class DriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        long firstLong = 0;
        long secondLong = 0;
        // Field 5 defaults to -1, not 0, so a parcel without it yields -1.
        int number = -1;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                text = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 3) {
                firstLong = SafeParcelReader.readLong(parcel, readHeader);
            } else if (fieldId == 4) {
                secondLong = SafeParcelReader.readLong(parcel, readHeader);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                number = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new DriveId(text, firstLong, secondLong, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DriveId[size];
    }
}
