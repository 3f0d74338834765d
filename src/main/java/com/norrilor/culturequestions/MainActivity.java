/*
 * Start screen. On creation it loads the bundled questions for every language, checks earlier
 * achievements and fills the left menu; on a fresh start it also shows the category list. A tap on
 * the menu swaps the content frame according to the row's position. Settings is the exception: it
 * opens as a dialog and reports back through onSettingsChange, so a category list on screen can
 * refresh.
 */
package com.norrilor.culturequestions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrilor.culturequestions.model.QuestionManager;
import com.norrilor.culturequestions.model.QuestionManagerFactory;
import com.norrilor.culturequestions.utils.AppGlobal;

import app.core.AchievementManager;
import app.dialog.SettingsDialog;
import app.fragments.AchievementFragment;
import app.fragments.CategoryFragment;
import app.fragments.InsertQuestionFragment;
import menu.MenuItem;
import ui.LeftMenuAdapter;

/**
 * The start screen: a left menu and, next to it, the category list, the achievements, the question
 * form or, as a dialog, the settings.
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener,
        SettingsDialog.SettingsChangeListener {

    /**
     * The category list is the only screen added with a tag, so onSettingsChange can find it; the
     * other screens are added without one.
     */
    private final String categoryFragmentTag = "categoryFragment";

    /**
     * Text and icon are resource names. Rows are handled by position in onItemClick.
     */
    private final MenuItem[] menuItems = {
            new MenuItem("menu_categories", "ic_menu_categories"),
            new MenuItem("menu_achievements", "ic_menu_achievements"),
            new MenuItem("menu_send_question", "ic_menu_send_question"),
            new MenuItem("menu_settings", "ic_menu_settings")
    };

    private void checkPreviousAchievements() {
        new AchievementManager(getApplicationContext()).checkPreviousAchievements();
    }

    private void loadDefaultQuestions() {
        // Copies the bundled question files into internal storage the first time only, and counts
        // them, so that an update downloads only from a server holding more.
        QuestionManager questionManager = QuestionManagerFactory.getQuestionManager(getApplicationContext());
        // Every language is given every category tag, so the work grows with the number of
        // languages times the number of categories.
        for (String lang : AppGlobal.getLangs()) {
            questionManager.loadDefaultQuestions(lang, AppGlobal.getCategoryTags());
            questionManager.getTotalQuestionsByLang(lang);
        }
    }

    private void setLeftMenu() {
        ListView leftMenu = (ListView) findViewById(R.id.left_menu);
        leftMenu.setAdapter(new LeftMenuAdapter(menuItems, this));
        leftMenu.setOnItemClickListener(this);
    }

    /**
     * replace removes the fragment now in content_frame, and the transaction is not added to the
     * back stack. Back therefore leaves the activity instead of returning to the previous screen.
     * commit runs the change later, not before this method returns.
     */
    private void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag)
                .commit();
    }

    /**
     * As a dialog, settings leaves the current fragment underneath it, where it can be refreshed
     * after a change.
     */
    private void showSettingsDialog() {
        SettingsDialog dialog = SettingsDialog.newInstance();
        dialog.setSettingsDialogListener(this);
        AppGlobal.showDialog(dialog, getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These run on the main thread in every onCreate, including after a rotation, before the
        // menu is set up.
        loadDefaultQuestions();
        checkPreviousAchievements();
        setLeftMenu();
        // After recreation the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            showFragment(new CategoryFragment(), categoryFragmentTag);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow menuItems: 0 categories, 1 achievements, 2 send question, 3 settings.
        // Reordering the array needs this switch changed to match; any other position does
        // nothing.
        switch (position) {
            case 0:
                showFragment(new CategoryFragment(), categoryFragmentTag);
                break;
            case 1:
                showFragment(AchievementFragment.newInstance(), null);
                break;
            case 2:
                showFragment(InsertQuestionFragment.newInstance(), null);
                break;
            case 3:
                showSettingsDialog();
                break;
        }
    }

    @Override
    public void onSettingsChange() {
        // Only a category list on screen needs refreshing; a new one reads the settings itself.
        CategoryFragment categoryFragment = (CategoryFragment) getSupportFragmentManager()
                .findFragmentByTag(categoryFragmentTag);
        // A fragment found by tag may have no view yet, or no longer have one; getView is then
        // null and the refresh is skipped.
        if (categoryFragment != null && categoryFragment.getView() != null) {
            categoryFragment.refreshList();
        }
    }
}
