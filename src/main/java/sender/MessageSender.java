/*
 * Logs the message type, then copies every map entry into a Bundle as a string extra. It hands the
 * bundle to FirebaseMessaging as a RemoteMessage built from it.
 */
package sender;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.core.Logger;

/**
 * Sends a data map upstream to the app's server as one push message.
 */
public class MessageSender {

    private static final String TAG = "MessageSender";

    public static void send(Map<String, String> data) {
        // A map without cqMsgType is still sent; the log just shows null for the type.
        Logger.i(TAG, "send message:" + data.get("cqMsgType"));
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseMessaging.getInstance().send(new RemoteMessage(bundle));
    }
}
