/*
 * Robolectric tests for the high score screen shown after a Time Trial. setUp fills the
 * leaderboard with sixty other players. Each test then submits an online score for the default
 * account, saves a local best and opens the screen through finishTimeTrial. idle drains the main
 * looper so the sign-in and leaderboard loads can finish before the assertions. The tests share
 * the AppPreferences singleton, the sign-in Storage and the leaderboard, and they read the outcome
 * from the views, the stored local score and the "newRecord" extra that newRecord collects on back
 * press.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.norrilor.culturequestions.QuestionActivity;
import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.PlayerScore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class HighScoreFragmentTest {

    /**
     * The one board id used both to submit scores and to read the player's entry back.
     */
    private static final String BOARD = "leaderboard_time_trial";
    private Context context;
    private ActivityController<QuestionActivity> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The sign-in store outlives a test: start signed out.
        Storage.getInstance(context).clear();
        // Sixty other players, 1000 down to 941.
        for (int i = 0; i < 60; i++) {
            // Scores run from 1000 for player0 down to 941 for player59, so a board that also
            // holds the current player has 61 rows.
            submit(GoogleSignInAccount.fromAccount(new Account("player" + i + "@example.com", "com.google")), 1000 - i);
        }
    }

    private void submit(GoogleSignInAccount account, long score) {
        Games.getLeaderboardsClient(context, account).submitScore(BOARD, score);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including tasks posted while running, so
        // pending sign-in and leaderboard callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends a Time Trial with the given local best, as the game-over dialog does. */
    private QuestionActivity finishTimeTrial(int localBest) {
        // The local best is stored before the activity starts, under the same ("time_trial", 0)
        // key that the tests read back with getScore, so the screen starts from this value.
        AppPreferences.getInstance(context).saveScore(localBest, "time_trial", 0, true);
        Intent intent = new Intent(context, QuestionActivity.class).putExtra("categoryName", "time_trial");
        controller = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
        QuestionActivity activity = controller.get();
        // Switches to the high score screen, whose views the tests then find on the activity.
        activity.goToCategoryFragment(false);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(ListView list) {
        // The list has to be measured and laid out at a fixed size before the selection takes
        // effect and the last row is actually shown; idle then delivers the next page.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        idle();
    }

    private static boolean newRecord(Activity activity) {
        // Back press finishes the activity with a result; a missing extra counts as no record.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getBooleanExtra("newRecord", false);
    }

    @Test
    public void higherOnlineScoreIsStoredLocallyAndTopScoresArePaged() {
        submit(GoogleSignInAccount.createDefault(), 1200);
        QuestionActivity activity = finishTimeTrial(900);
        // Before idle only the local best is known, so it is shown as is.
        assertEquals("900", text(activity, R.id.tvYourHighScore));

        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlCurrentPlayer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlYourHighScore).getVisibility());
        // 1200 is above every seeded score (the highest is 1000), so the player ranks 1.
        assertEquals("1", text(activity, R.id.tvCurrentPlayerPosition));
        assertEquals("1200", text(activity, R.id.tvCurrentPlayerScore));
        // A higher online score replaces the local 900.
        assertEquals(1200, AppPreferences.getInstance(context).getScore("time_trial", 0));

        ListView list = activity.findViewById(R.id.lvHighScoresList);
        // Rows load in pages of 25: after two scrolls 25, 50, then 61, which is all 60 others plus
        // the player. Index 60 holds the lowest score, 941.
        assertEquals(25, list.getCount());
        scrollToEnd(list);
        assertEquals(50, list.getCount());
        scrollToEnd(list);
        assertEquals(61, list.getCount());
        assertEquals("941", ((PlayerScore) list.getItemAtPosition(60)).getScore());

        // The local best went from 900 to 1200, so the result reports a new record.
        assertTrue(newRecord(activity));
    }

    @Test
    public void higherLocalScoreIsSubmitted() {
        submit(GoogleSignInAccount.createDefault(), 500);
        QuestionActivity activity = finishTimeTrial(950);
        idle();

        assertEquals("950", text(activity, R.id.tvCurrentPlayerScore));
        LeaderboardScore online = Games.getLeaderboardsClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .loadCurrentPlayerLeaderboardScore(BOARD, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .getResult().get();
        // 950 beats the online 500, so it is submitted. Fifty players (1000 down to 951) score
        // higher and player50 ties at 950, so the display rank is 51.
        assertEquals(950, online.getRawScore());
        assertEquals("51", online.getDisplayRank());
        assertEquals(950, AppPreferences.getInstance(context).getScore("time_trial", 0));

        // The local best was not raised, so there is no new record.
        assertFalse(newRecord(activity));
    }

    @Test
    public void leavingBeforeSignInOrThePlayersScoreEndsChangesNothing() {
        submit(GoogleSignInAccount.createDefault(), 1200);
        // One step: the sign-in is pending; two: signed in, the player's score is pending.
        for (int steps = 1; steps <= 2; steps++) {
            // Clearing the store again makes the second round start signed out as well.
            Storage.getInstance(context).clear();
            QuestionActivity activity = finishTimeTrial(900);
            for (int i = 0; i < steps; i++) {
                // runOneTask runs only the next queued task, so the activity is left part way
                // through the flow.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertFalse(newRecord(activity));
            controller.pause().stop().destroy();
            // Tasks still queued run after destroy; the local score must stay 900 even though the
            // online score is 1200.
            idle();
            assertEquals(900, AppPreferences.getInstance(context).getScore("time_trial", 0));
        }
    }

    @Test
    public void withoutNetworkShowsNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored after the activity starts without
        // one.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        QuestionActivity activity = finishTimeTrial(300);
        // The network is back before the sign-in ends: the score is sent, and the list stays unset.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoInternet).getVisibility());
        assertEquals("300", text(activity, R.id.tvYourHighScore));
        // No adapter means the list was never filled.
        assertNull(((ListView) activity.findViewById(R.id.lvHighScoresList)).getAdapter());
    }
}
