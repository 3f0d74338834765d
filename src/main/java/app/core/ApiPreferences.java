/*
 * Keeps API connection settings in the SecurePreferences file: the questions, users and OAuth2
 * endpoint URLs, a REST client id and client X value, and an androidPrefs value. init opens the
 * file with the given pin and builds a new editor; the constructor calls it once. Calling init
 * again replaces both prefs and editor, so values staged on the old editor without a commit are
 * not written. Setters stage values on the editor and persist only when commit is true or commit()
 * is called.
 */
package app.core;

import android.content.Context;

import com.securepreferences.SecurePreferences;

/**
 * Singleton over the SecurePreferences file api_prefs.xml. Getters return "" rather than null when the
 * store or value is missing.
 */
public class ApiPreferences {
    private static ApiPreferences instance;

    private SecurePreferences prefs;
    private SecurePreferences.Editor editor;

    /**
     * Stored as the application context by getInstance, and reused whenever init reopens the
     * store.
     */
    private Context context;


    private ApiPreferences(Context context) {
        this.context = context;
        init("");
    }

    public static ApiPreferences getInstance(Context context) {
        if (instance == null) {
            // This locks on AppPreferences.class, not ApiPreferences.class, so it shares a monitor
            // with AppPreferences creation.
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    Logger.i("ApiPreferences","Init ApiPreferences instance");
                    // Binding to the application context keeps a passed Activity from being held
                    // by the singleton.
                    instance = new ApiPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void commit() {
        editor.commit();
    }


    public String getAndroidPrefsSecret() {
        // Each getter follows the same pattern: "" if the store is null, otherwise the stored
        // value, with a null value also mapped to "".
        String res = "";
        if (prefs==null)
            return res;
        String value = prefs.getString("androidPrefs", "");
        if (value != null)
            res = value;
        return res;
    }

    public String getOauth2AuthorizeUrl() {
        String res = "";
        if (prefs==null)
            return res;
        String value = prefs.getString("oauth2AuthUrl", "");
        if (value != null)
            res = value;
        return res;
    }

    public String getOauth2TokenUrl() {
        String res = "";
        if (prefs==null)
            return res;
        String value = prefs.getString("oauth2TokenUrl", "");
        if (value != null)
            res = value;
        return res;
    }


    public String getQuestionsUrl() {
        String res = "";
        if (prefs==null)
            return res;
        String value = prefs.getString("questionsUrl", "");
        if (value != null)
            res = value;
        return res;
    }

    public String getRestClientId() {
        String res = "";
        if (prefs==null)
            return res;
        String value = prefs.getString("clientId", "");
        if (value != null)
            res = value;
        return res;
    }

    public String getRestClientX() {
        String res = "";
        if (prefs==null)
            return res;
        String value = prefs.getString("clientX", "");
        if (value != null)
            res = value;
        return res;
    }

    public void init(String adminPin) {
        // Reopens the same file name with the given pin.
        prefs = new SecurePreferences(context, adminPin, "api_prefs.xml");
        editor = prefs.edit();
    }

    public boolean isRestClientRegistered() {
        String clientId = getRestClientId();
        String clientX = getRestClientX();
        // Both values must be non-empty; an id with an empty X value gives false.
        boolean res = !clientId.isEmpty() && !clientX.isEmpty();
        Logger.d("ApiPreferences", "isRestClientRegistered "+ res+ " "+ context);
        return res;
    }

    public void setAndroidPrefsSecret(String androidPrefs, boolean commit) {
        // Every setter does nothing when editor is null, instead of throwing.
        if (editor != null) {
            editor.putString("androidPrefs", androidPrefs);
            if (commit)
                editor.commit();
        }
    }

    public void setOauth2AuthorizeUrl(String oauth2AuthUrl, boolean commit) {
        if (editor != null) {
            editor.putString("oauth2AuthUrl", oauth2AuthUrl);
            if (commit)
                editor.commit();
        }
    }

    public void setOauth2TokenUrl(String oauth2TokenUrl, boolean commit) {
        if (editor != null) {
            editor.putString("oauth2TokenUrl", oauth2TokenUrl);
            if (commit)
                editor.commit();
        }
    }

    public void setQuestionsUrl(String questionsUrl, boolean commit) {
        if (editor != null) {
            editor.putString("questionsUrl", questionsUrl);
            if (commit)
                editor.commit();
        }
    }

    public void setRestClientId(String clientId, boolean commit) {
        // The client id itself goes into the debug log, while setRestClientX logs only the
        // context.
        Logger.d("ApiPreferences", "setRestClientId "+ clientId+ " "+ context);
        if (editor != null) {
            editor.putString("clientId", clientId);
            if (commit)
                editor.commit();
        }
    }

    public void setRestClientX(String clientX, boolean commit) {
        Logger.d("ApiPreferences", "setRestClientX "+ context);
        if (editor != null) {
            editor.putString("clientX", clientX);
            if (commit)
                editor.commit();
        }
    }

    public void setUsersUrl(String usersUrl, boolean commit) {
        if (editor != null) {
            editor.putString("usersUrl", usersUrl);
            if (commit)
                editor.commit();
        }
    }
}
