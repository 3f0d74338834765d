// Stand-in for Google Mobile Ads' internal string-pair parcel (ad service cannot be had here).
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ads.client.StringPairCreator;

public final class zzc implements Parcelable {
    public static final Parcelable.Creator<zzc> CREATOR = new StringPairCreator();

    public final String zza;
    public final String zzb;

    public zzc(String first, String second) {
        this.zza = first;
        this.zzb = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, zza, false);
        SafeParcelWriter.writeString(parcel, 2, zzb, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
