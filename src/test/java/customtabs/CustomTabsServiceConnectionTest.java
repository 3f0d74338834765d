/*
 * Checks that a CustomTabsServiceConnection subclass receives a CustomTabsClient only after
 * CustomTabsClient.bindCustomTabsService has bound it with an application context. A direct
 * onServiceConnected call before that throws IllegalStateException. Robolectric's shadow
 * application answers the bind for the custom tabs action intent with a fixed component and
 * Binder.
 */
package customtabs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.content.ComponentName;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceConnectionTest {

    @Test
    public void handsAClientOnceItHasAContextAndRefusesBefore() {
        // The one-element arrays let the anonymous callback hand its arguments back to the test.
        ComponentName[] names = new ComponentName[1];
        CustomTabsClient[] clients = new CustomTabsClient[1];
        CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                names[0] = name;
                clients[0] = client;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        ComponentName browser = new ComponentName("org.browser", "org.browser.TabsService");

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.browser");
        // A bindService for this exact intent, with action and org.browser package, is answered
        // with the browser component and a fresh Binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, browser, new Binder());

        // The connection has no context yet, so it refuses to build a client.
        assertThrows(IllegalStateException.class, () -> connection.onServiceConnected(browser, new Binder()));
        assertTrue(CustomTabsClient.bindCustomTabsService(app, "org.browser", connection));
        // The bound connection is delivered through the main looper, so the looper must run before
        // the callback's results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(browser, names[0]);
        assertNotNull(clients[0]);
    }
}
