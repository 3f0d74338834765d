package customtabs;

import android.content.ComponentName;
import android.content.Context;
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
}
