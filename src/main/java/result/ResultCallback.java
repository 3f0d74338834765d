/*
 * A one-method callback taking an AdError, so a lambda or method reference fits it.
 */
package result;

import com.google.android.gms.ads.AdError;

public interface ResultCallback {
    void onResult(AdError result);
}
