/*
 * Builds a QuestionsRestClient for the questions URL held in ApiPreferences. It uses an HTTP
 * client from RestClientFactory and an authorizer made from RestClientFactory's OAuth2 template.
 */
package webclient;

import android.content.Context;

import app.core.ApiPreferences;

import exceptions.ClientCredentialsException;

import questions.client.DefaultInstallationIdProvider;
import questions.client.QuestionsRestClient;
import questions.client.RestClientFactory;
import questions.client.SharedPrefsAuthorizer;

public class QuestionClientFactory {

    /**
     * Throws ClientCredentialsException while no client credentials are stored.
     */
    public static QuestionClient createQuestionWebClient(Context context) throws ClientCredentialsException {
        SharedPrefsAuthorizer authorizer = new SharedPrefsAuthorizer(context, RestClientFactory.createOAuth2Template(context));
        QuestionsRestClient client = new QuestionsRestClient(ApiPreferences.getInstance(context).getQuestionsUrl(),
                context, RestClientFactory.createHttpClient(context), authorizer);
        // The installation id provider is set after construction but before the client is
        // returned, so callers never receive a client without one.
        client.setInstallationIdProvider(new DefaultInstallationIdProvider());
        return client;
    }
}
