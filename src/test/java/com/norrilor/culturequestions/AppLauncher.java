package com.norrilor.culturequestions;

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
        print(main, R.id.left_menu, "Menu");
        print(main, R.id.lvCategories, "Categories (score/questions per quiz; Time Trial: best)");
    }

    private static void print(MainActivity main, int listId, String title) {
        ListView list = main.findViewById(listId);
        System.out.println(title + ":");
        for (int i = 0; i < list.getCount(); i++) {
            String row = UiTestSupport.text(list.getAdapter().getView(i, null, list), listId == R.id.left_menu ? R.id.tvText : R.id.tvCategoryName);
            if (listId == R.id.lvCategories) {
                row += "  " + UiTestSupport.rowText(main, listId, i, R.id.tvScore);
            }
            System.out.println("  " + row);
        }
    }
}
