/*
 * getErrors returns the stored list itself, or null when it was never filled.
 */
package api;

import java.util.List;

public class PropertyErrorResponse {

    private List<PropertyError> errors;

    public List<PropertyError> getErrors() {
        return errors;
    }
}
