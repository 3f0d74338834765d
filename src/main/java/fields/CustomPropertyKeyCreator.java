package fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CustomPropertyKeyCreator implements Parcelable.Creator {
    public CustomPropertyKeyCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read up to this end position.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave the key string null and the int 0.
        String str = null;
        int i = 0;
        // Fields may come in any order: 2 is the string, 3 the int, others are skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    i = SafeParcelReader.readInt(parcel, readHeader);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new CustomPropertyKey(str, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new CustomPropertyKey[i];
    }
}
