/*
 * End-to-end test of the category medal. Earlier scores are saved in AppPreferences, the first
 * category is played with ten right answers, and the phone is turned while the game-over dialog is
 * up. The test then checks the medal dialog, the result extra and the achievements screen. The
 * launch, click, wait and reflection helpers come from UiTestSupport, and resetSingletons starts
 * every run with empty preferences.
 */
package com.norrilor.culturequestions;

import static com.norrilor.culturequestions.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import achievements.AchievementAdapter;
import com.google.gson.Gson;
import com.norrilor.culturequestions.model.domain.Achievement;
import java.util.List;
import app.core.AchievementPrefs;
import app.core.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    private static int imageRes(View dialog, int id) {
        // Reads the drawable's source resource id from its shadow, so icons can be compared by
        // resource.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Object statusTag(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.lvAchievements);
        // Builds the row view from the adapter directly and reads the tag set on its status icon.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.ivStatus).getTag();
    }

    @Test
    public void perfectQuizzesEarnAMedalOnceAndTheAchievementsScreenShowsIt() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(context);
        // History already has the 24 and 40 entries and still needs a perfect 10-question quiz.
        // Geography has only the 10 entry, which its medal dialog below shows as the one condition
        // met.
        prefs.saveScore(24, "history", 24, true);
        prefs.saveScore(40, "history", 40, true);
        prefs.saveScore(10, "geography", 10, true);
        MainActivity main = launchMain();
        assertFalse(AchievementPrefs.getInstance(context).isAchieved("medal_history"));

        clickRow(main, R.id.lvCategories, 0);
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        QuestionActivity quiz = controller.get();
        waitForQuestion(quiz);
        for (int i = 0; i < 10; i++) {
            answerAndWait(quiz, true);
        }
        assertTrue(AchievementPrefs.getInstance(context).isAchieved("medal_history"));
        assertEquals(1, AchievementPrefs.getInstance(context).getNumberOfMedalAchieved());
        // No medal dialog yet: the game-over dialog is still showing.
        assertNull(fragment(quiz, "AchievementDialog"));
        // The phone is turned while the game-over dialog is up: the medal is still shown.
        quiz = controller.recreate().get();
        fragment(quiz, "GameOverDialog").getView().findViewById(R.id.btDialogGameOverContinue).performClick();
        idle(10);
        assertFalse(quiz.isFinishing());
        View medal = fragment(quiz, "AchievementDialog").getView();
        assertEquals("History medal achieved!", text(medal, R.id.tvDescription));
        medal.findViewById(R.id.btDialogContinue).performClick();
        assertTrue(quiz.isFinishing());
        // The result reports a new record.
        assertTrue(shadowOf(quiz).getResultIntent().getBooleanExtra("newRecord", false));

        main = launchMain();
        // A new launch still counts one medal, so the medal is recorded once.
        assertEquals(1, AchievementPrefs.getInstance(context).getNumberOfMedalAchieved());
        clickRow(main, R.id.left_menu, 1);
        assertEquals("History medal", rowText(main, R.id.lvAchievements, 0, R.id.tvTitle));
        // Row 0 (history) carries the earned tag and row 1 (geography) the not-earned tag.
        assertEquals(AchievementAdapter.ICON_RIGHT_TAG, statusTag(main, 0));
        assertEquals(AchievementAdapter.ICON_WRONG_TAG, statusTag(main, 1));

        clickRow(main, R.id.lvAchievements, 1);
        View geography = fragment(main, "categoryMedalDialog").getView();
        assertEquals("Geography medal", text(geography, R.id.tvTitle));
        assertEquals(R.drawable.ic_right, imageRes(geography, R.id.ivTenIcon));
        assertEquals(R.drawable.ic_wrong, imageRes(geography, R.id.ivTwentyFourIcon));
        assertEquals(R.drawable.ic_wrong, imageRes(geography, R.id.ivForty));

        // An achievement of another kind is listed too, not earned.
        ListView list = main.findViewById(R.id.lvAchievements);
        // Reads the adapter's own list by reflection, so an entry added to it shows in the list.
        List<Achievement> achievements = (List<Achievement>) field(list.getAdapter(), "achievements");
        achievements.add(new Gson().fromJson("{title:'time_trial',icon:'ic_time_trial',type:'score'}", Achievement.class));
        // A "score" achievement with title time_trial shows as "Time Trial" and is listed as not
        // earned.
        assertEquals("Time Trial", rowText(main, R.id.lvAchievements, achievements.size() - 1, R.id.tvTitle));
        assertEquals(AchievementAdapter.ICON_WRONG_TAG, statusTag(main, achievements.size() - 1));
    }
}
