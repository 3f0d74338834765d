/*
 * A clickable text span that, when tapped, asks a stored accessibility node to perform a fixed
 * action id, passing this span's id in the action arguments so the receiver can tell which span
 * was clicked.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    private final int actionId;
    private final AccessibilityNodeInfoCompat performer;
    private final int spanId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat actionPerformer, int actionId) {
        this.spanId = spanId;
        this.performer = actionPerformer;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a fresh Bundle, so arguments never carry over between clicks.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.performer.performAction(this.actionId, bundle);
    }
}
