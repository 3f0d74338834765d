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
     * now plus 3,600,000 ms.
     */
    public Long getExpireTime() {
        return System.currentTimeMillis() + (expiresIn * 1000);
    }
}
