/*
 * Tests the push-message path that registers REST credentials. A "client_credentials" message
 * carrying the client id, secret and server URLs goes to the messaging service, which stores them
 * in ApiPreferences, then downloads each category's questions, stores them encrypted with an
 * "ENC-" prefix and updates the per-category counts. setUp launches MainActivity once, so the
 * bundled plain-JSON question files and their count of 45 exist before any message arrives.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.helpers.InternalFileHelper;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norrilor.culturequestions.MainActivity;
import com.norrilor.culturequestions.firebase.MyFirebaseMessagingService;
import com.norrilor.culturequestions.model.QuestionGroup;
import com.norrilor.culturequestions.model.QuestionManager;
import com.norrilor.culturequestions.model.QuestionManagerFactory;
import com.norrilor.culturequestions.utils.AppGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ApiPreferences;
import app.core.AppPreferences;
import app.core.EncryptionUtils;
import questionserver.QuestionServer;
import com.norrilor.culturequestions.UiTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ClientCredentialsHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private QuestionServer server;
    private MyFirebaseMessagingService service;
    private QuestionManager questions;

    @Before
    public void setUp() throws Exception {
        UiTestSupport.resetSingletons();
        server = QuestionServer.start(0, "cid", "first-secret");
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A first start copies and counts the bundled questions.
        Robolectric.buildActivity(MainActivity.class).setup();
        questions = QuestionManagerFactory.getQuestionManager(context);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        UiTestSupport.resetSingletons();
    }

    /**
     * Builds a complete message aimed at the given server. leftOut names a key to drop, and the
     * tests pass null when every key should be sent.
     */
    private void receive(QuestionServer to, String secret, String leftOut) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "push-sender");
        bundle.putString("cqMsgType", "client_credentials");
        bundle.putString("clientId", "cid");
        bundle.putString("clientSecret", secret);
        bundle.putString("oauth2AuthUrl", to.getBaseUrl() + "/oauth/authorize");
        bundle.putString("oauth2TokenUrl", to.getBaseUrl() + "/oauth/token");
        bundle.putString("usersUrl", to.getBaseUrl() + "/users");
        bundle.putString("questionsUrl", to.getBaseUrl() + "/questions");
        bundle.remove(leftOut);
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private String stored(String tag) throws Exception {
        // Question files are stored per category tag with the "_en.json" suffix.
        return InternalFileHelper.readFileFromInternalMemory(tag + "_en.json", context);
    }

    @Test
    public void credentialsAreStoredAndCategoriesDownloaded() throws Exception {
        receive(server, "first-secret", null);

        ApiPreferences prefs = ApiPreferences.getInstance(context);
        assertTrue(prefs.isRestClientRegistered());
        assertEquals(server.getBaseUrl() + "/questions", prefs.getQuestionsUrl());
        assertEquals("first-secret", prefs.getAndroidPrefsSecret());
        for (String tag : AppGlobal.getCategoryTags()) {
            // The server holds 51 validated questions per category, the app ships 45.
            assertTrue(stored(tag).startsWith("ENC-"));
            // 51 replaces the 45 shipped questions, both in the stored count and in the loaded
            // group.
            assertEquals(51, AppPreferences.getInstance(context).getNumberOfQuestionsByCategoryAndLang(tag, "en"));
            QuestionGroup group = questions.getQuestionGroupByCategory(tag, "en");
            assertEquals(51, group.getTotalQuestionNumber());
        }

        // A new secret re-encrypts the stored files; the new server has nothing more to give.
        QuestionServer second = QuestionServer.start(0, "cid", "second-secret");
        try {
            receive(second, "second-secret", null);
        } finally {
            second.stop();
        }
        String file = stored("history");
        assertTrue(file.startsWith("ENC-"));
        // Drops the 4-character "ENC-" prefix and decrypts with the new secret. A known question
        // is still there, so the content was kept when it was re-encrypted.
        assertTrue(EncryptionUtils.decrypt(file.substring(4), "second-secret").contains("Which pharaoh built the Great Pyramid of Giza?"));
        assertEquals("second-secret", ApiPreferences.getInstance(context).getAndroidPrefsSecret());
    }

    @Test
    public void serverWithFewerQuestionsThanShippedKeepsTheShippedOnes() throws Exception {
        // Without the app's asset files the server holds only its own 6 questions per category.
        System.setProperty("questionserver.assets", "no-assets");
        QuestionServer small = QuestionServer.start(0, "cid", "first-secret");
        System.clearProperty("questionserver.assets");
        try {
            receive(small, "first-secret", null);
        } finally {
            small.stop();
        }
        // 6 is fewer than the 45 shipped, so the shipped questions and their count stay.
        assertEquals(45, AppPreferences.getInstance(context).getNumberOfQuestionsByCategoryAndLang("history", "en"));
        assertEquals(45, questions.getQuestionGroupByCategory("history", "en").getTotalQuestionNumber());
    }

    @Test
    public void messageMissingAKeyChangesNothing() throws Exception {
        // Without usersUrl nothing is registered: the questions URL stays "", the history file is
        // still plain JSON starting with "{", and the count stays 45.
        receive(server, "first-secret", "usersUrl");

        assertFalse(ApiPreferences.getInstance(context).isRestClientRegistered());
        assertEquals("", ApiPreferences.getInstance(context).getQuestionsUrl());
        assertTrue(stored("history").startsWith("{"));
        assertEquals(45, AppPreferences.getInstance(context).getNumberOfQuestionsByCategoryAndLang("history", "en"));
    }
}
