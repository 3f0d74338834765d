package customtabs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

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

        assertThrows(IllegalStateException.class, () -> connection.onServiceConnected(browser, new Binder()));
        connection.setApplicationContext(RuntimeEnvironment.getApplication());
        connection.onServiceConnected(browser, new Binder());
        assertSame(browser, names[0]);
        assertNotNull(clients[0]);
    }
}
