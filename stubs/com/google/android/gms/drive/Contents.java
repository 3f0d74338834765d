// Stand-in for Google Drive API's Contents (the Drive API is not served here).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.drive.ContentsCreator;

public class Contents extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Contents> CREATOR = new ContentsCreator();

    private final ParcelFileDescriptor descriptor;
    private final int first;
    private final int second;
    private final DriveId driveId;
    private final boolean flag;
    private final String text;

    public Contents(ParcelFileDescriptor descriptor, int first, int second, DriveId driveId, boolean flag, String text) {
        this.descriptor = descriptor;
        this.first = first;
        this.second = second;
        this.driveId = driveId;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, descriptor, flags, false);
        SafeParcelWriter.writeInt(dest, 3, first);
        SafeParcelWriter.writeInt(dest, 4, second);
        SafeParcelWriter.writeParcelable(dest, 5, driveId, flags, false);
        SafeParcelWriter.writeBoolean(dest, 7, flag);
        SafeParcelWriter.writeString(dest, 8, text, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
