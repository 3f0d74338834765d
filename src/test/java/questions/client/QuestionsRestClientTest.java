/*
 * Runs QuestionsRestClient against a QuestionServer started for each test with 0, cid and csecret.
 * It checks retries after server errors and 401s, a token grant without expiry, and client
 * credentials the server refuses. FailingHttpClient extends the app's HTTP client so that the next
 * few GETs return a bare response with a chosen code while every GET is counted. failNext sets
 * those counters before each scenario. The client helper stores the server's credentials with a
 * given secret and builds the REST client with a SharedPrefsAuthorizer.
 */
package questions.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norrilor.culturequestions.UiTestSupport;
import com.norrilor.culturequestions.model.domain.Question;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.Map;

import oauth2.OAuth2Template;

import app.core.ApiPreferences;
import questionserver.QuestionServer;
import rest.client.HttpClientImpl;
import rest.client.HttpException;
import rest.client.HttpResponse;
import rest.client.JsonResponseConverter;

@RunWith(RobolectricTestRunner.class)
public class QuestionsRestClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private QuestionServer server;
    private FailingHttpClient httpClient;

    /** The app's HTTP client, whose next GETs can be answered with a failure code instead. */
    private static class FailingHttpClient extends HttpClientImpl {
        /**
         * failures is how many coming GETs still fail, code is their response code, and requests
         * counts the GETs seen since the last failNext.
         */
        int failures;
        int code;
        int requests;

        FailingHttpClient() {
            addResponseConverter(new JsonResponseConverter());
        }

        @Override
        public <T> HttpResponse<T> get(String url, Class<T> type, Map<String, String> headers) throws HttpException {
            // Both get overloads go through fails, so Class-based and Type-based requests are
            // counted alike.
            return fails() ? failure() : super.get(url, type, headers);
        }

        @Override
        public <T> HttpResponse<T> get(String url, Type type, Map<String, String> headers) throws HttpException {
            return fails() ? failure() : super.get(url, type, headers);
        }

        private boolean fails() {
            requests++;
            // The counter is decremented after the check: with failures at 2, the first two calls
            // fail and the third sees 0 and goes through. Any value at or below 0 lets a request
            // pass.
            return failures-- > 0;
        }

        /**
         * Only the response code is set, and there is no content.
         */
        private <T> HttpResponse<T> failure() {
            HttpResponse<T> response = new HttpResponse<>();
            response.setResponseCode(code);
            return response;
        }
    }

    @Before
    public void setUp() throws Exception {
        UiTestSupport.resetSingletons();
        server = QuestionServer.start(0, "cid", "csecret");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        UiTestSupport.resetSingletons();
    }

    /**
     * A fresh FailingHttpClient is kept in httpClient for failNext. With the wrong secret, this
     * test expects no token to be granted.
     */
    private QuestionsRestClient client(String secret) throws Exception {
        UiTestSupport.storeCredentials(context, server, secret);
        httpClient = new FailingHttpClient();
        return new QuestionsRestClient(ApiPreferences.getInstance(context).getQuestionsUrl(), context, httpClient,
                new SharedPrefsAuthorizer(context, RestClientFactory.createOAuth2Template(context)));
    }

    private void failNext(int failures, int code) {
        httpClient.failures = failures;
        httpClient.code = code;
        httpClient.requests = 0;
    }

    /**
     * countBy must end in HttpException. Any other exception escapes and fails the test.
     */
    private void assertThrows(QuestionsRestClient client) {
        try {
            client.countBy("en", Question.Category.HISTORY);
            fail("HttpException expected");
        } catch (HttpException expected) {
            // expected
        }
    }

    @Test
    public void serverErrorsAndRefusalsAreRetriedUpToThreeRequests() throws Exception {
        QuestionsRestClient client = client("csecret");

        // One server error: the request is sent again; root, search and count follow.
        failNext(1, 503);
        assertEquals(51, client.countBy("en", Question.Category.HISTORY));
        // The count is four GETs: the one that failed, then the three of a successful count.
        assertEquals(4, httpClient.requests);

        // Two server errors, then a success on the third request: the count is given.
        failNext(2, 500);
        assertEquals(51, client.countBy("en", Question.Category.HISTORY));
        // The count is five GETs: two failures, then the three of a successful count, since the
        // third attempt is still within the limit.
        assertEquals(5, httpClient.requests);

        // A third failing request throws.
        failNext(3, 500);
        assertThrows(client);
        // Every attempt fails at its first GET, so exactly three go out before HttpException.
        assertEquals(3, httpClient.requests);

        // Three 401s: a new grant before each retry, then the user registers again.
        failNext(3, 401);
        assertThrows(client);
        assertEquals(3, httpClient.requests);
        // The re-registration goes out through the main looper, and the first line of the
        // FirebaseMessaging outbox file must then mention registration_msg.
        shadowOf(Looper.getMainLooper()).idle();
        File outbox = new File(context.getFilesDir(), FirebaseMessaging.OUTBOX_FILE);
        assertTrue(Files.readAllLines(outbox.toPath()).get(0).contains("registration_msg"));
    }

    @Test
    public void aGrantWithoutExpiryServesLaterRequests() throws Exception {
        UiTestSupport.storeCredentials(context, server, "csecret");
        OAuth2Template template = RestClientFactory.createOAuth2Template(context);
        template.setHttpClient(new FailingHttpClient() {
            @Override
            public <T> HttpResponse<T> post(String url, String body, Type type, Map<String, String> headers) throws HttpException {
                // expires_in is removed from the token response, so the grant carries no expiry,
                // and the count must still succeed with that token.
                HttpResponse<T> response = super.post(url, body, type, headers);
                ((Map<?, ?>) response.getContent()).remove("expires_in");
                return response;
            }
        });
        QuestionsRestClient client = new QuestionsRestClient(ApiPreferences.getInstance(context).getQuestionsUrl(),
                context, new FailingHttpClient(), new SharedPrefsAuthorizer(context, template));
        assertEquals(51, client.countBy("en", Question.Category.HISTORY));
    }

    @Test
    public void refusedClientCredentialsSendNoRequest() throws Exception {
        QuestionsRestClient client = client("wrong");
        // failNext(0, 0) only zeroes the request counter, and nothing is set to fail.
        failNext(0, 0);
        assertThrows(client);
        // No token can be obtained with the wrong secret, so countBy throws before any GET is
        // sent.
        assertEquals(0, httpClient.requests);

        // Without an authorizer the request goes out with no token, and the server's 401 is final.
        client = new QuestionsRestClient(ApiPreferences.getInstance(context).getQuestionsUrl(), context, httpClient, null);
        assertThrows(client);
        // The counter was not reset, but the earlier call sent nothing, so this single GET is the
        // whole count.
        assertEquals(1, httpClient.requests);
    }
}
