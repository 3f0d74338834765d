/*
 * One request that execute can resend, taking fresh headers on each attempt.
 */
package questions.client;

import java.util.Map;

import rest.client.HttpException;
import rest.client.HttpResponse;

public interface HeaderedRequest<T> {
    HttpResponse<T> executeWithHeaders(Map<String, String> headers) throws HttpException;
}
