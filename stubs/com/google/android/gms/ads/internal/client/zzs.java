// Stand-in for Google Mobile Ads' internal ad error parcel (ad service cannot be had here).
package com.google.android.gms.ads.internal.client;

/** An ad error as the ad service reports it: code, message and domain. */
public final class zzs {
    public final int m;
    public final String n;
    public final String o;

    public zzs(int code, String message, String domain) {
        this.m = code;
        this.n = message;
        this.o = domain;
    }
}
