/*
 * Reads the achievement definitions from a JSON asset once, at construction, and works out which
 * ones the player has newly earned. Only the "category_medal" type can ever be earned. It needs a
 * full score in its category for every quiz size in the questions_per_quiz resource, and the
 * scores are read through AppPreferences. getAchievementsAchieved records each new achievement and
 * the running medal count in AchievementPrefs, and it stages all of these writes so they go to
 * disk in one commit. The context is held weakly, so the methods that call contextRef.get() rely
 * on that context still being alive.
 */
package app.core;

import android.content.Context;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Achievement;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import android.helpers.AssetStringLoader;
import com.google.gson.reflect.TypeToken;

public class AchievementManager {
    private final String logTag = "AchievementManager";
    private final String assetPath = "achievements/achievements.json";
    private WeakReference<Context> contextRef;
    private AppPreferences appPrefs;
    private List<Achievement> achievements;

    public AchievementManager(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.appPrefs = AppPreferences.getInstance();
        loadAchievements();
    }

    private boolean isCategoryComplete(String category) {
        // Quiz sizes come from a string-array resource and are parsed with Integer.valueOf, so a
        // non-numeric entry throws here.
        String[] questionsPerQuiz = contextRef.get().getResources().getStringArray(R.array.questions_per_quiz);
        for (String size : questionsPerQuiz) {
            int quizSize = Integer.valueOf(size);
            // A category is complete only with a perfect score at every size; with sizes 10 and
            // 20, stored scores of 10 and 19 return false at the second size.
            if (appPrefs.getScore(category, quizSize) < quizSize)
                return false;
        }
        return true;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public List<Achievement> getAchievementsAchieved() {

        List<Achievement> newlyAchieved = new ArrayList<>();

        AchievementPrefs prefs = AchievementPrefs.getInstance(contextRef.get());
        int medalCount = prefs.getNumberOfMedalAchieved();

        for (Achievement achievement : achievements) {
            // Titles already marked achieved are skipped, so repeated calls return each
            // achievement at most once.
            if (!prefs.isAchieved(achievement.getTitle()) && isAchieved(achievement)) {
                if (achievement.getType().equals("category_medal")) {
                    ++medalCount;
                    // The count is staged without committing and stays in step with the achieved
                    // flags committed below.
                    prefs.setNumberOfMedalAchieved(medalCount, false);
                }
                prefs.setAchieved(achievement.getTitle(), true, false);
                newlyAchieved.add(achievement);
            }
        }

        // A single commit persists all staged flags and counts, and only when something new was
        // earned.
        if (newlyAchieved.size() > 0) {
            prefs.commit();
        }
        return newlyAchieved;
    }

    public boolean isAchieved(Achievement achievement) {
        // Any type other than "category_medal" is never reported as achieved.
        if (achievement.getType().equals("category_medal")) {
            return isCategoryComplete(achievement.getCategory());
        }
        return false;
    }


    private void loadAchievements() {
        Gson parser = new Gson();
        try {
            String jsonAchievements = AssetStringLoader.getInstance(contextRef.get().getAssets()).loadAssetAsString(assetPath);
            // An anonymous TypeToken subclass keeps the List<Achievement> element type, so Gson
            // can build typed objects instead of maps.
            Type collectionType = new TypeToken<List<Achievement>>(){}.getType();
            achievements = parser.fromJson(jsonAchievements, collectionType);
        } catch (IOException e) {
            Logger.e(logTag, "IOException getAchievements");
            e.printStackTrace();
        }
    }

    public void checkPreviousAchievements() {
        getAchievementsAchieved();
    }
}
