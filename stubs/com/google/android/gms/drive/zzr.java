// Stand-in for a Google Drive API change request value (the Drive API is not served here).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.drive.ChangeRequestCreator;

public final class zzr extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzr> CREATOR = new ChangeRequestCreator();

    private final String firstString;
    private final int firstInt;
    private final String secondString;
    private final String thirdString;
    private final int secondInt;
    private final boolean flag;

    public zzr(String firstString, int firstInt, String secondString, String thirdString, int secondInt, boolean flag) {
        this.firstString = firstString;
        this.firstInt = firstInt;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.secondInt = secondInt;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, firstString, false);
        SafeParcelWriter.writeInt(dest, 3, firstInt);
        SafeParcelWriter.writeString(dest, 4, secondString, false);
        SafeParcelWriter.writeString(dest, 5, thirdString, false);
        SafeParcelWriter.writeInt(dest, 6, secondInt);
        SafeParcelWriter.writeBoolean(dest, 7, flag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
