/*
 * Shared helpers that drive the app under Robolectric as a player would: launching MainActivity,
 * tapping list rows, opening the quiz a row starts, answering, and reading texts and fragments.
 * Time moves only when idle advances the paused main looper, so every click is followed by an idle
 * that lets the app's posted work run. openQuiz stores the quiz's controller in a static field
 * that leaveAndReturn and the tests use later, so each new quiz replaces the old one. Tests call
 * resetSingletons first so preferences and questions do not carry over between them.
 */
package com.norrilor.culturequestions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrilor.culturequestions.model.QuestionGroup;
import com.norrilor.culturequestions.model.QuestionManagerFactory;
import com.norrilor.culturequestions.model.domain.Question;
import com.norrilor.culturequestions.utils.AppGlobal;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.core.ApiPreferences;
import questionserver.QuestionServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app's screens the way a player does (not a test).
 */
public class UiTestSupport {
    /**
     * Index n is the button for answer n, matching the 0-based index getRightAnswer is used with.
     */
    static final int[] ANSWER_IDS = {R.id.btAnswer1, R.id.btAnswer2, R.id.btAnswer3, R.id.btAnswer4};

    /** The app's singletons outlive a test in Robolectric's sandbox: each test starts afresh. */
    public static void resetSingletons() throws Exception {
        for (String name : new String[]{"app.core.AppPreferences", "app.core.AchievementPrefs",
                "app.core.SoundManager", "app.core.ApiPreferences", "android.helpers.AssetStringLoader",
                "com.norrilor.culturequestions.model.QuestionManagerFactory"}) {
            // Each listed class must declare a static field named instance; a missing one throws
            // and fails setup.
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The API settings a client_credentials message stores, pointing at the given server. */
    public static void storeCredentials(Context context, QuestionServer server, String secret) {
        ApiPreferences prefs = ApiPreferences.getInstance(context);
        prefs.setQuestionsUrl(server.getBaseUrl() + "/questions", false);
        prefs.setOauth2AuthorizeUrl(server.getBaseUrl() + "/oauth/authorize", false);
        prefs.setOauth2TokenUrl(server.getBaseUrl() + "/oauth/token", false);
        prefs.setRestClientId("cid", false);
        prefs.setRestClientX(secret, true);
    }

    /**
     * Reads by reflection a field declared on the target's own class; getDeclaredField does not
     * search superclasses.
     */
    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock and runs everything due in that span, posted
        // timers included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void clickRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // The row view is built fresh from the adapter and clicked with id 0; the short idle lets
        // posted fragment changes land.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle(10);
    }

    static String rowText(Activity activity, int listId, int position, int textId) {
        ListView list = activity.findViewById(listId);
        return text(list.getAdapter().getView(position, null, list), textId);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The quiz that openQuiz opened last. */
    static ActivityController<QuestionActivity> quizController;

    /** Taps a category row and opens the quiz it starts, as the system would. */
    static QuestionActivity openQuiz(MainActivity main, int row) {
        clickRow(main, R.id.lvCategories, row);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The intent the click recorded is launched as a new QuestionActivity, since Robolectric
        // does not start the next activity itself.
        quizController = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
        return quizController.get();
    }

    /** The player leaves the quiz for a moment, on both clocks (the app reads the wall clock). */
    static void leaveAndReturn() throws InterruptedException {
        // Both clocks move by 1.3 s, the same as one answer pause, between stop and start.
        quizController.pause().stop();
        idle(1300);
        Thread.sleep(1300);
        quizController.start().resume();
        idle(10);
    }

    static long count(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    /** Lets the countdown dialog play until the first question shows. */
    static void waitForQuestion(Activity quiz) {
        // Gives up after 100 rounds of 100 ms (10 s) without failing; the question text stays
        // empty until the countdown ends.
        for (int i = 0; i < 100 && text(quiz.getWindow().getDecorView(), R.id.tvQuestion).isEmpty(); i++) {
            idle(100);
        }
    }

    static Question currentQuestion(Activity quiz) {
        String shown = text(quiz.getWindow().getDecorView(), R.id.tvQuestion);
        // Matches the shown text against every level of every category; the first equal text wins,
        // so two questions with the same text resolve to the first.
        for (String tag : AppGlobal.getCategoryTags()) {
            QuestionGroup group = QuestionManagerFactory.getQuestionManager(quiz).getQuestionGroupByCategory(tag, "en");
            List<Question> all = new ArrayList<>(group.getEasyQuestions());
            all.addAll(group.getMediumQuestions());
            all.addAll(group.getDifficultQuestions());
            for (Question question : all) {
                if (question.getQuestion().equals(shown)) {
                    return question;
                }
            }
        }
        throw new AssertionError("not a known question: " + shown);
    }

    /** Taps the right or a wrong answer and returns the tapped button. */
    static View answer(Activity quiz, boolean right) {
        int rightAnswer = currentQuestion(quiz).getRightAnswer();
        // A wrong answer uses the next button round, mod 4: a right answer of 3 gives button 0.
        View button = quiz.findViewById(ANSWER_IDS[right ? rightAnswer : (rightAnswer + 1) % 4]);
        button.performClick();
        return button;
    }

    static View answerAndWait(Activity quiz, boolean right) {
        View button = answer(quiz, right);
        // 1300 ms is the pause the tests allow after an answer before the next question.
        idle(1300);
        return button;
    }

    static Fragment fragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
