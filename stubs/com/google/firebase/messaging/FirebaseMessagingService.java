// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service cannot be had here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's messaging service extends this; the system hands it push messages through
 * onMessageReceived and each new token through onNewToken.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Every callback here does nothing, and onBind returns null.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
