/*
 * Feeds MyFirebaseMessagingService incoming messages and new tokens, then reads what it sent
 * upstream from a JSON-per-line outbox file that FirebaseMessaging keeps in the app's files
 * directory. The registered state comes from the rest client id and X in ApiPreferences, set
 * before each call. Registration messages carry the type, language, current token and installation
 * id; refresh messages carry only the type, new token and id.
 */
package com.norrilor.culturequestions.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.helpers.InstallationId;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.ApiPreferences;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Context context;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        setRegistered(false);
    }

    // The preferences singleton outlives a test, so each test sets the state it needs.
    private void setRegistered(boolean registered) {
        ApiPreferences prefs = ApiPreferences.getInstance(context);
        prefs.setRestClientId(registered ? "client" : "", false);
        prefs.setRestClientX(registered ? "secret" : "", false);
        prefs.commit();
    }

    private List<JSONObject> sentUpstream() throws Exception {
        // The main looper is drained first so any posted send has reached the outbox.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> sent = new ArrayList<>();
        File outbox = new File(context.getFilesDir(), FirebaseMessaging.OUTBOX_FILE);
        // No file means nothing was sent, giving an empty list.
        if (outbox.exists()) {
            for (String line : Files.readAllLines(outbox.toPath())) {
                sent.add(new JSONObject(line));
            }
        }
        return sent;
    }

    private void assertRegistration(JSONObject message) throws Exception {
        assertEquals("registration_msg", message.getString("cqMsgType"));
        assertEquals("en", message.getString("lang"));
        // The expected token is read from FirebaseMessaging at check time, not taken from the
        // token passed to onNewToken.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), message.getString("registrationToken"));
        assertEquals(InstallationId.id(context), message.getString("uuid"));
    }

    @Test
    public void registrationRequestSendsRegistrationUpstream() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("from", "server");
        extras.putString("cqMsgType", "registration_req_msg");
        service.onMessageReceived(new RemoteMessage(extras));

        // Another type reaches no handler that sends.
        extras.putString("cqMsgType", "other_msg");
        service.onMessageReceived(new RemoteMessage(extras));

        List<JSONObject> sent = sentUpstream();
        assertEquals(1, sent.size());
        assertRegistration(sent.get(0));
    }

    @Test
    public void newTokenRegistersUntilRegisteredThenSendsRefresh() throws Exception {
        // While unregistered, a new token sends a full registration message.
        service.onNewToken("token-1");
        assertEquals(1, sentUpstream().size());

        setRegistered(true);
        // Once the id and X are set, the next token sends a refresh instead; exactly three keys
        // means nothing else rides along.
        service.onNewToken("token-2");

        List<JSONObject> sent = sentUpstream();
        assertEquals(2, sent.size());
        assertRegistration(sent.get(0));
        JSONObject refresh = sent.get(1);
        assertEquals("refresh_token_msg", refresh.getString("cqMsgType"));
        assertEquals("token-2", refresh.getString("refreshToken"));
        assertEquals(InstallationId.id(context), refresh.getString("uuid"));
        assertEquals(3, refresh.length());
    }
}
