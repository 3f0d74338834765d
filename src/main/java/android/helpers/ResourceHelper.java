package android.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceHelper {
    /**
     * The name is looked up in the app's own package. An unknown name yields id 0, which
     * getDrawable and getString reject with Resources.NotFoundException.
     */
    public static Drawable getDrawableResourceByName(String name, Context context) {
        String packageName = context.getPackageName();
        return context.getResources().getDrawable(context.getResources().getIdentifier(name, "drawable", packageName));
    }

    public static String getStringResourceByName(String name, Context context) {
        String packageName = context.getPackageName();
        return context.getString(context.getResources().getIdentifier(name, "string", packageName));
    }

    /**
     * Pins the current orientation, including the reverse variants. Rotations 0 to 3 are 0, 90,
     * 180 and 270 degrees. Requested value 1 is portrait, 9 reverse portrait, 0 landscape and 8
     * reverse landscape.
     */
    public static void lockOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = 8;
        // Configuration orientation 1 is portrait: rotation 0 or 270 keeps portrait, and 90 or 180
        // gives reverse portrait. Otherwise rotation 0 or 90 gives landscape, and 180 or 270 gives
        // reverse landscape.
        if (activity.getResources().getConfiguration().orientation == 1) {
            if (rotation == 0 || rotation == 3) {
                activity.setRequestedOrientation(1);
                return;
            }
            orientation = 9;
        } else if (rotation == 0 || rotation == 1) {
            orientation = 0;
        }
        activity.setRequestedOrientation(orientation);
    }

    public static void unlockOrientation(Activity activity) {
        // -1 is unspecified, which hands orientation back to the system.
        activity.setRequestedOrientation(-1);
    }

    public static String getStringResourceByName(String name, Context context, Object... formatArgs) {
        String packageName = context.getPackageName();
        return context.getString(context.getResources().getIdentifier(name, "string", packageName), formatArgs);
    }
}
