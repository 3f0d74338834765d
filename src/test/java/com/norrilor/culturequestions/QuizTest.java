/*
 * Plays QuestionActivity quizzes through the screens, starting each from a MainActivity category
 * row via UiTestSupport.openQuiz. The tests follow the question number, the visible life icons,
 * the answer button backgrounds, the clock bar and the game-over dialog, idling the main looper
 * through the pause after each answer and through whole question clocks. Saved scores are read
 * back from AppPreferences, and sound playback from the SoundPool that SoundManager holds in a
 * private field. A closed quiz's result intent is fed back to MainActivity to check that the list
 * updates.
 */
package com.norrilor.culturequestions;

import static com.norrilor.culturequestions.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import com.norrilor.culturequestions.model.domain.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import app.core.AppPreferences;
import app.core.SoundManager;
import app.dialog.GameOverDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the resource id the background drawable was inflated from, which tells the green
     * right-answer shape from the red wrong one.
     */
    private static int drawableRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Counts the visible children of llLifes; a lost life is expected to hide one icon, so a fresh
     * quiz gives 3.
     */
    private static int livesLeft(Activity quiz) {
        LinearLayout lives = quiz.findViewById(R.id.llLifes);
        int visible = 0;
        for (int i = 0; i < lives.getChildCount(); i++) {
            visible += lives.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    /** Plays a quiz of the first category: rightAnswers right, then wrong until the lives are gone. */
    private static Intent playAndLose(MainActivity main, int rightAnswers) {
        QuestionActivity quiz = openQuiz(main, 0);
        waitForQuestion(quiz);
        for (int i = 0; i < rightAnswers; i++) {
            answerAndWait(quiz, true);
        }
        // Three wrong answers use up the three lives and bring up GameOverDialog.
        for (int i = 0; i < 3; i++) {
            answerAndWait(quiz, false);
        }
        fragment(quiz, "GameOverDialog").getView().findViewById(R.id.btDialogGameOverContinue).performClick();
        return shadowOf(quiz).getResultIntent();
    }

    @Test
    public void quizRunsFromTheListThroughGameOverBackToTheUpdatedList() throws Exception {
        // Volume 0.4 is saved before launch so the right-answer sound is expected to play at that
        // left volume.
        prefs.setSoundVolume(0.4f, true);
        MainActivity main = launchMain();
        QuestionActivity quiz = openQuiz(main, 0);
        assertNotNull(fragment(quiz, "CountDownDialog"));
        waitForQuestion(quiz);
        assertNull(fragment(quiz, "CountDownDialog"));
        assertEquals("Question 1", text(quiz.getWindow().getDecorView(), R.id.tvQuestionNumber));
        assertEquals(3, livesLeft(quiz));

        View right = answer(quiz, true);
        assertEquals(R.drawable.button_green_shape, drawableRes(right));
        // Idling 1300 ms is enough for the next question to show after an answer.
        idle(1300);
        assertEquals("Question 2", text(quiz.getWindow().getDecorView(), R.id.tvQuestionNumber));
        View wrong = answer(quiz, false);
        assertEquals(R.drawable.button_red_shape, drawableRes(wrong));
        idle(1300);
        // A wrong answer costs a life without advancing the number, so nine more right answers
        // reach the default length of 10 and end the quiz with 10 right.
        assertEquals(2, livesLeft(quiz));
        assertEquals("Question 2", text(quiz.getWindow().getDecorView(), R.id.tvQuestionNumber));
        for (int i = 2; i <= 10; i++) {
            answerAndWait(quiz, true);
        }

        View gameOver = fragment(quiz, "GameOverDialog").getView();
        assertEquals("Right answers: 10", text(gameOver, R.id.tvDialogGameOverScore));
        assertEquals(quiz.getString(R.string.your_level) + " " + com.norrilor.culturequestions.utils.AppGlobal.getLevel(10, 10),
                text(gameOver, R.id.tvDialogGameOverLevel));
        assertEquals(10, prefs.getScore("history", 10));
        // soundPool is private in SoundManager and read by reflection; one wrong-answer and one
        // dialog playback match the single wrong answer and the game-over dialog.
        ShadowSoundPool sounds = shadowOf((SoundPool) field(SoundManager.getInstance(), "soundPool"));
        assertEquals(0.4f, sounds.getResourcePlaybacks(R.raw.right_answer).get(0).leftVolume, 0.001f);
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.wrong_answer).size());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.dialog_sound).size());

        gameOver.findViewById(R.id.btDialogGameOverContinue).performClick();
        assertTrue(quiz.isFinishing());
        Intent result = shadowOf(quiz).getResultIntent();
        assertTrue(result.getBooleanExtra("newRecord", false));
        // Robolectric does not hand the result back to the caller itself, so it is passed to
        // MainActivity by hand, which then shows history as 10/10.
        shadowOf(main).receiveResult(quiz.getIntent(), Activity.RESULT_OK, result);
        idle(10);
        assertEquals("10/10", rowText(main, R.id.lvCategories, 0, R.id.tvScore));
    }

    @Test
    public void levelAndClockChangeAtEachThirdOfTheQuiz() {
        QuestionActivity quiz = openQuiz(launchMain(), 0);
        waitForQuestion(quiz);
        ProgressBar clock = quiz.findViewById(R.id.pbTime);
        Question.Difficulty[] levels = {Question.Difficulty.EASY, Question.Difficulty.MEDIUM, Question.Difficulty.DIFFICULT};
        int[] seconds = {60, 30, 15};
        for (int question = 1; question <= 10; question++) {
            // 10 / 3 = 3: questions 1-3 easy, 4-6 medium, 7-10 difficult.
            int level = question <= 3 ? 0 : question <= 6 ? 1 : 2;
            assertEquals("question " + question, levels[level], currentQuestion(quiz).getDifficulty());
            // Each level is expected to give its own clock maximum in seconds (60, 30, 15), and
            // the shown time never exceeds it.
            assertEquals(seconds[level], clock.getMax());
            assertTrue(Integer.parseInt(text(quiz.findViewById(R.id.content_frame), R.id.tvTime)) <= seconds[level]);
            // The tenth answer is skipped because it would end the quiz.
            if (question < 10) {
                answerAndWait(quiz, true);
            }
        }
    }

    @Test
    public void wrongAnswersAndTimeoutsCostLivesAndEndTheQuiz() {
        QuestionActivity quiz = openQuiz(launchMain(), 0);
        waitForQuestion(quiz);
        answerAndWait(quiz, true);
        answerAndWait(quiz, true);
        answerAndWait(quiz, false);
        // The wrong answer leaves question 3, an easy one with a 60-second clock, on screen: 59 s
        // on, two lives remain, and 2.3 s later the timeout has taken one.
        idle(59_000);
        assertEquals(2, livesLeft(quiz));
        idle(2_300);
        assertEquals(1, livesLeft(quiz));
        // A timeout with a life left does not end the quiz; the next wrong answer takes the last
        // life, and the 2 right answers are saved as the score.
        assertNull(fragment(quiz, "GameOverDialog"));
        answerAndWait(quiz, false);

        assertEquals(0, livesLeft(quiz));
        assertEquals("Right answers: 2", text(fragment(quiz, "GameOverDialog").getView(), R.id.tvDialogGameOverScore));
        assertEquals(2, prefs.getScore("history", 10));
    }

    @Test
    public void leavingTheQuizAndReturningKeepsItsClockAndLives() throws Exception {
        MainActivity main = launchMain();
        // During the countdown: the first question starts with its full clock.
        QuestionActivity quiz = openQuiz(main, 0);
        leaveAndReturn();
        waitForQuestion(quiz);
        idle(1300);
        assertEquals(3, livesLeft(quiz));

        // Right after a right answer: one clock runs on, and its timeout costs one life.
        answer(quiz, true);
        leaveAndReturn();
        idle(62_000);
        // lifeCount is a private field of the quiz fragment read by reflection; 62 s outlasts the
        // 60-second clock of an easy question.
        assertEquals(2, field(content(quiz), "lifeCount"));

        // After the last life: the game-over dialog stays, alone.
        answerAndWait(quiz, false);
        answerAndWait(quiz, false);
        leaveAndReturn();
        idle(62_000);
        // count() rather than fragment(), so a second GameOverDialog added on return would fail
        // the test.
        assertEquals(1, count(quiz, GameOverDialog.class));

        // Closed within the pause after the last life: nothing runs on the closed quiz.
        quiz = openQuiz(main, 1);
        waitForQuestion(quiz);
        answerAndWait(quiz, true);
        answerAndWait(quiz, false);
        answerAndWait(quiz, false);
        answer(quiz, false);
        quizController.pause().stop().destroy();
        // The test passes if idling past the pause throws nothing from the destroyed activity.
        idle(1300);
    }

    @Test
    public void onlyAHigherScoreIsSavedForEachCategoryAndQuizLength() {
        prefs.saveScore(5, "history", 10, true);
        MainActivity main = launchMain();
        // Two right answers do not beat the saved 5 at length 10, so newRecord is false and 5
        // stays.
        assertFalse(playAndLose(main, 2).getBooleanExtra("newRecord", true));
        assertEquals(5, prefs.getScore("history", 10));

        // Scores are kept per quiz length: at 24 the same 2 is a first score and so a new record,
        // while length 10 keeps its 5.
        prefs.setQuestionsPerQuiz(24, true);
        assertTrue(playAndLose(main, 2).getBooleanExtra("newRecord", false));
        assertEquals(2, prefs.getScore("history", 24));
        assertEquals(5, prefs.getScore("history", 10));
    }
}
