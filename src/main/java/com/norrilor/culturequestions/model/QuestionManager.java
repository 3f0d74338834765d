/*
 * Contract for storing and serving quiz questions per category and language. It covers file
 * naming, cached and asset-backed group lookup, total counts, copying default assets, saving
 * downloaded questions, server updates, and re-encrypting stored files under a new secret.
 */
package com.norrilor.culturequestions.model;

import com.norrilor.culturequestions.model.domain.Question;

import java.util.List;

public interface QuestionManager {

    void encryptQuestions(String oldSecret, String newSecret, String[] categoryTags, String[] langTags);

    String getFileName(String category, String lang);

    QuestionGroup getQuestionGroupByCategory(String category, String lang);

    QuestionGroup getQuestionGroupByCategoryFromAssets(String category, String lang);

    int getTotalQuestionsByLang(String lang);

    void loadDefaultQuestions(String lang, String[] categoryTags);

    void saveNewQuestionGroup(List<Question> questions,  String category, String lang);

    void updateQuestions(String lang, String[] categories);

}
