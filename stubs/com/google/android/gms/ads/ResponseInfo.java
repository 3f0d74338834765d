// Stand-in for Google Mobile Ads' ResponseInfo (ad service cannot be had here).
package com.google.android.gms.ads;

/**
 * Empty, unlike the real class with getResponseId.
 */
public final class ResponseInfo {
}
