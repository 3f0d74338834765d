/*
 * Static pass-throughs that write the given maximum horizontal or vertical scroll offset unchanged
 * onto an AccessibilityRecord.
 */
package accessibility;

import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordHelper {
    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
        accessibilityRecord.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
        accessibilityRecord.setMaxScrollY(maxScrollY);
    }
}
