package app.core;

/**
 * Returns true for null or zero-length strings; whitespace such as " " counts as non-empty.
 */
public class StringUtils {

    public static boolean isEmptyOrNull(String string) {
        if (string == null || string.isEmpty()) {
            return true;
        }
        return false;
    }

}
