/*
 * Process-wide singleton over the private "achievementPrefs" SharedPreferences file. It stores an
 * achieved flag for each title, the medal count and two "checked" flags. Setters stage values on
 * one shared editor and write to disk only when commit is true or commit() is called, so callers
 * can batch several changes.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class AchievementPrefs {
    private static AchievementPrefs instance;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    private AchievementPrefs(Context context) {
        prefs = context.getSharedPreferences("achievementPrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Double-checked creation binds to the application context, so a passed Activity is not
     * retained; later calls ignore their context argument.
     */
    public static AchievementPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AchievementPrefs.class) {
                if (instance == null)
                    instance = new AchievementPrefs(context.getApplicationContext());
            }
        }
        return instance;
    }


    public boolean areAchievementsChecked() {
        return prefs.getBoolean("checkedAchievements", false);
    }

    public boolean areReAchievementsChecked() {
        return prefs.getBoolean("recheckedAchievements", false);
    }

    public void commit() {
        // commit() writes synchronously on the calling thread and persists everything staged by
        // earlier non-committing setters.
        editor.commit();
    }

    public int getNumberOfMedalAchieved() {
        return prefs.getInt("numberOfmedalAchieved", 0);
    }

    /**
     * Keys here are achievement titles, which share the file with the fixed keys used by the other
     * methods.
     */
    public boolean isAchieved(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setAchieved(String key, boolean achieved, boolean commit) {
        editor.putBoolean(key, achieved);
        if (commit)
            editor.commit();
    }

    public void setAchievementsChecked(boolean checked, boolean commit) {
        editor.putBoolean("checkedAchievements", checked);
        if (commit)
            editor.commit();
    }

    public void setNumberOfMedalAchieved(int n, boolean commit) {
        editor.putInt("numberOfmedalAchieved", n);
        if (commit)
            editor.commit();
    }

    public void setReAchievementsChecked(boolean checked, boolean commit) {
        editor.putBoolean("recheckedAchievements", checked);
        if (commit)
            editor.commit();
    }
}
