/*
 * Creates the QuestionManagerFileImpl on the first request and returns that same object
 * afterwards. It is built from the application context and the global category tags and languages.
 */
package com.norrilor.culturequestions.model;

import android.content.Context;

import com.norrilor.culturequestions.utils.AppGlobal;

/**
 * Hands out the one QuestionManager of the app, so its cache and file locks are shared.
 */
public class QuestionManagerFactory {

    private static QuestionManager instance;

    public static QuestionManager getQuestionManager(Context context) {
        if (instance == null) {
            synchronized (QuestionManagerFactory.class) {
                // Checked again under the class lock so that two threads that both saw null do not
                // each build one.
                if (instance == null) {
                    instance = new QuestionManagerFileImpl(context.getApplicationContext(),
                            AppGlobal.getCategoryTags(), AppGlobal.getLangs());
                }
            }
        }
        return instance;
    }
}
