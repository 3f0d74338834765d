/*
 * Runs one game in content_frame and handles how it ends. As GameOverListener, setAchievements
 * queues newly earned medals, and goToCategoryFragment leaves the game. Each call to
 * goToCategoryFragment either shows the next queued medal or, once the queue is empty, sets the
 * result. It then finishes, except after Time Trial, where it shows the leaderboard and signs the
 * player in.
 */
package com.norrilor.culturequestions;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrilor.culturequestions.model.domain.Achievement;
import com.norrilor.culturequestions.utils.AppGlobal;

import app.core.AchievementManager;
import app.core.BackPressedListener;
import app.dialog.AchievementDialog;
import app.dialog.GameOverDialog;
import app.fragments.HighScoreFragment;
import app.fragments.QuestionFragment;
import app.fragments.TimeTrialFragment;

import java.util.ArrayList;

/**
 * Hosts one quiz for the category in the "categoryName" extra, or Time Trial for "time_trial".
 * The caller gets "newRecord" back when the player leaves.
 */
public class QuestionActivity extends FragmentActivity implements GameOverDialog.GameOverListener {

    /**
     * Both the category name that selects Time Trial and the start of its icon name,
     * "ic_time_trial".
     */
    private final String timeTrialTag = "time_trial";
    private final String leaderBoardId = "leaderboard_time_trial";
    private String categoryName;
    /**
     * Queue of earned medals: setAchievements fills it, each goToCategoryFragment call removes
     * one, and it is kept across recreation through the saved state.
     */
    private ArrayList<Achievement> achievements = new ArrayList<>();

    private boolean isTimeTrial() {
        return timeTrialTag.equals(categoryName);
    }

    private void showHighScores() {
        HighScoreFragment fragment = HighScoreFragment.newInstance(getString(R.string.time_trial),
                "ic_" + timeTrialTag, leaderBoardId);
        // Committed now, so the fragment is attached before the sign-in can call it back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitNow();
        // The fragment is the sign-in listener, so it receives the account once sign-in succeeds.
        new SignInManager(this, fragment).signIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Without the extra, categoryName is null; isTimeTrial is then false and QuestionFragment
        // receives null.
        categoryName = getIntent().getStringExtra("categoryName");
        // After recreation the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            Fragment fragment = isTimeTrial() ? TimeTrialFragment.newInstance(false)
                    : QuestionFragment.newInstance(categoryName, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        } else {
            // Medals earned but not yet shown survive the recreation.
            achievements = savedInstanceState.getParcelableArrayList("achievements");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Achievement is Parcelable, as this call requires.
        outState.putParcelableArrayList("achievements", achievements);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment that handles Back takes it over completely; super is not called, so the
        // activity stays open unless the fragment closes it.
        if (fragment instanceof BackPressedListener) {
            ((BackPressedListener) fragment).backPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void goToCategoryFragment(boolean newRecord) {
        // Medals earned in this game are shown one by one once the game-over dialog is left; each
        // medal dialog's Continue comes back here.
        if (!achievements.isEmpty()) {
            // remove(0) takes the oldest medal first. With two medals queued, the first two calls
            // show one each, and the third sets the result.
            AppGlobal.showDialog(AchievementDialog.newInstance(achievements.remove(0), newRecord),
                    getSupportFragmentManager());
            return;
        }
        Intent result = new Intent();
        result.putExtra("newRecord", newRecord);
        setResult(RESULT_OK, result);
        // After Time Trial the leaderboard is shown first; leaving it keeps this result unless
        // it sets its own.
        if (isTimeTrial()) {
            // The activity stays open here, showing the leaderboard, instead of finishing.
            showHighScores();
        } else {
            finish();
        }
    }

    /**
     * Appends, so medals from a later call are queued after the earlier ones.
     */
    @Override
    public void setAchievements() {
        // Each medal is recorded as achieved when returned, so it is shown once.
        achievements.addAll(new AchievementManager(getApplicationContext()).getAchievementsAchieved());
    }
}
