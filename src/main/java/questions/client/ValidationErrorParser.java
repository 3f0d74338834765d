/*
 * Turns a validation error body into a map from field or property name to message. parseErrors
 * probes the JSON with JsonPath for the shape of the first error, then decodes the whole body with
 * Gson into the matching response class. Bodies that are null, not valid JSON, or of neither shape
 * yield an empty map.
 */
package questions.client;

import java.util.HashMap;
import java.util.Map;

import api.FieldError;
import api.FieldErrorResponse;
import api.PropertyError;
import api.PropertyErrorResponse;

import app.core.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

final class ValidationErrorParser
{
    private static String TAG = "ValidationErrorParser";
    private static Gson gson = new GsonBuilder().create();

    private static Map<String, String> parseFieldErrors(String json) {
        FieldErrorResponse errorResponse = gson.fromJson(json, FieldErrorResponse.class);
        Map<String, String> errors = new HashMap<>();
        // Names are map keys, so when one name has several errors only the last message is kept.
        for (FieldError fieldError : errorResponse.getErrors()) {
            errors.put(fieldError.getField(), fieldError.getDefaultMessage());
        }
        return errors;
    }

    private static Map<String, String> parsePropertyErrors(String json) {
        PropertyErrorResponse errorResponse = gson.fromJson(json, PropertyErrorResponse.class);
        Map<String, String> errors = new HashMap<>();
        for (PropertyError propertyError : errorResponse.getErrors()) {
            errors.put(propertyError.getProperty(), propertyError.getMessage());
        }
        return errors;
    }

    static Map<String, String> parseErrors(String json) {
        if (json == null) {
            return new HashMap<>();
        }
        if (hasErrorPath(json, "$.errors[0].field")) {
            return parseFieldErrors(json);
        }
        if (hasErrorPath(json, "$.errors[0].property")) {
            return parsePropertyErrors(json);
        }
        return new HashMap<>();
    }

    /**
     * True only when the path exists with a non-null value; a missing path or malformed JSON is
     * logged and reported as false.
     */
    private static boolean hasErrorPath(String json, String path) {
        try {
            return (String) JsonPath.read(json, path) != null;
        } catch (PathNotFoundException e) {
            Logger.i(TAG, "Error :" + json + " does not contain path $.errors[0].field");
            return false;
        } catch (IllegalArgumentException e) {
            Logger.i(TAG, "Error :" + json + " is not valid json");
            return false;
        }
    }
}
