/*
 * Rebuilds a zzc holding two strings from a safe-parcel, reading field 1 as the first string and
 * field 2 as the second and skipping any other field id; newArray supplies typed arrays.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its string null.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    second = SafeParcelReader.createString(parcel, header);
                }
            } else {
                first = SafeParcelReader.createString(parcel, header);
            }
        }
        // Reading must stop exactly at the end recorded by the header, or ensureAtEnd throws.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
