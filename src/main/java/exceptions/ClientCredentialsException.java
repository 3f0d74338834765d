/*
 * A checked exception that carries only a message, so callers must catch it or declare it.
 */
package exceptions;

/**
 * Thrown while the app holds no client credentials for the question server.
 */
public class ClientCredentialsException extends Exception {

    public ClientCredentialsException(String message) {
        super(message);
    }
}
