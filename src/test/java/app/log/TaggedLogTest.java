/*
 * TaggedLog writes under "TRuntime." plus the given tag, fills the message from a format string
 * and its arguments, and writes only when that prefixed tag is loggable at the call's level.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaggedLogTest {

    @Test
    public void logsFormattedUnderThePrefixedTagOnlyWhenLoggable() {
        TaggedLog.d("Quiz", "score %d", 3);
        // The tag has not been made loggable yet, so nothing is recorded.
        assertTrue(ShadowLog.getLogsForTag("TRuntime.Quiz").isEmpty());

        ShadowLog.setLoggable("TRuntime.Quiz", Log.DEBUG);
        TaggedLog.d("Quiz", "score %d of %d", 3, 10);
        TaggedLog.w("Quiz", "lives %s", "none");
        // Entries are kept in call order. With the tag set to DEBUG, the warning is written too.
        assertEquals("score 3 of 10", ShadowLog.getLogsForTag("TRuntime.Quiz").get(0).msg);
        assertEquals("lives none", ShadowLog.getLogsForTag("TRuntime.Quiz").get(1).msg);
    }
}
