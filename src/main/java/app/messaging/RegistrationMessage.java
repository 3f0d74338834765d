/*
 * Builds a registration message map tagged with cqMsgType registration_msg. init starts it,
 * chained setters add lang, registrationToken and uuid entries, and getMessage hands out the same
 * map.
 */
package app.messaging;

import java.util.HashMap;
import java.util.Map;

public class RegistrationMessage {

    private Map<String, String> values;

    private RegistrationMessage() {
        values = new HashMap<>();
        values.put("cqMsgType", "registration_msg");
    }

    public static RegistrationMessage init() {
        return new RegistrationMessage();
    }

    public Map<String, String> getMessage(){
        return values;
    }

    /**
     * Calling a setter again for the same key overwrites the earlier value.
     */
    public RegistrationMessage lang(String lang) {
        this.values.put("lang", lang);
        return this;
    }

    public RegistrationMessage registrationToken(String regToken) {
        this.values.put("registrationToken", regToken);
        return this;
    }

    public RegistrationMessage uuid(String uuid) {
        this.values.put("uuid", uuid);
        return this;
    }
}
