/*
 * Shows the quiz categories with their saved scores, plus a final time trial entry, and starts a
 * quiz activity for the chosen one. onCreate checks Play Services, prepares the interstitial ad,
 * reads the quiz length and builds the category list in that order, since later steps depend on
 * earlier ones. Tapping a row starts QuestionActivity for a result; when it returns,
 * onActivityResult shows the interstitial and rebuilds the list if the result reports a new
 * record. The nested CategoryAdapter reads the categories field on every call, so replacing that
 * list and notifying the adapter refreshes the rows.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.norrilor.culturequestions.QuestionActivity;
import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Category;
import com.norrilor.culturequestions.utils.AppGlobal;

import java.util.ArrayList;
import java.util.List;

import achievements.AchievementsListener;
import ads.InterstitialAdHolder;
import ads.InterstitialAdManager;
import app.core.AchievementPrefs;
import app.core.AppPreferences;
import app.dialog.TimeTrialDialog;
import android.helpers.NetworkUtils;
import android.helpers.ResourceHelper;
import tracking.AnalyticsEvent;
import tracking.TrackerManager;

public class CategoryFragment extends Fragment implements AchievementsListener{
    private boolean playServicesAvailable;
    private final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    private final String logTag = "CategoryFragment";
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any other code.
     */
    private final int questionRequestCode = 1001;
    private CategoryAdapter adapter;
    private int questionsPerQuiz;
    private InterstitialAdHolder interstitialAd;
    private ListView listView;
    private List<Category> categories;
    private final int  minMedalsForTimeTrial = 2;
    protected AdView adView;
    /**
     * Set on the first onResume and never cleared, so results that arrive before the fragment has
     * ever resumed do not refresh the list.
     */
    private boolean resumed = false;

    /**
     * Appended after the regular categories, so the time trial is always the last row.
     */
    private void addTimeTrialCategory() {
        Category cat = new Category();
        cat.setName("time_trial");
        int score = AppPreferences.getInstance(getActivity()).getScore("time_trial", 0);
        cat.setScore(score);
        categories.add(cat);
    }

    private void checkPlayServices() {

        playServicesAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS;
    }

    /**
     * Refreshes only when the fragment has resumed at least once and the returned Intent carries
     * newRecord set to true, the same extra HighScoreFragment.backPressed puts; a null Intent or a
     * missing extra leaves the list as it is.
     */
    private void refreshIfNewRecord(Intent data) {
        if (resumed) {
            if (data != null) {
                boolean refreshData = data.getBooleanExtra("newRecord", false);
                if (refreshData) {
                    refreshList();
                }
            }
        }
    }

    /**
     * A locked time trial opens TimeTrialDialog instead of a quiz; see isTimeTrialAvailable for
     * the rule.
     */
    private void onTimeTrialClicked(Category category) {

        if (isTimeTrialAvailable()) {
            onCategorySelected(category.getName());
        } else {
            showLockedDialog();
        }
    }

    private void loadCategories() {
        // A fresh list replaces the old one on every call, so refreshList does not duplicate rows.
        categories = new ArrayList<Category>();
        // The score lookup receives questionsPerQuiz, so loadQuestionsPerQuiz has to run before
        // this method, as it does in onCreate and refreshList.
        for (String name : AppGlobal.getCategoryTags()) {
            Category cat = new Category();
            cat.setName(name);
            // Get the past score per category
            int score = AppPreferences.getInstance(getActivity()).getScore(name, questionsPerQuiz);
            cat.setScore(score);

            categories.add(cat);
        }

        addTimeTrialCategory();
    }

    private void loadInterstitialAd() {
        // Without a network or Play Services interstitialAd stays null, and showAd then does
        // nothing.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (playServicesAvailable) {
                interstitialAd = InterstitialAdManager.getInstance(getActivity(), adUnitId);
            }
        }
    }

    private void loadQuestionsPerQuiz() {
        questionsPerQuiz = AppPreferences.getInstance(getActivity()).getQuestionsPerQuiz();
    }

    private void showLockedDialog() {
        TimeTrialDialog dialog = new TimeTrialDialog();
        AppGlobal.showDialog(dialog, getFragmentManager());
    }

    private void setUI(View parentView) {
        listView = (ListView) parentView.findViewById(R.id.lvCategories);
        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category cat = (Category) adapter.getItem(position);
                if (cat.getName().equals("time_trial")) {
                    onTimeTrialClicked(cat);
                } else {
                    onCategorySelected(cat.getName());
                }

            }
        });
    }


    /**
     * Override to customise when the user should be able to unlock Time Trial
     *
     * @return true if the Time Trial category is unlocked
     */
    protected boolean isTimeTrialAvailable() {
         int medalsAchieved = AchievementPrefs.getInstance(getActivity()).getNumberOfMedalAchieved();

        // Unlocked by at least two medals or by any positive saved time trial score; for example
        // one medal with a saved score of 0 stays locked, while one medal with a score of 3
        // unlocks it.
        return medalsAchieved >= minMedalsForTimeTrial
                || AppPreferences.getInstance(getActivity()).getScore("time_trial", 0) > 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for quizzes started by onCategorySelected are handled; the interstitial is
        // shown first, then the list may be refreshed.
        if (requestCode == questionRequestCode) {
            showAd();
            refreshIfNewRecord(data);
        }
    }

    protected void onCategorySelected(String categoryName) {
        TrackerManager.getTrackerManager(getActivity().getApplicationContext())
            .send(new AnalyticsEvent(getString(R.string.category_selected), categoryName));

        Intent openQuiz = new Intent(getActivity(), QuestionActivity.class);
        openQuiz.putExtra("categoryName", categoryName);
        // The result comes back to onActivityResult under questionRequestCode; the transition call
        // follows the launch so it replaces the default animation for this activity start.
        startActivityForResult(openQuiz, questionRequestCode);
        getActivity().overridePendingTransition(R.anim.from_right_to_left_enter_transition,
                R.anim.from_right_to_left_exit_transition);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPlayServices();
        loadInterstitialAd();
        loadQuestionsPerQuiz();
        loadCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_category, container, false);
        // setAdView relies on playServicesAvailable, which onCreate has already set.
        setAdView(view);
        setUI(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Destroying and clearing the banner here stops later pause or resume calls from reaching
        // it.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        resumed = true;
    }

    @Override
    public void refreshList() {
        // Same order as onCreate: quiz length first, then the category list that uses it, then the
        // adapter is told to redraw.
        loadQuestionsPerQuiz();
        loadCategories();
        adapter.notifyDataSetChanged();
    }

    protected void setAdView(View parentView) {
        // Loads a banner only while no banner is held and Play Services are available; otherwise
        // adView keeps its current value.
        if (adView == null && playServicesAvailable) {
            adView = (AdView) parentView.findViewById(R.id.bannerCategoryFragment);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
        }
    }

    @Override
    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    static class CategoryViewHolder {

        ImageView iconImage;
        TextView nameText;
        TextView scoreText;
    }

    public class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are looked up by position through getItem instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder holder;
            View rowView = convertView;
            // Recycled rows reuse the CategoryViewHolder stored in their tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new CategoryViewHolder();
                rowView = getActivity().getLayoutInflater().inflate(R.layout.list_view_category_item, parent, false);
                holder.nameText = (TextView) rowView.findViewById(R.id.tvCategoryName);
                holder.scoreText = (TextView) rowView.findViewById(R.id.tvScore);
                holder.iconImage = (ImageView) rowView.findViewById(R.id.ivCategoryIcon);
                rowView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) rowView.getTag();
            }

            // The icon resource is named after the category with an "ic_" prefix, e.g.
            // "ic_time_trial" for the last row.
            Category cat = categories.get(position);

            // The category name doubles as a string resource name, e.g. "time_trial" looks up the
            // string of that name.
            holder.nameText.setText(ResourceHelper.getStringResourceByName(cat.getName(), getActivity()));

            // Add score to each category
            if (cat.getName().equals("time_trial")) {
                holder.scoreText.setText(cat.getScore() + "");
            } else {
                // Regular categories read, for example, "7/10" for a score of 7 with 10 questions
                // per quiz; the time trial shows only its number.
                holder.scoreText.setText(cat.getScore() + "/" + questionsPerQuiz);
            }

            // Category icon image
            holder.iconImage.setImageDrawable(ResourceHelper.getDrawableResourceByName("ic_" + cat.getName(), getActivity()));

            return rowView;
        }
    }
}
