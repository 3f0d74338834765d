// Stand-in for a Google Drive API value of three longs (the Drive API is not served here).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.drive.LongTripleCreator;

public final class zza extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zza> CREATOR = new LongTripleCreator();

    private final long first;
    private final long second;
    private final long third;

    public zza(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 2, first);
        SafeParcelWriter.writeLong(dest, 3, second);
        SafeParcelWriter.writeLong(dest, 4, third);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
