/*
 * Robolectric tests of two accessibility helpers. The first checks that clicking an
 * AccessibilityClickableSpan performs its action on the wrapped node, with the span id in the
 * arguments. The second checks that the record helper writes both maximum scroll values onto an
 * event.
 */
package accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityClickableSpanTest {

    @Test
    public void clickPerformsTheActionWithTheSpanIdOnTheNode() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The widget passed is null, so the click must work from the node and the id alone.
        new AccessibilityClickableSpan(7, AccessibilityNodeInfoCompat.wrap(node), AccessibilityNodeInfo.ACTION_CLICK).onClick(null);

        // The shadow records each performed action with its argument bundle; entry 0 is this
        // click.
        Pair<Integer, Bundle> performed = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) performed.first);
        assertEquals(7, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void recordHelperSetsTheMaximumScroll() {
        AccessibilityEvent event = AccessibilityEvent.obtain();
        AccessibilityRecordHelper.setMaxScrollX(event, 30);
        AccessibilityRecordHelper.setMaxScrollY(event, 40);
        assertEquals(30, event.getMaxScrollX());
        assertEquals(40, event.getMaxScrollY());
    }
}
