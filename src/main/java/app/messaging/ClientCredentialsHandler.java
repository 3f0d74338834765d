/*
 * Applies client_credentials messages: once every required key holds a non-empty value, it writes
 * the credentials and endpoint URLs into ApiPreferences, then asks the question manager to update
 * questions for the app's language. The secret is handled before the other settings, because a
 * stored secret is read before it is replaced. Each preference setter is called with false, and
 * one commit call follows them.
 */
package app.messaging;

import android.content.Context;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.QuestionManagerFactory;
import com.norrilor.culturequestions.utils.AppGlobal;

import java.util.Map;

import app.core.ApiPreferences;
import app.core.Logger;
import app.core.StringUtils;

public class ClientCredentialsHandler implements MessageHandler {

    private Context context;

    /**
     * Every one of these keys must map to a non-empty value, or the whole message is rejected and
     * nothing is written.
     */
    private static final String[] REQUIRED_KEYS = {
            "clientId", "clientSecret",
            "oauth2AuthUrl", "oauth2TokenUrl",
            "usersUrl", "questionsUrl"
    };

    private static final String TAG = "ClientCredMsgHandler";

    public ClientCredentialsHandler(Context context) {
        this.context = context;
    }

    /**
     * setupSecret runs first so it still sees the previously stored secret. The clientSecret value
     * ends up stored twice: as the prefs secret and as the REST client secret.
     */
    private void applyConfig(Map<String, String> msg) {
        ApiPreferences dataProvider = ApiPreferences.getInstance(context);
        setupSecret(dataProvider, msg);
        dataProvider.setUsersUrl(msg.get("usersUrl"), false);
        dataProvider.setQuestionsUrl(msg.get("questionsUrl"), false);
        dataProvider.setOauth2AuthorizeUrl(msg.get("oauth2AuthUrl"), false);
        dataProvider.setOauth2TokenUrl(msg.get("oauth2TokenUrl"), false);
        dataProvider.setRestClientId(msg.get("clientId"), false);
        dataProvider.setRestClientX(msg.get("clientSecret"), false);
        dataProvider.commit();
    }

    private void reencryptQuestions(ApiPreferences dataProvider, Map<String, String> msg) {
        // Passes the stored secret first and the incoming clientSecret second. The stored secret
        // is swapped only after encryptQuestions returns, so it matches the secret just passed in.
        QuestionManagerFactory.getQuestionManager(context).encryptQuestions(dataProvider.getAndroidPrefsSecret(), msg.get("clientSecret"), AppGlobal.getCategoryTags(),  AppGlobal.getLangs());
        dataProvider.setAndroidPrefsSecret(msg.get("clientSecret"), false);
    }

    // First secret is stored as is; a later one re-encrypts the stored questions with the new secret.
    private void setupSecret(ApiPreferences dataProvider, Map<String, String> msg) {
        if(dataProvider.getAndroidPrefsSecret().isEmpty())
            dataProvider.setAndroidPrefsSecret(msg.get("clientSecret"), false);
        else
            reencryptQuestions(dataProvider, msg);
    }

    private void refreshQuestions() {
        QuestionManagerFactory
                .getQuestionManager(context)
                .updateQuestions(context.getString(R.string.language), AppGlobal.getCategoryTags());
    }

    /**
     * Stops at the first null or empty value. For example, a message with everything except
     * questionsUrl returns false.
     */
    private boolean hasRequiredKeys(final Map<String, String> payload) {
        for (String key : REQUIRED_KEYS) {
            if (StringUtils.isEmptyOrNull(payload.get(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canHandle(Map<String, String> msg) {
        // The null check keeps a message with no cqMsgType from throwing. The comparison is exact
        // and case-sensitive.
        return msg.get("cqMsgType") != null && msg.get("cqMsgType").equals("client_credentials");
    }

    @Override
    public void handle(final Map<String, String> msg) {
        Logger.i(TAG, "handle message:" + msg.keySet());
        // An invalid message is only logged, and no preference is changed.
        if (hasRequiredKeys(msg)) {
            applyConfig(msg);
            // Runs only after applyConfig has committed the new settings.
            refreshQuestions();
        } else {
            Logger.e(TAG, "Message:" + msg.keySet() + " is not valid");
        }
    }
}
