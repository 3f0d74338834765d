// Stand-in for a Google Drive API value of two longs (the Drive API is not served here).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.drive.LongPairCreator;

public final class zzh extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzh> CREATOR = new LongPairCreator();

    private final long first;
    private final long second;

    public zzh(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 2, first);
        SafeParcelWriter.writeLong(dest, 3, second);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
