package com.norrilor.culturequestions.model;

import java.lang.reflect.Field;

/**
 * The app keeps its managers in static singletons that hold the context they were made with.
 * Robolectric makes a new application per test, so each test starts them afresh.
 */
final class Singletons {

    private Singletons() {
    }

    static void reset() throws Exception {
        String[] holders = {"com.norrilor.culturequestions.model.QuestionManagerFactory",
                "android.helpers.AssetStringLoader", "app.core.AppPreferences",
                "app.core.ApiPreferences", "app.core.AchievementPrefs"};
        for (String holder : holders) {
            Field field = Class.forName(holder).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
