/*
 * Rebuilds a SnapshotEntity from a safe-parcel by reading its metadata from field 1 and its
 * contents from field 3, each through the nested type's own CREATOR, and skipping every other id;
 * newArray supplies typed arrays.
 */
package snapshot.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SnapshotEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Either part stays null when its field is absent from the parcel.
        SnapshotMetadataEntity snapshotMetadataEntity = null;
        SnapshotContentsEntity snapshotContentsEntity = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                // Field 2 has no branch, so if present it is skipped like any unknown field.
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    snapshotContentsEntity = SafeParcelReader.createParcelable(parcel, header, SnapshotContentsEntity.CREATOR);
                }
            } else {
                snapshotMetadataEntity = SafeParcelReader.createParcelable(parcel, header, SnapshotMetadataEntity.CREATOR);
            }
        }
        // Confirms reading stopped exactly at the object's end before the entity is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SnapshotEntity(snapshotMetadataEntity, snapshotContentsEntity);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SnapshotEntity[size];
    }
}
