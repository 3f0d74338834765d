/*
 * Holds a bound Custom Tabs service interface together with its component name and the application
 * context. It also offers the static call that starts the binding. Only code in this package can
 * build a client.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.customtabs.ICustomTabsService;

/**
 * A connected Custom Tabs service, with the component it runs in and the application context.
 */
public class CustomTabsClient {
    private final ICustomTabsService service;
    private final ComponentName serviceComponentName;
    private final Context applicationContext;

    CustomTabsClient(ICustomTabsService service, ComponentName componentName, Context applicationContext) {
        this.service = service;
        this.serviceComponentName = componentName;
        this.applicationContext = applicationContext;
    }

    /**
     * Binds the Custom Tabs service of the browser with the given package; the connection is handed
     * the application context first.
     */
    public static boolean bindCustomTabsService(Context context, String packageName,
            CustomTabsServiceConnection connection) {
        // Set before bindService so that the connection already has a context when its callbacks
        // run.
        connection.setApplicationContext(context.getApplicationContext());
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        intent.setPackage(packageName);
        // Returns bindService's answer, which is false when the package offers no matching service
        // or the binding is refused.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
