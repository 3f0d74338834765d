/*
 * getErrors returns null when the errors field was never filled.
 */
package api;

import java.util.List;

public class FieldErrorResponse {

    private List<FieldError> errors;

    public List<FieldError> getErrors() {
        return errors;
    }
}
