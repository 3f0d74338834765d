/*
 * Rebuilds a SnapshotContentsEntity from a safe-parcel: field 1 holds a nested Contents
 * parcelable, every other field id is skipped, and a missing field leaves the contents null;
 * newArray supplies typed arrays.
 */
package snapshot.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SnapshotContentsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Contents contents = null;
        // Runs until the position reaches the end from validateObjectHeader; a repeated field 1
        // replaces the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                contents = SafeParcelReader.createParcelable(parcel, header, Contents.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SnapshotContentsEntity(contents);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SnapshotContentsEntity[size];
    }
}
