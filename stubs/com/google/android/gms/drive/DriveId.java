// Stand-in for Google Drive API's DriveId (the Drive API is not served here).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.drive.DriveIdCreator;

public class DriveId extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DriveId> CREATOR = new DriveIdCreator();

    private final String resourceId;
    private final long first;
    private final long second;
    private final int type;

    public DriveId(String resourceId, long first, long second, int type) {
        this.resourceId = resourceId;
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, resourceId, false);
        SafeParcelWriter.writeLong(dest, 3, first);
        SafeParcelWriter.writeLong(dest, 4, second);
        SafeParcelWriter.writeInt(dest, 5, type);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
