// Stand-in for Google Mobile Ads' internal ad request parcel (ad service cannot be had here).
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ads.client.AdRequestParcelCreator;

public final class zze implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new AdRequestParcelCreator();

    public final int zza;
    public final String zzb;
    public final String zzc;
    public final zze zzd;
    public final IBinder zze;

    public zze(int number, String first, String second, zze inner, IBinder binder) {
        this.zza = number;
        this.zzb = first;
        this.zzc = second;
        this.zzd = inner;
        this.zze = binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, zza);
        SafeParcelWriter.writeString(parcel, 2, zzb, false);
        SafeParcelWriter.writeString(parcel, 3, zzc, false);
        SafeParcelWriter.writeParcelable(parcel, 4, zzd, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 5, zze, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
