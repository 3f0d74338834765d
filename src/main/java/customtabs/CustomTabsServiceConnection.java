package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import android.support.customtabs.ICustomTabsService;

/**
 * Callbacks for service connection events to the Custom Tabs Service.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context applicationContext;

    /**
     * Called when the service is connected.
     *
     * @param name The concrete component name of the service that has been
     * connected.
     * @param client The {@link CustomTabsClient} instance to interact with the
     * service.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);

    /** Used internally to provide application context. */
    void setApplicationContext(Context applicationContext) {
        // Must be called before the service connects; otherwise onServiceConnected throws.
        this.applicationContext = applicationContext;
    }

    /**
     * Final, so subclasses receive the connection only through onCustomTabsServiceConnected.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Fails fast with IllegalStateException rather than building a client with a null context.
        if (applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }

        // The binder is wrapped through the AIDL stub; the trailing braces create an anonymous
        // CustomTabsClient subclass.
        CustomTabsClient client = new CustomTabsClient(
                ICustomTabsService.Stub.asInterface(service), name, applicationContext) {};

        onCustomTabsServiceConnected(name, client);
    }
}
