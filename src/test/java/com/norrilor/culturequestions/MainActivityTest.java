/*
 * Drives MainActivity under Robolectric to check the start screen, the left menu's navigation, the
 * settings dialog, category selection and the Time Trial unlock rule. Each test clears the app
 * singletons, then seeds scores or medals through AppPreferences and AchievementPrefs before
 * launching, so the activity reads that state as it starts. All screen access goes through
 * UiTestSupport, which idles the main looper after each click.
 */
package com.norrilor.culturequestions;

import static com.norrilor.culturequestions.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import app.core.AchievementPrefs;
import app.core.AppPreferences;
import app.fragments.AchievementFragment;
import app.fragments.CategoryFragment;
import app.fragments.InsertQuestionFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        context = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(context);
    }

    @Test
    public void startShowsCategoriesTimeTrialAndMenu() {
        // Scores are saved before launch so the list built at startup shows them: 7 for history at
        // length 10, and 12 for time_trial stored under length 0.
        prefs.saveScore(7, "history", 10, true);
        prefs.saveScore(12, "time_trial", 0, true);
        MainActivity main = launchMain();

        assertTrue(content(main) instanceof CategoryFragment);
        // Six rows: the five quiz categories, then Time Trial at position 5, which shows a bare
        // best score rather than score/length.
        assertEquals(6, ((android.widget.ListView) main.findViewById(R.id.lvCategories)).getCount());
        assertEquals("History", rowText(main, R.id.lvCategories, 0, R.id.tvCategoryName));
        assertEquals("7/10", rowText(main, R.id.lvCategories, 0, R.id.tvScore));
        // Row 4 has no saved score and still shows 0 over the default length of 10.
        assertEquals("0/10", rowText(main, R.id.lvCategories, 4, R.id.tvScore));
        assertEquals("Time Trial", rowText(main, R.id.lvCategories, 5, R.id.tvCategoryName));
        assertEquals("12", rowText(main, R.id.lvCategories, 5, R.id.tvScore));
        // Launching is expected to have written each category's English question file into the
        // app's files directory.
        for (String tag : new String[]{"history", "geography", "science", "art", "sports"}) {
            assertTrue(new File(context.getFilesDir(), tag + "_en.json").exists());
        }

        String[] menu = {"Categories", "Achievements", "Send a question", "Settings"};
        for (int i = 0; i < menu.length; i++) {
            assertEquals(menu[i], rowText(main, R.id.left_menu, i, R.id.tvText));
        }
        // Menu rows 1, 2 and 0 each swap the fragment in content_frame; row 3 opens a dialog
        // instead, as the next test shows.
        clickRow(main, R.id.left_menu, 1);
        assertTrue(content(main) instanceof AchievementFragment);
        clickRow(main, R.id.left_menu, 2);
        assertTrue(content(main) instanceof InsertQuestionFragment);
        clickRow(main, R.id.left_menu, 0);
        assertTrue(content(main) instanceof CategoryFragment);
    }

    @Test
    public void settingsChangeVolumeAndQuizLength() {
        // History holds 20 at length 24, which only shows once the quiz length is switched from 10
        // to 24.
        prefs.saveScore(20, "history", 24, true);
        MainActivity main = launchMain();
        clickRow(main, R.id.left_menu, 3);
        View settings = fragment(main, "SettingsDialog").getView();

        SeekBar volume = settings.findViewById(R.id.sbSoundVolume);
        assertEquals(100, volume.getProgress());
        volume.setProgress(35);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand;
        // the saved volume is progress/100, so 35 gives 0.35.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertEquals(0.35f, prefs.getSoundVolume(), 0.001f);

        Spinner length = settings.findViewById(R.id.spQuestionsPerQuiz);
        assertEquals("10", length.getSelectedItem());
        // Only the current length is marked, also on a dropdown row that is reused.
        View row = length.getAdapter().getDropDownView(0, null, length);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivRight).getVisibility());
        row = length.getAdapter().getDropDownView(1, row, length);
        assertEquals(View.GONE, row.findViewById(R.id.ivRight).getVisibility());
        length.setSelection(1);
        // The looper is idled before reading back: index 1 selects 24, so history shows 20/24 and
        // geography 0/24.
        idle(100);
        assertEquals(24, prefs.getQuestionsPerQuiz());
        assertEquals("20/24", rowText(main, R.id.lvCategories, 0, R.id.tvScore));
        assertEquals("0/24", rowText(main, R.id.lvCategories, 1, R.id.tvScore));
    }

    @Test
    public void choosingACategorySendsAnAnalyticsEvent() {
        MainActivity main = launchMain();
        // Earlier logs are cleared so entry 0 for the TrackerManager tag is the event from this
        // click.
        ShadowLog.clear();
        clickRow(main, R.id.lvCategories, 2);

        // Row 2 is science; the quiz is started for a result and carries the category tag as the
        // categoryName extra.
        Intent quiz = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("science", quiz.getStringExtra("categoryName"));
        assertTrue(ShadowLog.getLogsForTag("TrackerManager").get(0).msg
                .endsWith("event category=category_selected action=science"));
    }

    @Test
    public void timeTrialUnlocksWithTwoMedalsOrAnEarlierScore() {
        AchievementPrefs medals = AchievementPrefs.getInstance(context);
        // One medal and no Time Trial score: the row opens TimeTrialDialog and starts no activity.
        medals.setNumberOfMedalAchieved(1, true);
        MainActivity main = launchMain();
        clickRow(main, R.id.lvCategories, 5);
        assertNotNull(fragment(main, "TimeTrialDialog"));
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // Any saved Time Trial score, even 1 with a single medal, unlocks it.
        prefs.saveScore(1, "time_trial", 0, true);
        clickRow(main, R.id.lvCategories, 5);
        assertEquals("time_trial", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("categoryName"));

        // With the score back at 0, two medals are enough on their own.
        prefs.saveScore(0, "time_trial", 0, true);
        medals.setNumberOfMedalAchieved(2, true);
        clickRow(main, R.id.lvCategories, 5);
        assertNotNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
