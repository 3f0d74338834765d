package rest.client;

/**
 * errorCode stays 0 unless the two-argument constructor sets it.
 */
public class HttpException extends Exception {

    private int errorCode;

    public HttpException(int errorCode, String string) {
        super(string);

        this.errorCode = errorCode;
    }

    public HttpException(String string) {
        super(string);
    }


    public HttpException(String string, Throwable tr) {
        super(string, tr);
    }

    public int getErrorCode() {
        return errorCode;
    }


}
