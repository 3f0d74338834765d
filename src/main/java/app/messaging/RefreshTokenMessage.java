/*
 * Builds a refresh-token message map. init creates it with cqMsgType set to refresh_token_msg, and
 * chained setters add refreshToken and uuid entries.
 */
package app.messaging;

import java.util.HashMap;
import java.util.Map;

public class RefreshTokenMessage {

    private Map<String, String> values;

    private RefreshTokenMessage() {
        values = new HashMap<>();
        values.put("cqMsgType", "refresh_token_msg");
    }

    public static RefreshTokenMessage init() {
        return new RefreshTokenMessage();
    }

    /**
     * Returns the live map, not a copy, so later setter calls still change what the caller holds.
     */
    public Map<String, String> getMessage(){
        return values;
    }

    public RefreshTokenMessage refreshToken(String refreshToken) {
        this.values.put("refreshToken", refreshToken);
        return this;
    }

    public RefreshTokenMessage uuid(String uuid) {
        this.values.put("uuid", uuid);
        return this;
    }
}
