/*
 * Plays an unlocked Time Trial from its start dialog through to the new-record dialog and the
 * high-score screen. It trims the history easy list in the shared question manager before opening
 * the quiz, then reads the quiz fragment's private questionGroup to check how the Time Trial pool
 * is built. Leaving and returning around the countdown and at the three-minute end checks that the
 * game-over dialog shows once.
 */
package com.norrilor.culturequestions;

import static com.norrilor.culturequestions.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppPreferences;
import com.norrilor.culturequestions.model.QuestionGroup;
import com.norrilor.culturequestions.model.QuestionManagerFactory;
import com.norrilor.culturequestions.model.domain.Question;
import java.util.List;
import app.dialog.NewRecordGameOverDialog;
import app.fragments.HighScoreFragment;

@RunWith(RobolectricTestRunner.class)
public class TimeTrialTest {
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unlockedTimeTrialPlaysThreeMinutesToANewRecord() throws Exception {
        // A saved score of 2 unlocks Time Trial and is the record that the 3 right answers must
        // beat.
        prefs.saveScore(2, "time_trial", 0, true);
        MainActivity main = launchMain();
        // A level shorter than a Time Trial slice (a server may send one) is taken whole.
        List<Question> easyHistory = QuestionManagerFactory.getQuestionManager(main)
                .getQuestionGroupByCategory("history", "en").getEasyQuestions();
        // Clearing the subList view removes those entries from the manager's own list, leaving 12.
        easyHistory.subList(12, easyHistory.size()).clear();
        QuestionActivity quiz = openQuiz(main, 5);

        View start = fragment(quiz, "TimeTrialStartDialog").getView();
        ((CheckBox) start.findViewById(R.id.cbDoNotShowAgain)).performClick();
        assertTrue(prefs.getDoNotShowTimeTrialDialog());
        start.findViewById(R.id.btBaseDialogContinue).performClick();
        idle(10);
        assertNotNull(fragment(quiz, "CountDownDialog"));
        leaveAndReturn();
        waitForQuestion(quiz);
        QuestionGroup pool = (QuestionGroup) field(content(quiz), "questionGroup");
        // The easy pool is the 12 history questions plus 15 from each of the four other
        // categories; medium takes 15 from all five.
        assertEquals(12 + 4 * 15, pool.getEasyQuestions().size());
        assertEquals(5 * 15, pool.getMediumQuestions().size());

        for (int i = 0; i < 3; i++) {
            answerAndWait(quiz, true);
        }
        String shown = text(quiz.getWindow().getDecorView(), R.id.tvQuestion);
        // A wrong answer does not end the round here: the number still moves on to 4 and a
        // different question shows.
        answerAndWait(quiz, false);
        assertEquals("Question 4", text(quiz.getWindow().getDecorView(), R.id.tvQuestionNumber));
        assertNotEquals(shown, text(quiz.getWindow().getDecorView(), R.id.tvQuestion));
        assertNull(fragment(quiz, "NewRecordGameOverDialog"));
        // 180 s is the three-minute limit; the dialog is counted after a return, so a duplicate
        // would show up.
        idle(180_000);
        leaveAndReturn();
        assertEquals(1, count(quiz, NewRecordGameOverDialog.class));

        View gameOver = fragment(quiz, "NewRecordGameOverDialog").getView();
        // The level field here shows the score of 3, which beats the 2 and is saved.
        assertEquals("3", text(gameOver, R.id.tvDialogGameOverLevel));
        assertEquals(quiz.getString(R.string.new_high_score), text(gameOver, R.id.tvDialogGameOverTitle));
        assertEquals(3, prefs.getScore("time_trial", 0));

        gameOver.findViewById(R.id.btDialogGameOverContinue).performClick();
        idle(10);
        assertTrue(content(quiz) instanceof HighScoreFragment);
        // Continue leads to HighScoreFragment instead of closing; only back finishes, with
        // newRecord set.
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        assertTrue(shadowOf(quiz).getResultIntent().getBooleanExtra("newRecord", false));
    }
}
