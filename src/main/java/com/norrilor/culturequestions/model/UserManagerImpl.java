/*
 * Registers this installation by fetching the Firebase messaging token asynchronously, then
 * sending a RegistrationMessage with language, token and installation id.
 */
package com.norrilor.culturequestions.model;

import android.content.Context;

import android.helpers.InstallationId;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norrilor.culturequestions.R;

import sender.MessageSender;

import app.core.Logger;

import app.messaging.RegistrationMessage;

public class UserManagerImpl implements UserManager {

    private static final String TAG = "UserManagerImpl";
    private Context context;
    public UserManagerImpl(Context context) {
        this.context = context;
    }

    private void sendRegistrationToken() {
        Logger.i(TAG, "Sending registration token");

        // Language and installation id are read before the asynchronous call, and the completion
        // listener captures them.
        String lang = this.context.getString(R.string.language);
        String uuid = InstallationId.id(this.context);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // When the token task fails, nothing is sent and the error is only logged.
            if (!task.isSuccessful()) {
                Logger.e(TAG, "getInstanceId failed", task.getException());
                return;
            }

            // Get new registration token
            String registrationToken = task.getResult();

            MessageSender.send(RegistrationMessage.init()
                    .lang(lang)
                    .registrationToken(registrationToken)
                    .uuid(uuid)
                    .getMessage());
            });
    }

    @Override
    public boolean registerUser(){
        this.sendRegistrationToken();
        return true;

    }
}
