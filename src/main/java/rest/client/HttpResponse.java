/*
 * Holds the outcome of one request as filled by the client: the status code, the headers, and
 * either the converted content for a 2xx reply or the error body otherwise.
 */
package rest.client;

import java.util.List;
import java.util.Map;

public class HttpResponse<T> {

    private int responseCode;
    /**
     * Stays null for non-2xx replies and for replies without a Content-Type.
     */
    private T content;
    private Map<String, List<String>> headers;
    /**
     * Set only for non-2xx replies; it is "" when the server sent no error body.
     */
    private String errorMessage;

    /**
     * @return the content
     */
    public T getContent() {
        return content;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
