package webclient;

import java.lang.reflect.Field;

/**
 * The app's singletons keep the context of the test that made them; each test starts without them.
 */
public final class RestTestSupport {

    private RestTestSupport() {
    }

    public static void resetSingletons() throws Exception {
        String[] classes = {"app.core.ApiPreferences", "app.core.AppPreferences",
                "com.norrilor.culturequestions.model.QuestionManagerFactory", "android.helpers.AssetStringLoader"};
        for (String name : classes) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
