/*
 * Declares an authorization state that can authorize, reset and supply request headers.
 */
package rest.client;

import java.util.Map;

public interface Authorizer {

    boolean isAuthorized();

    void authorize() throws HttpException;

    Map<String,String> getAuthorizationHeaders();

    void setUnauthorized();

}
