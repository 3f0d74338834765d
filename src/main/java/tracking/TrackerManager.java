/*
 * A singleton created on first use, whose send writes each event's category and action to the log.
 */
package tracking;

import android.content.Context;

import app.core.Logger;

/**
 * Process-wide tracker. There is no analytics service here, so each event is written to the log
 * under the "TrackerManager" tag.
 */
public class TrackerManager {
    private static final String TAG = "TrackerManager";
    private static TrackerManager instance;

    public static TrackerManager getTrackerManager(Context context) {
        if (instance == null) {
            synchronized (TrackerManager.class) {
                // Rechecked under the class lock so that threads which raced past the first test
                // still create only one instance.
                if (instance == null)
                    instance = new TrackerManager();
            }
        }
        return instance;
    }

    public void send(AnalyticsEvent event) {
        // A null event throws NullPointerException here.
        Logger.i(TAG, "event category=" + event.getCategory() + " action=" + event.getAction());
    }
}
