/*
 * Singleton over the private "prefs" SharedPreferences file. It holds quiz settings, scores by
 * category and quiz size, question counts, the current language, sound volume, timing values and
 * dialog flags. The default quiz size comes from a string resource at construction and decides how
 * score keys are built. Setters stage values on one shared editor and persist only when commit is
 * true, so callers can batch writes and commit with the last one.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.utils.AppGlobal;

public class AppPreferences {

    private static AppPreferences instance;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Parsed once with Integer.valueOf in the constructor, so a non-numeric resource throws when
     * the singleton is created.
     */
    private int defaultQuestionsPerQuiz;


    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();

        defaultQuestionsPerQuiz = Integer.valueOf(
                context.getString(R.string.default_questions_per_quiz));
    }

    private String scoreKey(String category, int questionsPerQuiz) {
        // With a default of 10, category "art" maps to key "art" for size 10 and to "art20" for
        // size 20.
        if (questionsPerQuiz == defaultQuestionsPerQuiz)
            return category;

        return category + questionsPerQuiz;
    }

    @Deprecated
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null)
                    instance = new AppPreferences(AppGlobal.getAppContext());
            }
        }
        return instance;
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null)
                    instance = new AppPreferences(context);
            }
        }
        return instance;
    }

    public String getCurrentLanguage() {
        return prefs.getString("currentLanguage", "en");
    }

    public boolean getDoNotShowTimeTrialDialog() {
        return prefs.getBoolean("doNotShowTimeTrialDialog", false);
    }

    public long getLastUpdate() {
        return prefs.getLong("lastUpdate", 0L);
    }

    public int getNumberOfQuestionsByCategoryAndLang(String category, String lang) {
        // Parts are joined with no separator: category "art" and language "en" give
        // "artennumberOfQuestions".
        return prefs.getInt(category + lang + "numberOfQuestions", 0);
    }

    public int getQuestionsPerQuiz() {
        // Returns the resource default until a value has been saved.
        return prefs.getInt("questionsPerQuiz", defaultQuestionsPerQuiz);
    }

    public int getScore(String category, int questionsPerQuiz) {
        // An unsaved score reads as 0, which counts as incomplete for any quiz size.
        return prefs.getInt(scoreKey(category, questionsPerQuiz), 0);
    }

    public float getSoundVolume() {
        return prefs.getFloat("soundVolume", 1.0f);
    }

    public long getTimeEnterBackground() {
        return prefs.getLong("timeEnterBackground", 0L);
    }

    public int getTotalNumberOfQuestionsByLang(String lang) {
        return prefs.getInt(lang + "numberOfQuestions", 0);
    }

    public void saveScore(int score, String category, int questionsPerQuiz, boolean commit) {
        editor.putInt(scoreKey(category, questionsPerQuiz), score);
        if (commit)
            editor.commit();
    }

    public void setCurrentLanguage(String language, boolean commit) {
        editor.putString("currentLanguage", language);
        if (commit)
            editor.commit();
    }

    public void setDoNotShowTimeTrialDialog(boolean doNotShow, boolean commit) {
        editor.putBoolean("doNotShowTimeTrialDialog", doNotShow);
        if (commit)
            editor.commit();
    }

    /**
     * This method and setTotalNumberOfQuestionsByLang lock this instance; the other setters do
     * not, though they all share the same editor.
     */
    public synchronized void setLastUpdate(long lastUpdate, boolean commit) {
        editor.putLong("lastUpdate", lastUpdate);
        if (commit)
            editor.commit();
    }

    public void setNumberOfQuestionsByCategoryAndLang(String category, String lang, int numberOfQuestions, boolean commit) {
        editor.putInt(category + lang + "numberOfQuestions", numberOfQuestions);
        if (commit)
            editor.commit();
    }

    public void setQuestionsPerQuiz(int questionsPerQuiz, boolean commit) {
        editor.putInt("questionsPerQuiz", questionsPerQuiz);
        if (commit)
            editor.commit();
    }

    public void setShowDialog(String tag, boolean show, boolean commit) {
        editor.putBoolean(tag, show);
        if (commit)
            editor.commit();
    }

    public void setSoundVolume(float volume, boolean commit) {
        editor.putFloat("soundVolume", volume);
        if (commit)
            editor.commit();
    }

    public void setTimeEnterBackground(long timeEnterBackground, boolean commit) {
        editor.putLong("timeEnterBackground", timeEnterBackground);
        if (commit)
            editor.commit();
    }

    public synchronized void setTotalNumberOfQuestionsByLang(String lang, int numberOfQuestions, boolean commit) {
        editor.putInt(lang + "numberOfQuestions", numberOfQuestions);
        if (commit)
            editor.commit();
    }

    public boolean showDialog(String tag) {
        // A tag that has never been set reads as true, so a dialog shows until setShowDialog
        // stores false.
        return prefs.getBoolean(tag, true);
    }
}
