/*
 * Downloads one category's questions for one language when the server reports more than are stored
 * locally. run() gets the server count and compares it with the per-category count in
 * AppPreferences. Only if the server has more does it fetch the questions, pass them to the
 * listener and record the update time. run catches and logs every exception, so a failing category
 * never propagates into the executor.
 */
package com.norrilor.culturequestions.model;

import com.norrilor.culturequestions.model.domain.Question;

import app.core.AppPreferences;
import app.core.Logger;

import webclient.QuestionClient;

import rest.client.HttpException;

import java.util.List;
import java.util.Locale;

public class UpdateQuestionTask implements Runnable {

    public interface OnQuestionsUpdatedListener {
        void onQuestionsUpdated(List<Question> questions, Question.Category category, String lang);
    }

    private static final String TAG = "UpdateQuestionTask";
    private static final int MAX_QUESTIONS_PER_REQUEST = 200;

    private final Question.Category category;
    private final String lang;
    private final QuestionClient questionWebClient;
    private final OnQuestionsUpdatedListener onQuestionsUpdatedListener;

    public UpdateQuestionTask(QuestionClient questionWebClient, String category, String lang, OnQuestionsUpdatedListener onQuestionsUpdatedListener) {
        this.questionWebClient = questionWebClient;
        // Tags are uppercased with Locale.ROOT to match the enum. An unknown tag makes valueOf
        // throw IllegalArgumentException here, on the caller's thread, before the task is
        // submitted.
        this.category = Question.Category.valueOf(category.toUpperCase(Locale.ROOT));
        this.lang = lang;
        this.onQuestionsUpdatedListener = onQuestionsUpdatedListener;
    }

    private boolean newQuestions() throws HttpException {
        int numberOfQuestions = questionWebClient.countBy(lang, category);
        int savedQuestionsNumber = AppPreferences.getInstance().getNumberOfQuestionsByCategoryAndLang(this.category.toString().toLowerCase(Locale.ROOT), lang);
        // Example: a server count of 150 with 120 stored triggers a download; equal or smaller
        // counts do not.
        return numberOfQuestions > savedQuestionsNumber;
    }

    private void updateQuestions() throws HttpException {
        // A single request with 0 and MAX_QUESTIONS_PER_REQUEST; no further pages are requested.
        // The update time is recorded only when a non-empty list arrives.
        List<Question> questions = questionWebClient.getQuestions(lang, category, 0, MAX_QUESTIONS_PER_REQUEST);
        if(questions !=null && questions.size() > 0){
            Logger.d(TAG, "Retrieved " + questions.size() + " questions for category:" + category + " and lang:" + lang);
            if(onQuestionsUpdatedListener != null){
                onQuestionsUpdatedListener.onQuestionsUpdated(questions, this.category, this.lang);
            }
            //update all questions last update time
            AppPreferences.getInstance().setLastUpdate(System.currentTimeMillis(), true);
        }
    }

    @Override
    public void run(){
        String message = "Exception updating questions";
        Exception ex = null;
        try {
            if (newQuestions()) {
                updateQuestions();
            }
        }
        catch (HttpException e) {
            message = "HttpException updating questions";
            ex = e;
        }
        catch (Exception e) {
            ex = e;
        }
        finally {
            if(ex != null){
                Logger.e(TAG, message, ex);
            }
        }
    }
}
