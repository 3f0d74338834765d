/*
 * Getters only; the fields have no setters and stay null unless filled from outside.
 */
package api;

/**
 * One entry of {"errors":[{"property":..,"message":..}]}.
 */
public class PropertyError {

    private String property;
    private String message;

    public String getProperty() {
        return property;
    }

    public String getMessage() {
        return message;
    }
}
