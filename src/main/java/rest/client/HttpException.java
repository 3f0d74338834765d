/*
 * Checked exception for failed HTTP calls; its error code stays 0 unless the constructor that
 * takes a code is used.
 */
package rest.client;

public class HttpException extends Exception {

    private int errorCode;

    public HttpException(int errorCode, String message) {
        super(message);

        this.errorCode = errorCode;
    }

    public HttpException(String message) {
        super(message);
    }


    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }


}
