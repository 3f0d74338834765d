/*
 * Looks up drawables and strings by resource name at runtime, and pins or releases an activity's
 * screen orientation; each name lookup resolves an identifier with getIdentifier in the app's own
 * package, then fetches the resource by that id.
 */
package android.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Surface;

public class ResourceHelper {
    public static Drawable getDrawableResourceByName(String name, Context context) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource has that name, and fetching id 0 throws
        // Resources.NotFoundException.
        return context.getResources().getDrawable(context.getResources().getIdentifier(name, "drawable", packageName));
    }

    public static String getStringResourceByName(String name, Context context) {
        String packageName = context.getPackageName();
        return context.getString(context.getResources().getIdentifier(name, "string", packageName));
    }

    /**
     * Pins the current orientation, including the reverse variants.
     */
    public static void lockOrientation(Activity activity) {
        // Rotation is measured from the device's natural orientation, so it alone cannot tell
        // portrait from landscape; the configuration orientation picks which pair applies.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // This default survives only for landscape at ROTATION_180 or ROTATION_270; for example a
        // landscape configuration at ROTATION_270 matches no branch and requests reverse
        // landscape.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        // In portrait, rotation 0 or 270 keeps portrait, and 90 or 180 gives reverse portrait.
        // Otherwise rotation 0 or 90 gives landscape, and 180 or 270 gives reverse landscape.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        activity.setRequestedOrientation(orientation);
    }

    public static void unlockOrientation(Activity activity) {
        // Unspecified hands orientation back to the system.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Same lookup as the two-argument form, with formatArgs substituted into the string's format
     * specifiers by Context.getString.
     */
    public static String getStringResourceByName(String name, Context context, Object... formatArgs) {
        String packageName = context.getPackageName();
        return context.getString(context.getResources().getIdentifier(name, "string", packageName), formatArgs);
    }
}
