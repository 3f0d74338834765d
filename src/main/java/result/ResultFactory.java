/*
 * A static-only factory with a private constructor that wraps code, message and domain in a new
 * AdError.
 */
package result;

import com.google.android.gms.ads.AdError;

public final class ResultFactory {
    private ResultFactory() {
    }

    /** The result for an error the ad service reported. */
    public static AdError adError(int code, String message, String domain) {
        return new AdError(code, message, domain);
    }
}
