package oauth2;

import java.io.Serializable;

public class AccessGrant implements Serializable{

    private final String accessToken;

    private final Long expiresIn;

    private final String refreshToken;

    private final String scope;

    public AccessGrant(String accessToken, String scope, String refreshToken, Long expiresIn) {
        this.accessToken = accessToken;

        this.scope = scope;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }


    /**
     * Measured from the moment of this call, not from when the grant was issued; e.g. 3600 gives
     * now plus 3,600,000 ms. A grant without expires_in has no known expiry and is kept until the
     * server refuses it.
     */
    public Long getExpireTime() {
        return expiresIn == null ? Long.MAX_VALUE : System.currentTimeMillis() + (expiresIn * 1000);
    }
}
