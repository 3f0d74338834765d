/*
 * Builds the HTTP client and OAuth2 template that the REST clients use. createHttpClient adds a
 * JSON response converter and the app's SSL context. createOAuth2Template reads the client
 * credentials and OAuth2 endpoint URLs from ApiPreferences and gives the template its own new
 * HttpClient.
 */
package questions.client;

import android.content.Context;

import app.core.ApiPreferences;
import app.core.SslContextFactory;

import oauth2.OAuth2Template;

import exceptions.ClientCredentialsException;

import rest.client.HttpClient;
import rest.client.HttpClientImpl;
import rest.client.JsonResponseConverter;

public class RestClientFactory
{
    public static HttpClient createHttpClient(Context context) {
        HttpClient httpClient = new HttpClientImpl();
        httpClient.addResponseConverter(new JsonResponseConverter());
        httpClient.setSslContext(SslContextFactory.getInstance(context));
        return httpClient;
    }

    public static OAuth2Template createOAuth2Template(Context context) throws ClientCredentialsException {
        ApiPreferences apiPreferences = ApiPreferences.getInstance(context);
        // Until the REST client is registered in ApiPreferences, no template is built and
        // ClientCredentialsException is thrown.
        if (apiPreferences.isRestClientRegistered()) {
            OAuth2Template oauth2Template = new OAuth2Template(apiPreferences.getRestClientId(), apiPreferences.getRestClientX(), apiPreferences.getOauth2AuthorizeUrl(), apiPreferences.getOauth2TokenUrl());
            oauth2Template.setUseParametersForClientAuthentication(true);
            oauth2Template.setHttpClient(createHttpClient(context));
            return oauth2Template;
        }
        throw new ClientCredentialsException("Rest client is not registered yet");
    }
}
