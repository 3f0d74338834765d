/*
 * Tests the question submission form against a QuestionServer started per test with client id
 * "cid" and secret "csecret". Singletons are reset before and after each test so that stored
 * credentials and preferences don't carry over between tests. open hosts the fragment in a plain
 * FragmentActivity, fill sets the form, and send clicks and polls until the worker's reply has
 * been handled. Results are read from the server's stored questions, the inline error TextViews
 * and the text argument of the "MessageDialog" fragment.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.norrilor.culturequestions.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import questionserver.QuestionServer;
import com.norrilor.culturequestions.UiTestSupport;

@RunWith(RobolectricTestRunner.class)
public class InsertQuestionFragmentTest {

    private QuestionServer server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private View view;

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

    private void open(boolean withCredentials) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        if (withCredentials) {
            // Credentials are stored before the fragment is added, because the fragment checks for
            // them when it starts (see withoutCredentialsSendingIsDisabled).
            UiTestSupport.storeCredentials(activity, server, "csecret");
        }
        InsertQuestionFragment fragment = InsertQuestionFragment.newInstance();
        // commitNow adds the fragment synchronously, so getView is non-null here; idle runs the
        // work it posted, such as its dialogs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        view = fragment.getView();
    }

    private void fill(String question, String[] answers, int category, int rightAnswer) {
        ((EditText) view.findViewById(R.id.etQuestion)).setText(question);
        // The answer fields in order, so answers[i] goes into the i-th field.
        int[] ids = {R.id.etAnswer1, R.id.etAnswer2, R.id.etAnswer3, R.id.etAnswer4};
        for (int i = 0; i < 4; i++) {
            ((EditText) view.findViewById(ids[i])).setText(answers[i]);
        }
        ((Spinner) view.findViewById(R.id.spCategories)).setSelection(category);
        ((Spinner) view.findViewById(R.id.spRightAnswer)).setSelection(rightAnswer);
    }

    /** Taps send and waits until the worker thread has reported back on the main thread. */
    private void send() throws InterruptedException {
        view.findViewById(R.id.btSend).performClick();
        awaitReply();
    }

    private void awaitReply() throws InterruptedException {
        View progress = view.findViewById(R.id.pbSendingQuestion);
        // Polls for at most 20 s. The sleep gives the worker thread time to run, and idle delivers
        // what it posted; the loop stops once the progress bar is hidden.
        long end = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        // Checks that the reply was really handled and the loop did not just time out: the button
        // is enabled again.
        assertTrue(view.findViewById(R.id.btSend).isEnabled());
    }

    private String error(int id) {
        TextView error = view.findViewById(id);
        // Hidden errors read as null, so assertNull means the error is not shown.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    private String messageShown() {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        return dialog == null ? null : dialog.getArguments().getString("text");
    }

    @Test
    public void infoDialogShowsUntilDoNotShowAgainIsTicked() throws Exception {
        open(true);
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DoNotShowAgainDialog");
        ((CheckBox) info.getDialog().findViewById(R.id.cbDoNotShowAgain)).setChecked(true);
        open(true);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DoNotShowAgainDialog"));
    }

    @Test
    public void formShowsEveryErrorAtOnceAndSendsNothing() throws Exception {
        open(true);
        // "Why" is too short, answers 1 and 3 are empty, and position 0 on both spinners counts as
        // nothing selected, so the form reports all six problems in a single pass.
        fill("Why", new String[]{"", "b", "", "d"}, 0, 0);
        view.findViewById(R.id.btSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.error_question_size), error(R.id.tvQuestionError));
        assertEquals(activity.getString(R.string.error_not_empty), error(R.id.tvAnswer1Error));
        assertNull(error(R.id.tvAnswer2Error));
        assertEquals(activity.getString(R.string.error_not_empty), error(R.id.tvAnswer3Error));
        assertEquals(activity.getString(R.string.please_select, activity.getString(R.string.categories)), error(R.id.tvCategoryError));
        assertEquals(activity.getString(R.string.please_select, activity.getString(R.string.right_answer)), error(R.id.tvRightAnswerError));
        // The progress bar never showed, so nothing was sent.
        assertEquals(View.GONE, view.findViewById(R.id.pbSendingQuestion).getVisibility());
    }

    @Test
    public void sendsToServerAndShowsItsAnswers() throws Exception {
        open(true);
        String text = "Who invented the phonograph?";
        // Category position 3 is stored as "SCIENCE" and right-answer position 2 is stored as 1,
        // as the assertions below check.
        fill(text, new String[]{"Alexander Bell", "Thomas Edison", "Nikola Tesla", "Guglielmo Marconi"}, 3, 2);
        send();
        JsonObject stored = server.findByText(text);
        assertNotNull(stored);
        assertEquals("SCIENCE", stored.get("category").getAsString());
        assertEquals(1, stored.get("rightAnswer").getAsInt());
        // Submitted questions are stored unvalidated.
        assertFalse(stored.get("validated").getAsBoolean());
        assertEquals(activity.getString(R.string.question_sent), messageShown());

        // The same text again: the server answers 409.
        send();
        assertEquals(activity.getString(R.string.error_already_exists), error(R.id.tvQuestionError));

        // A question of spaces around three letters passes the form but not the server (400).
        fill("   Why   ", new String[]{"Lisbon", "Porto", "Faro", "Braga"}, 2, 1);
        send();
        // The server's own message is shown in the question error.
        assertEquals("The question must have between 5 and 200 characters", error(R.id.tvQuestionError));
        // The server rejected it, so even the trimmed text is not stored.
        assertNull(server.findByText("Why"));
    }

    @Test
    public void aSendInFlightEndsOnTheFormRecreatedMeanwhile() throws Exception {
        open(true);
        fill("Which is the largest ocean?", new String[]{"Atlantic", "Indian", "Pacific", "Arctic"}, 2, 3);
        synchronized (server) { // the server holds the question until the form is recreated
            view.findViewById(R.id.btSend).performClick();
            // The recreate happens while the request is still held. The reply must therefore reach
            // the new fragment and not the old one.
            activity = controller.recreate().get();
        }
        // The old view belongs to the destroyed activity, so the recreated fragment's view is
        // looked up again.
        view = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        awaitReply();
        assertEquals(activity.getString(R.string.question_sent), messageShown());
    }

    @Test
    public void expiredTokenIsRenewedBeforeSending() throws Exception {
        open(true);
        fill("Which planet is closest to the Sun?", new String[]{"Venus", "Mercury", "Mars", "Earth"}, 3, 2);
        send();
        // The first send left a token in place. Expiring it makes the next send get a new token
        // before posting.
        server.expireTokens();
        fill("Which planet is farthest from the Sun?", new String[]{"Uranus", "Saturn", "Neptune", "Jupiter"}, 3, 3);
        send();
        assertNotNull(server.findByText("Which planet is farthest from the Sun?"));
        assertEquals(activity.getString(R.string.question_sent), messageShown());
    }

    @Test
    public void withoutCredentialsSendingIsDisabled() throws Exception {
        open(false);
        assertFalse(view.findViewById(R.id.btSend).isEnabled());
        // With no credentials stored, the form disables send and explains why.
        assertEquals(activity.getString(R.string.problem_client_credentials), messageShown());
    }
}
