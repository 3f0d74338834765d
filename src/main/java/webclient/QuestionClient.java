/*
 * The contract for the question server. It covers counting questions for a language and category,
 * fetching one page of them, and inserting a new question, which can also fail validation. Every
 * call may throw HttpException.
 */
package webclient;

import api.Resource;

import com.norrilor.culturequestions.model.domain.Question;

import java.util.List;

import rest.client.HttpException;
import rest.client.ValidationException;

/**
 * The question server as the app uses it: count and page validated questions, send new ones.
 */
public interface QuestionClient {

    int countBy(String lang, Question.Category category) throws HttpException;

    List<Question> getQuestions(String lang, Question.Category category, int page, int size) throws HttpException;

    Resource<Question> insert(Question question) throws HttpException, ValidationException;
}
