package fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import parcel.ParcelReader;

public final class CustomPropertyKeyCreator implements Parcelable.Creator {
    public CustomPropertyKeyCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read up to this end position.
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        // Absent fields leave the key string null and the int 0.
        String str = null;
        int i = 0;
        // Fields may come in any order: 2 is the string, 3 the int, others are skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(readHeader);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    i = ParcelReader.readInt(parcel, readHeader);
                }
            } else {
                str = ParcelReader.createString(parcel, readHeader);
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new CustomPropertyKey(str, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new CustomPropertyKey[i];
    }
}
