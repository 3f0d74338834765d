/*
 * Getters only; the fields have no setters and stay null unless filled from outside.
 */
package api;

/**
 * One entry of {"errors":[{"field":..,"defaultMessage":..}]}.
 */
public class FieldError {

    private String field;
    private String defaultMessage;

    public String getField() {
        return field;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }
}
