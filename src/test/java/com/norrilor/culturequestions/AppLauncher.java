/*
 * Builds MainActivity through Robolectric's full setup and prints the app name, each left-menu
 * label, and each category row with its score, so the start screen can be looked at without
 * asserting anything.
 */
package com.norrilor.culturequestions;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches the app as its launcher does and prints what the start screen shows (not a test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + main.getString(R.string.app_name) + " ==");
        System.out.println("Menu:");
        ListView menu = main.findViewById(R.id.left_menu);
        for (int i = 0; i < menu.getCount(); i++) {
            // Each row is built from the adapter with a null convertView, so every position gets a
            // fresh view whatever the list has laid out.
            System.out.println("  " + UiTestSupport.text(menu.getAdapter().getView(i, null, menu), R.id.tvText));
        }
        System.out.println("Categories (score/questions per quiz; Time Trial: best score):");
        ListView categories = main.findViewById(R.id.lvCategories);
        for (int i = 0; i < categories.getCount(); i++) {
            View row = categories.getAdapter().getView(i, null, categories);
            System.out.println("  " + UiTestSupport.text(row, R.id.tvCategoryName) + "  "
                    + UiTestSupport.text(row, R.id.tvScore));
        }
    }
}
