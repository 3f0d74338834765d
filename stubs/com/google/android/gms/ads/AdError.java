// Stand-in for Google Mobile Ads' AdError (ad service cannot be had here).
package com.google.android.gms.ads;

public final class AdError {
    private final String message;

    /** Code and domain are taken as the service gives them; only the message is read. */
    public AdError(int code, String message, String domain) {
        // Unlike the real AdError, code and domain are discarded.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
