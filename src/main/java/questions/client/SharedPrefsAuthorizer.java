/*
 * Obtains an OAuth2 access grant through the template and keeps it both in memory and as JSON in
 * private SharedPreferences. authorize fetches and stores a new grant. getAuthorizationHeaders
 * turns the current grant into a Bearer header, reloading it from preferences when memory is
 * empty. isAuthorized checks the expiry of the in-memory grant only.
 */
package questions.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import oauth2.AccessGrant;
import oauth2.OAuth2Template;

import rest.client.Authorizer;
import rest.client.HttpException;

import com.google.gson.Gson;

public class SharedPrefsAuthorizer implements Authorizer
{
    private AccessGrant accessGrant;
    private Context context;
    private OAuth2Template oauthTemplate;
    private Gson gson;
    private SharedPreferences prefs;
    private String scope;

    public SharedPrefsAuthorizer(Context context, OAuth2Template oAuth2Template) {
        this.context = context;
        this.oauthTemplate = oAuth2Template;
        this.gson = new Gson();
        this.prefs = context.getSharedPreferences("oauth2prefs", Context.MODE_PRIVATE);
    }

    /**
     * With a non-empty scope the grant is requested for that scope; otherwise the template's
     * no-argument call is used.
     */
    private AccessGrant authenticateClient() {
        if (this.scope != null && !this.scope.isEmpty()) {
            return this.oauthTemplate.authenticateClient(this.scope);
        }
        return this.oauthTemplate.authenticateClient();
    }

    /**
     * The in-memory grant takes precedence over the stored one; a stored grant is cached on first
     * read, and an empty string means none is stored.
     */
    private AccessGrant loadAccessGrant() {
        AccessGrant accessGrant = this.accessGrant;
        if (accessGrant != null) {
            return accessGrant;
        }
        String json = this.prefs.getString("oauth2accesgrant", "");
        if (!json.isEmpty()) {
            AccessGrant storedGrant = this.gson.fromJson(json, AccessGrant.class);
            this.accessGrant = storedGrant;
            return storedGrant;
        }
        return null;
    }

    /**
     * commit writes synchronously, so the grant is persisted by the time authorize returns.
     */
    private synchronized void saveAccessGrant(AccessGrant accessGrant) {
        this.accessGrant = accessGrant;
        String json = this.gson.toJson(accessGrant);
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("oauth2accesgrant", json);
        edit.commit();
    }

    @Override
    public void authorize() throws HttpException {
        AccessGrant accessGrant = authenticateClient();
        if (accessGrant != null) {
            saveAccessGrant(accessGrant);
            return;
        }
        throw new HttpException("Could not retrieve access grant");
    }

    @Override
    public Map<String, String> getAuthorizationHeaders() {
        Map<String, String> headers = new HashMap<>();
        AccessGrant accessGrant = loadAccessGrant();
        if (accessGrant != null) {
            headers.put("Authorization", "Bearer " + accessGrant.getAccessToken());
        }
        return headers;
    }

    @Override
    public boolean isAuthorized() {
        AccessGrant accessGrant = this.accessGrant;
        // Expiry is compared against epoch milliseconds. A grant saved in preferences by an
        // earlier instance still reads as unauthorized here until something loads it into memory.
        return accessGrant != null && accessGrant.getExpireTime() > System.currentTimeMillis();
    }

    @Override
    public void setUnauthorized() {
        // Only the in-memory copy is dropped; the stored JSON stays until the next authorize
        // overwrites it.
        this.accessGrant = null;
    }
}
