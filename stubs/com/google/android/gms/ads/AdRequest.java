// Stand-in for Google Mobile Ads' AdRequest (ad service cannot be had here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zze;

public class AdRequest {
    /** Version of the request parcel this request is written as. */
    static final int PARCEL_VERSION = 1;

    private AdRequest() {
    }

    /** The request as the parcel handed to the ad loaders. */
    public zze zza() {
        return new zze(PARCEL_VERSION, null, null, null, null);
    }

    /**
     * Unlike the real Builder, there are no setters such as addKeyword.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
