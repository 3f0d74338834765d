/*
 * Parcelable creator that rebuilds a UserMetadata from a SafeParcel-encoded parcel. The parcel
 * holds three strings in fields 2 to 4, a boolean in field 5 and a fourth string in field 6.
 */
package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.UserMetadata;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                firstString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                secondString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                thirdString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                fourthString = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails the parse unless the read position ends exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The flag from field 5 goes before the string from field 6, matching the constructor's
        // parameter order; a missing string is passed as null.
        return new UserMetadata(firstString, secondString, thirdString, flag, fourthString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserMetadata[size];
    }
}
