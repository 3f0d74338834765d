// Stand-in for Firebase Cloud Messaging's FirebaseMessaging client (the push server cannot be had here).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.norrilor.culturequestions.utils.AppGlobal;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The registration token is made once and kept in the app's preferences. Each upstream message
 * is appended as one JSON object per line to files/firebase_messaging_upstream.jsonl, the outbox
 * a run reads in place of the push server.
 */
public class FirebaseMessaging {

    /**
     * All instances share one token and one outbox file, both reached under the class lock.
     */
    public static final String OUTBOX_FILE = "firebase_messaging_upstream.jsonl";
    private static final String PREFS = "firebase_messaging";
    private static final String TOKEN = "token";

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /**
     * The real client takes the app's context from Firebase's start-up provider, which this app
     * does not declare; the stand-in takes the application's.
     */
    public static FirebaseMessaging getInstance() {
        // Unlike the real singleton, each call returns a new instance.
        return new FirebaseMessaging(AppGlobal.getAppContext());
    }

    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(TOKEN, null);
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                prefs.edit().putString(TOKEN, token).commit();
            }
            // The task is complete on return, not fulfilled later by a service.
            return Tasks.forResult(token);
        }
    }

    public void send(RemoteMessage message) {
        // Only the data map is written; no message id or recipient is recorded.
        String line = new JSONObject(message.getData()).toString() + "\n";
        synchronized (FirebaseMessaging.class) {
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), OUTBOX_FILE), true)) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("upstream message not recorded", e);
            }
        }
    }
}
