/*
 * Declares callback methods that take event codes, names, messages or an origin plus Bundle
 * extras; each body throws, so calling any one that a subclass does not override raises an
 * exception.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Callback hooks; none of them is implemented here and each one throws.
 */
public class CustomTabsCallback {
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        // Throwing null raises a NullPointerException.
        throw null;
    }

    public void extraCallback(String callbackName, Bundle args) {
        throw null;
    }

    /**
     * Never actually returns a Bundle, because the body always throws.
     */
    public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        throw null;
    }

    public void onMessageChannelReady(Bundle extras) {
        throw null;
    }

    public void onPostMessage(String message, Bundle extras) {
        throw null;
    }

    public void onRelationshipValidationResult(int relation, Uri requestedOrigin,
            boolean result, Bundle extras) {
        throw null;
    }
}
