// Stand-in for Google Drive API's UserMetadata (the Drive API is not served here).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.drive.UserMetadataCreator;

public class UserMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new UserMetadataCreator();

    private final String first;
    private final String second;
    private final String third;
    private final boolean flag;
    private final String fourth;

    public UserMetadata(String first, String second, String third, boolean flag, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, first, false);
        SafeParcelWriter.writeString(dest, 3, second, false);
        SafeParcelWriter.writeString(dest, 4, third, false);
        SafeParcelWriter.writeBoolean(dest, 5, flag);
        SafeParcelWriter.writeString(dest, 6, fourth, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
