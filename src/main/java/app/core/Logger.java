/*
 * Wraps android.util.Log, putting the current Date text before each message. Nothing is written
 * while the static debugEnabled flag is false, and setDebug flips that flag for every caller at
 * once.
 */
package app.core;

import android.util.Log;

import java.util.Date;

public class Logger {

	/**
	 * Starts true, so output appears until setDebug(false) is called.
	 */
	private static boolean debugEnabled = true;
	
	private static String getTimestamp() {
		return new Date().toString();
	}

	public static void d(String tag, String s) {
		if (debugEnabled) {
			Log.d(tag, getTimestamp() + " " + s);
		}
	}

	public static void d(String tag, String s, Throwable e) {
		if (debugEnabled) {
			Log.d(tag, getTimestamp() + " " + s, e);
		}
	}

	public static void e(String tag, String s) {
		if (debugEnabled) {
			Log.e(tag, getTimestamp() + " " + s);
		}
	}

	public static void e(String tag, String s, Throwable e) {
		if (debugEnabled) {
			Log.e(tag, getTimestamp() + " " + s, e);
		}
	}

	public static boolean getDebug() {
		return debugEnabled;
	}

    public static void i(String tag, String s) {
        if (debugEnabled) {
            Log.i(tag, getTimestamp() + " " + s);
        }
    }

	public static void setDebug(boolean debug) {
        Logger.debugEnabled = debug;
	}
	
}
