/*
 * Obtains OAuth2 access grants with the client-credentials flow. The constructors check and store
 * the credentials and URLs, with client_id already appended to the authorize and authenticate
 * URLs. authenticateClient builds the form parameters, and postForAccessGrant posts them to the
 * token URL with a Basic Authorization header through a lazily created HttpClient.
 * parseAccessGrant then turns the JSON map into an AccessGrant. Failures are logged and reported
 * as a null grant rather than thrown.
 */
package oauth2;

import android.util.Base64;
import android.util.Log;

import rest.client.HttpClient;
import rest.client.HttpClientImpl;
import rest.client.HttpException;
import rest.client.HttpResponse;
import rest.client.JsonResponseConverter;

import org.springframework.util.Assert;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class OAuth2Template  {

    private final String clientId;
    private final String clientSecret;

    private final String authorizeUrl;
    private String authenticateUrl;
    private final String accessTokenUrl;

    private HttpClient httpClient;
    private boolean useParametersForClientAuthentication;

    public OAuth2Template(String clientId, String clientSecret, String authorizeUrl, String accessTokenUrl) {
        this(clientId, clientSecret, authorizeUrl, null, accessTokenUrl);
    }

    public OAuth2Template(String clientId, String clientSecret, String authorizeUrl, String authenticateUrl, String accessTokenUrl) {
        Assert.notNull(clientId, "The clientId property cannot be null");
        Assert.notNull(clientSecret, "The clientSecret property cannot be null");
        Assert.notNull(authorizeUrl, "The authorizeUrl property cannot be null");
        Assert.notNull(accessTokenUrl, "The accessTokenUrl property cannot be null");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        // The encoded query is appended as is. For example, authorizeUrl "/auth" and clientId "a
        // b" give "/auth?client_id=a+b", because URLEncoder turns spaces into plus signs. A URL
        // that already has a query string would get a second '?'.
        String uriTemplate = "?client_id=" + urlEncode(clientId);
        this.authorizeUrl = authorizeUrl + uriTemplate;
        // A null authenticateUrl stays null rather than becoming a bare query string.
        this.authenticateUrl = authenticateUrl != null ? authenticateUrl + uriTemplate : null;
        this.accessTokenUrl = accessTokenUrl;
    }

    private AccessGrant parseAccessGrant(Map<String, Object> result) {
        // A null or empty body gives no grant. Any non-empty map becomes a grant even when
        // access_token is absent, in which case the token is null.
        if (result == null || result.size() == 0)
            return null;
        return createAccessGrant((String) result.get("access_token"), (String) result.get("scope"), (String) result.get("refresh_token"),
                getLongValue(result, "expires_in"), result);
    }

    private String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // should not happen, UTF-8 is always supported
            throw new IllegalStateException(e);
        }
    }

    private Map<String, String> buildAuthHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        String credentials = clientId + ":" + clientSecret;

        // NO_WRAP keeps the Base64 of "clientId:clientSecret" on one line, since a line break
        // would split the header value.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP));

        return headers;
    }


    private Long getLongValue(Map<String, Object> result, String key) {
        try {
            // Going through String and Double accepts 3600, 3600.0 or the string "3600", and
            // truncates fractions, so 3599.9 gives 3599. A missing key becomes the string "null",
            // which fails to parse and yields a null expiry.
            return Double.valueOf(String.valueOf(result.get(key))).longValue();
        } catch (NumberFormatException e) {
            Log.e("OAuth2Template", "Number format exception", e);
            return null;
        }
    }

    private boolean isSuccessResponse(HttpResponse httpResponse) {
        // Only 2xx codes count as success; redirects and errors go to the logging branch of
        // postForAccessGrant.
        return httpResponse.getResponseCode() >= 200 && httpResponse.getResponseCode() < 300;
    }

    public AccessGrant authenticateClient() {
        return authenticateClient(null);
    }

    public AccessGrant authenticateClient(String scope) {
        MultiValueMap<String, String> parameters = new LinkedMultiValueMap<>();
        // When this is enabled, the credentials also travel in the form body; the Basic header
        // from buildAuthHeaders is sent in both cases.
        if (useParametersForClientAuthentication) {
            parameters.set("client_id", clientId);
            parameters.set("client_secret", clientSecret);
        }
        parameters.set("grant_type", "client_credentials");
        if (scope != null) {
            parameters.set("scope", scope);
        }
        return postForAccessGrant(accessTokenUrl, parameters);
    }


    protected AccessGrant createAccessGrant(String accessToken, String scope, String refreshToken, Long expiresIn,
                                              Map<String, Object> response) {
        return new AccessGrant(accessToken, scope, refreshToken, expiresIn);
    }

    protected HttpClient getHttpClient() {
        // Created on first use with a JSON converter. A client given to setHttpClient beforehand
        // is used instead and gets no converter added here.
        if(httpClient == null) {
            httpClient = new HttpClientImpl();
            JsonResponseConverter jsonResponseConverter = new JsonResponseConverter();
            httpClient.addResponseConverter(jsonResponseConverter);

        }
        return httpClient;
    }

    protected AccessGrant postForAccessGrant(String accessTokenUrl, MultiValueMap<String, String> parameters) {
        String formBody = getHttpClient().mapToFormUrlencoded(parameters);
        // The anonymous TypeToken subclass keeps the generic Map<String, Object> type at runtime
        // so the converter knows what to build.
        Type responseType = new TypeToken<Map<String, Object>>() {
        }.getType();
        try {
            HttpResponse<Map<String, Object>> httpResponse = getHttpClient().post(accessTokenUrl, formBody, responseType, buildAuthHeaders());

            if (isSuccessResponse(httpResponse)) {
                Map<String, Object> result = httpResponse.getContent();
                return parseAccessGrant(result);
            } else {
                Log.e("OAuth2Template", "The url accessTokenUrl returned " + httpResponse.getResponseCode()
                        + ", error message:" + httpResponse.getErrorMessage());
            }
        } catch (HttpException e) {
            Log.e("OAuth2Template", "HttpException posting for access grant", e);
        }

        // Reached after a non-2xx response or an HttpException, so callers must check for null.
        return null;
    }

    public void setHttpClient(HttpClient httpClient){
        this.httpClient = httpClient;
    }


    public void setUseParametersForClientAuthentication(boolean useParametersForClientAuthentication) {
        this.useParametersForClientAuthentication = useParametersForClientAuthentication;
    }
}
