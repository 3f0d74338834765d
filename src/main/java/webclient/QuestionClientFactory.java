package webclient;

import android.content.Context;

import api.Resource;
import api.ResourceDeserializer;
import api.Resources;
import api.ResourcesDeserializer;

import app.core.ApiPreferences;
import app.core.SslContextFactory;

import com.google.gson.GsonBuilder;

import exceptions.ClientCredentialsException;

import questions.client.DefaultInstallationIdProvider;
import questions.client.QuestionsRestClient;
import questions.client.RestClientFactory;
import questions.client.SharedPrefsAuthorizer;

import rest.client.HttpClient;
import rest.client.HttpClientImpl;
import rest.client.JsonResponseConverter;

public class QuestionClientFactory {

    /**
     * The client's converter parses bodies with a Gson that reads HAL resources and collections.
     */
    private static HttpClient createHttpClient(Context context) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Resources.class, new ResourcesDeserializer<>());
        builder.registerTypeAdapter(Resource.class, new ResourceDeserializer<>());
        HttpClient httpClient = new HttpClientImpl();
        httpClient.addResponseConverter(new JsonResponseConverter(builder.create()));
        httpClient.setSslContenxt(SslContextFactory.getInstance(context));
        return httpClient;
    }

    /**
     * Throws ClientCredentialsException while no client credentials are stored.
     */
    public static QuestionClient createQuestionWebClient(Context context) throws ClientCredentialsException {
        SharedPrefsAuthorizer authorizer = new SharedPrefsAuthorizer(context, RestClientFactory.createOauOAuth2Template(context));
        QuestionsRestClient client = new QuestionsRestClient(ApiPreferences.getInstance(context).getQuestionsUrl(),
                context, createHttpClient(context), authorizer);
        client.setInstallationIdGetter(new DefaultInstallationIdProvider());
        return client;
    }
}
