/*
 * Rebuilds a CustomPropertyKey from a SafeParcelable-style Parcel. It walks field headers up to
 * the object's end offset, keeps field 2 as the key string and field 3 as the visibility int, and
 * skips every other field.
 */
package fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CustomPropertyKeyCreator implements Parcelable.Creator {
    public CustomPropertyKeyCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        int visibility = 0;
        // Fields can arrive in any order. If a field is absent, key stays null or visibility stays
        // 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    visibility = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                key = SafeParcelReader.createString(parcel, header);
            }
        }
        // Confirms the reader stopped exactly at the object's end before the key is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CustomPropertyKey(key, visibility);
    }

    @Override
    public final Object[] newArray(int size) {
        // The typed array lets Parcel array reads produce CustomPropertyKey[].
        return new CustomPropertyKey[size];
    }
}
