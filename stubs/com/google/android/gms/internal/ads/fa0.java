// Stand-in for Google Mobile Ads' internal adapter service interface (ad service cannot be had here).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Declares nothing beyond IInterface, so a holder can only ask for its binder.
 */
public interface fa0 extends IInterface {
}
