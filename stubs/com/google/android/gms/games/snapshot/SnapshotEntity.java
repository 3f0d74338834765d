// Stand-in for Play Games' SnapshotEntity (Play Games services are not served here).
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import snapshot.parcel.SnapshotEntityCreator;

public final class SnapshotEntity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SnapshotEntity> CREATOR = new SnapshotEntityCreator();

    private final SnapshotMetadataEntity metadata;
    private final SnapshotContentsEntity contents;

    public SnapshotEntity(SnapshotMetadataEntity metadata, SnapshotContentsEntity contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, metadata, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, contents, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
