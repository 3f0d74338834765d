// Stand-in for Google Mobile Ads' internal second service interface (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Declares nothing beyond IInterface's asBinder.
 */
public interface w50 extends IInterface {
}
