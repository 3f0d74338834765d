/*
 * Parcelable creator that rebuilds a zzr object from a SafeParcel-encoded parcel. It reads one
 * field header at a time, switches on the field id to fill local variables, and skips ids it does
 * not know. Fields can therefore arrive in any order, and extra fields are tolerated.
 */
package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.zzr;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the offset where this object's data ends; the loop below reads until
        // dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstInt = 0;
        int secondInt = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        // A field missing from the parcel keeps its default here: 0, null or false.
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the parse unless the read position lands exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Values are passed in field-id order 2, 3, 4, 5, 6, 7.
        return new zzr(firstString, firstInt, secondString, thirdString, secondInt, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzr[size];
    }
}
