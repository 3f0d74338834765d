// Stand-in for Firebase Cloud Messaging's RemoteMessage (the push service cannot be had here).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message as its extras: "from" is the sender, "gcm.notification.body" the notification
 * body, and every other string value is the data payload.
 */
public class RemoteMessage {

    /**
     * Reads a copy of the bundle; getData builds its map once and caches it.
     */
    private static final String FROM = "from";
    private static final String NOTIFICATION_BODY = "gcm.notification.body";

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public String getFrom() {
        return bundle.getString(FROM);
    }

    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Only from is left out, so gcm.notification.body also lands in the data, unlike
                // the real class.
                if (value instanceof String && !key.equals(FROM)) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    public Notification getNotification() {
        String body = bundle.getString(NOTIFICATION_BODY);
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
