/*
 * An Application subclass that saves the application context in a static field when the process
 * starts, so static helpers can resolve resources without being passed a context. It also serves
 * fixed category tags and languages, turns a quiz score into a level title string, and shows
 * dialog fragments.
 */
package com.norrilor.culturequestions.utils;

import android.app.Application;
import android.content.Context;
import android.helpers.ResourceHelper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The application class. Holds the application context for singletons created without one, and
 * the category tags and languages the questions are kept for.
 */
public class AppGlobal extends Application {

    /**
     * getCategoryTags and getLangs hand out these arrays themselves, so a caller that writes into
     * one changes it for every other caller.
     */
    private static final String[] CATEGORY_TAGS = {"history", "geography", "science", "art", "sports"};
    private static final String[] LANGS = {"en"};
    private static final int LEVELS = 5;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static String[] getCategoryTags() {
        return CATEGORY_TAGS;
    }

    public static String[] getLangs() {
        return LANGS;
    }

    /**
     * The level title for a score out of questionsPerQuiz: the strings level_1 to level_5, where
     * only a perfect score reaches level_5. Example: 12 of 24 gives level_3.
     */
    public static String getLevel(int score, int questionsPerQuiz) {
        // Integer division truncates: 23 of 24 gives 1 + 92 / 24 = 4, so level_4. A
        // questionsPerQuiz of zero throws ArithmeticException, and a score above questionsPerQuiz
        // yields a level number past 5.
        int level = 1 + score * (LEVELS - 1) / questionsPerQuiz;
        return ResourceHelper.getStringResourceByName("level_" + level, context);
    }

    /**
     * Adds the dialog with its class name as tag. State loss is allowed, as dialogs are also shown
     * from timers and callbacks that may run after the state was saved.
     */
    public static void showDialog(DialogFragment dialog, FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialog, dialog.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }
}
