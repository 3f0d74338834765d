/*
 * Checks that a category medal needs a perfect score at every quiz length and is reported as
 * earned only once. AchievementManager reads the same AppPreferences scores and holds one
 * achievement per category tag.
 */
package com.norrilor.culturequestions.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norrilor.culturequestions.UiTestSupport;
import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Achievement;
import com.norrilor.culturequestions.utils.AppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.AchievementManager;
import app.core.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AchievementRuleTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        UiTestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void perfectScoreAtEveryQuizLengthEarnsTheCategoryMedalOnce() {
        AppPreferences prefs = AppPreferences.getInstance(context);
        String[] lengths = context.getResources().getStringArray(R.array.questions_per_quiz);
        int last = Integer.parseInt(lengths[lengths.length - 1]);
        for (String length : lengths) {
            int size = Integer.parseInt(length);
            // Every length gets a perfect score except the last, which falls one short, so no
            // medal is earned yet.
            prefs.saveScore(size == last ? size - 1 : size, "science", size, true);
        }
        AchievementManager achievements = new AchievementManager(context);
        assertEquals(AppGlobal.getCategoryTags().length, achievements.getAchievements().size());
        assertTrue(achievements.getAchievementsAchieved().isEmpty());

        prefs.saveScore(last, "science", last, true);
        List<Achievement> earned = achievements.getAchievementsAchieved();
        assertEquals(1, earned.size());
        assertEquals("medal_science", earned.get(0).getTitle());
        // A second read returns nothing, so getAchievementsAchieved reports each new medal once.
        assertTrue(achievements.getAchievementsAchieved().isEmpty());
    }
}
