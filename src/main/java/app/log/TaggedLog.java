/*
 * Wraps android.util.Log so each message is logged under the caller's tag with "TRuntime." in
 * front. A message is formatted and written only when Log.isLoggable allows that level for the
 * full tag. Before Android O the tag is cut to 23 characters.
 */
package app.log;

import android.os.Build;
import android.util.Log;

/**
 * Tagged log which you can enable/disable by tag
 */
public final class TaggedLog {

    private static String truncateTag(String prefix, String tag) {
        // Cut the tag to at most 23 chars
        String fullTag = prefix + tag;
        if (fullTag.length() > 23) {
            // With the tag "QuestionDownloader", the 27-character "TRuntime.QuestionDownloader" is
            // cut to "TRuntime.QuestionDownlo".
            fullTag = fullTag.substring(0, 23);
        }
        return fullTag;
    }

    private static String buildTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // only releases before Android O get the tag truncated
            return truncateTag( "TRuntime.", tag);
        }
        return  "TRuntime." + tag;
    }

    public static void d(String tag, String format, Object param) {
        // isLoggable is checked first, so String.format runs only when the message will actually
        // be written.
        String tagtruncated = buildTag(tag);
        if (Log.isLoggable(tagtruncated, Log.DEBUG)) {
            Log.d(tagtruncated, String.format(format, param));
        }
    }

    /**
     * Varargs overload; a call with a single argument resolves to the Object overload above
     * instead.
     */
    public static void d(String tag, String format, Object... args) {
        String tagtruncated = buildTag(tag);
        if (Log.isLoggable(tagtruncated, Log.DEBUG)) {
            Log.d(tagtruncated, String.format(format, args));
        }
    }

    public static void i(String tag, String format, Object param) {
        String tagtruncated = buildTag(tag);
        if (Log.isLoggable(tagtruncated, Log.INFO)) {
            Log.i(tagtruncated, String.format(format, param));
        }
    }

    public static void w(String tag, String format, Object param) {
        String tagtruncated = buildTag(tag);
        if (Log.isLoggable(tagtruncated, Log.WARN)) {
            Log.w(tagtruncated, String.format(format, param));
        }
    }

    /**
     * Takes a plain message rather than a format string, and passes the throwable on so Log.e
     * records its stack trace.
     */
    public static void e(String tag, String message, Throwable tr) {
        String tagtruncated = buildTag(tag);
        if (Log.isLoggable(tagtruncated, Log.ERROR)) {
            Log.e(tagtruncated, message, tr);
        }
    }
}
