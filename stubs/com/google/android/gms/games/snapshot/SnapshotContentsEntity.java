// Stand-in for Play Games' SnapshotContentsEntity (Play Games services are not served here).
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.Contents;

import snapshot.parcel.SnapshotContentsCreator;

public final class SnapshotContentsEntity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SnapshotContentsEntity> CREATOR = new SnapshotContentsCreator();

    private final Contents contents;

    public SnapshotContentsEntity(Contents contents) {
        this.contents = contents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, contents, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
