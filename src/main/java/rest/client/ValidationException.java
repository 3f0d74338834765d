/*
 * Checked exception carrying a message, an error code and a String-to-String map of validation
 * errors. The constructor replaces the initial empty map with the given one, which may be null.
 */
package rest.client;

import java.util.HashMap;
import java.util.Map;

public class ValidationException extends Exception {

    private int errorCode;
    private Map<String, String> validationErrors = new HashMap<>();


    public ValidationException(String message, int errorCode, Map<String, String> validationErrors) {
        super(message);
        this.errorCode = errorCode;
        this.validationErrors = validationErrors;
    }

    public Map<String, String> getValidationErrors() {
        return validationErrors;
    }
}
