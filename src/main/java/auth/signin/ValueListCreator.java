/*
 * Reads a zag from a safe-parcel encoded Parcel. The object header gives the end position, and
 * field headers are read one by one until that position is reached. Field 1 is a string list and
 * field 2 a string; other ids are skipped. Absent fields stay null, and if a field repeats, the
 * last value read wins.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ValueListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> list = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                list = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }
        // ensureAtEnd checks that the loop stopped exactly at the end position given by the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(list, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
