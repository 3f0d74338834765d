/*
 * Receives Firebase Cloud Messaging callbacks and routes them. Data payloads go to a handler list
 * that is built on first use. Token refreshes are either forwarded to the backend or turned into a
 * full user registration. onMessageReceived builds the handlers, then primes the AppPreferences
 * singleton with the application context, then dispatches the data map; a notification body is
 * only logged. onNewToken picks its path from the REST registration flag in ApiPreferences. Sent
 * messages and send errors are only logged.
 */
package com.norrilor.culturequestions.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norrilor.culturequestions.model.UserManagerFactory;

import android.helpers.InstallationId;

import app.core.AppPreferences;
import app.core.ApiPreferences;
import app.core.Logger;

import app.messaging.ClientCredentialsHandler;
import app.messaging.MessageHandler;
import app.messaging.RefreshTokenMessage;
import app.messaging.RegistrationRequestHandler;

import sender.MessageSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Null until the first message arrives; initHandlers then builds it once per service instance
     * and later messages reuse it.
     */
    private List<MessageHandler> handlers;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d(TAG, "From: " + remoteMessage.getFrom());
        // Must run before dispatchToHandlers, which iterates this field.
        initHandlers();

        // make sure the preferences singleton is initialised with a context
        AppPreferences.getInstance(getApplicationContext());

        if (remoteMessage.getData().size() > 0) {
            Logger.i(TAG, "received message:" + remoteMessage.getData().toString());

            dispatchToHandlers(remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Logger.i(TAG, "received notification:" + remoteMessage.getNotification().getBody());
        }
    }

    private void initHandlers() {
        if(handlers == null){
            handlers = new ArrayList<>();
            handlers.add(new ClientCredentialsHandler(getApplicationContext()));
            handlers.add(new RegistrationRequestHandler(getApplicationContext()));
        }
    }

    private void dispatchToHandlers(Map<String, String> data) {
        // Every handler whose canHandle accepts the map receives it, in list order, so one payload
        // can reach both handlers or neither.
        for(MessageHandler handler: handlers){
            if(handler.canHandle(data)){
                handler.handle(data);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // A registered client only needs the new token paired with the installation id. Otherwise
        // the token argument is not passed on, and registration goes through the UserManager
        // instead.
        if(ApiPreferences.getInstance(getApplicationContext()).isRestClientRegistered()){
            //User is registered, just send the refreshed token.
            Logger.i(TAG, "Refreshed token: " + token);

            String uuid = InstallationId.id(getApplicationContext());
            MessageSender.send(RefreshTokenMessage.init()
                    .uuid(uuid)
                    .refreshToken(token)
                    .getMessage());
        }
        else{
            //User not registered so the token will be sent as a registration message
            Logger.i(TAG, "User not registered yet, sending registration message");
            UserManagerFactory.getUserManager(getApplicationContext()).registerUser();
        }

    }

    @Override
    public void onMessageSent(String msgId) {
        Logger.d(TAG, "Message sent: " + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        Logger.d(TAG, "Message error: " + msgId, exception);
    }

}
