/*
 * Sends authorized JSON requests through an HttpClient and turns responses into results or
 * exceptions. Each request helper (the three get overloads and insert) wraps its call in a
 * HeaderedRequest. execute then runs it with the authorizer's headers, refreshing authorization
 * first and retrying on a 401 or a code outside 200–499. Subclasses set gson and the request URLs.
 * setInstallationIdProvider is optional; when it is set, every helper adds a User-uuid header. The
 * authorizer may be null, in which case requests carry no authorization headers and a 401 is not
 * retried.
 */
package questions.client;

import android.content.Context;

import api.Resource;
import api.ResourceUtils;
import api.Resources;

import com.norrilor.culturequestions.model.UserManagerFactory;

import rest.client.Authorizer;
import rest.client.HttpClient;
import rest.client.HttpException;
import rest.client.HttpResponse;
import rest.client.ValidationException;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRestClient
{
    private Context context;
    private HttpClient httpClient;
    private Authorizer authorizer;

    protected String baseUrl;
    protected Gson gson;
    /**
     * Null unless setInstallationIdProvider is called; every request helper checks it before
     * adding User-uuid.
     */
    protected InstallationIdProvider installationIdProvider;

    public BaseRestClient(String baseUrl, Context context, HttpClient httpClient, Authorizer authorizer) {
        this.baseUrl = baseUrl;
        this.context = context;
        this.httpClient = httpClient;
        this.authorizer = authorizer;
    }

    /**
     * Adds to and returns the given map, so the authorization headers already in it are kept; only
     * insert uses this.
     */
    private Map<String, String> addDefaultHeaders(Map<String, String> headers, String language) {
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Language", language);
        if (this.installationIdProvider != null) {
            headers.put("User-uuid", this.installationIdProvider.getInstallationId(this.context));
        }
        return headers;
    }

    // Gives up when the third attempt fails too; a 401 clears the authorization and retries
    protected <T> HttpResponse<T> execute(HeaderedRequest<T> headeredRequest, int attempt) throws HttpException {
        // Authorization is checked before every attempt, so a grant cleared by setUnauthorized
        // after a 401 is renewed on the recursive call.
        if (this.authorizer != null && !this.authorizer.isAuthorized()) {
            this.authorizer.authorize();
        }
        // Headers are fetched anew for each attempt, so a retry after re-authorization carries the
        // new token. With no authorizer, an empty mutable map is passed, which the request
        // callbacks add to.
        HttpResponse<T> response = headeredRequest.executeWithHeaders(this.authorizer != null
                ? this.authorizer.getAuthorizationHeaders() : new HashMap<String, String>());
        // attempt starts at 0, so at most three requests are sent: attempts 0 and 1 may retry, and
        // the third throws when it fails as well (a 401, or a code below 200 or of 500 and above).
        int nextAttempt = attempt + 1;
        int responseCode = response.getResponseCode();
        if (nextAttempt >= 3 && (responseCode == 401 || 200 > responseCode || responseCode >= 500)) {
            if (responseCode == 401) {
                // On a final 401, registerUser is called on the user manager before the exception
                // is raised.
                UserManagerFactory.getUserManager(this.context).registerUser();
            }
            throw new HttpException(responseCode, "Too many attempts");
        } else if (responseCode == 401 && this.authorizer != null) {
            this.authorizer.setUnauthorized();
            return execute(headeredRequest, nextAttempt);
        } else {
            // Example: 503 responses on attempts 0 and 1 recurse, and a third 503 on attempt 2
            // hits the throw above. Codes from 300 to 499 other than 401 are returned as they are
            // for the caller to judge.
            return (200 > responseCode || responseCode >= 500) ? execute(headeredRequest, nextAttempt) : response;
        }
    }

    /**
     * Returns the content only for exactly 200; any other code that execute returns, such as 204
     * or 404, becomes an HttpException.
     */
    protected <T> Resource<T> get(String templateUrl, Type type) throws HttpException {
        HttpResponse<Resource<T>> response = execute(new HeaderedRequest<Resource<T>>() {
            @Override
            public HttpResponse<Resource<T>> executeWithHeaders(Map<String, String> headers) throws HttpException {
                if (installationIdProvider != null) {
                    headers.put("User-uuid", installationIdProvider.getInstallationId(context));
                }
                return getHttpClient().get(templateUrl, type, headers);
            }
        }, 0);
        if (response.getResponseCode() == 200) {
            return response.getContent();
        }
        throw new HttpException(response.getResponseCode(), "Error performing request to url:" + templateUrl);
    }

    protected <T> T get(String templateUrl, Class<T> responseClass) throws HttpException {
        HttpResponse<T> response = execute(new HeaderedRequest<T>() {
            @Override
            public HttpResponse<T> executeWithHeaders(Map<String, String> headers) throws HttpException {
                if (installationIdProvider != null) {
                    headers.put("User-uuid", installationIdProvider.getInstallationId(context));
                }
                return getHttpClient().get(templateUrl, responseClass, headers);
            }
        }, 0);
        if (response.getResponseCode() == 200) {
            return response.getContent();
        }
        throw new HttpException(response.getResponseCode(), "Error retreiving questions");
    }

    /**
     * Unwraps the embedded list from a Resources response; the given language goes into the
     * Accept-Language header for this request only.
     */
    protected <T> List<T> get(String url, final String language, Type type) throws HttpException {
        HttpResponse<Resources<T>> response = execute(new HeaderedRequest<Resources<T>>() {
            @Override
            public HttpResponse<Resources<T>> executeWithHeaders(Map<String, String> headers) throws HttpException {
                headers.put("Accept-Language", language);
                if (installationIdProvider != null) {
                    headers.put("User-uuid", installationIdProvider.getInstallationId(context));
                }
                return getHttpClient().get(url, type, headers);
            }
        }, 0);
        if (response.getResponseCode() == 200) {
            return ResourceUtils.extractEmbeddedFromResource(response.getContent());
        }
        throw new HttpException(response.getResponseCode(), "Error performing request to url:" + url);
    }

    protected HttpClient getHttpClient() {
        return this.httpClient;
    }

    protected Map<String, String> getValidationErrors(HttpResponse<String> httpResponse) {
        return ValidationErrorParser.parseErrors(httpResponse.getErrorMessage());
    }

    /**
     * Posts body to baseUrl with JSON and language headers. A 400 becomes a ValidationException
     * carrying a map from field to message. Other codes below 300 are parsed with gson, which a
     * subclass sets. Codes of 300 and above, other than 400, throw an HttpException with the
     * server's error message.
     */
    protected <T> T insert(final String body, final String language, Type type) throws HttpException, ValidationException {
        HttpResponse<String> response = execute(new HeaderedRequest<String>() {
            @Override
            public HttpResponse<String> executeWithHeaders(Map<String, String> headers) throws HttpException {
                return getHttpClient().post(baseUrl, body, String.class, addDefaultHeaders(headers, language));
            }
        }, 0);
        if (response.getResponseCode() == 400) {
            throw new ValidationException("There are validation errors", response.getResponseCode(), getValidationErrors(response));
        } else if (response.getResponseCode() < 300) {
            return this.gson.fromJson(response.getContent(), type);
        } else {
            throw new HttpException(response.getResponseCode(), response.getErrorMessage());
        }
    }

    /**
     * Takes effect on the next request, since each callback reads the field when it runs.
     */
    public void setInstallationIdProvider(InstallationIdProvider installationIdProvider) {
        this.installationIdProvider = installationIdProvider;
    }
}
