/*
 * Lists the player's achievements in a ListView and opens a medal dialog when a medal entry is
 * tapped. onCreate builds the AchievementManager from the application context, and onCreateView
 * relies on it to fill the AchievementAdapter, so the manager must exist before the view is made.
 * Taps come back through onItemClick, which reads the tapped Achievement from that same adapter.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import achievements.AchievementAdapter;
import app.core.AchievementManager;
import app.dialog.MedalDialog;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Achievement;

public class AchievementFragment extends Fragment implements AdapterView.OnItemClickListener {
    private AchievementAdapter achievementAdapter;
    private AchievementManager achievementManager;
    private final String dialogTag = "categoryMedalDialog";

    private void showMedalDialog(Achievement achievement) {
        // The tag lets the fragment manager identify the dialog instance it shows.
        MedalDialog.newInstance(achievement).show(getFragmentManager(), dialogTag);
    }

    public static AchievementFragment newInstance() {
        return new AchievementFragment();
    }

    private void setUI(View view) {
        ListView listView = (ListView) view.findViewById(R.id.lvAchievements);
        achievementAdapter = new AchievementAdapter(achievementManager.getAchievements(), getActivity());
        listView.setAdapter(achievementAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        achievementManager = new AchievementManager(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievement, null);
        setUI(view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Achievement achievement = (Achievement) achievementAdapter.getItem(position);

        // Only achievements whose title starts with "medal" react to a tap; other rows do nothing.
        if (achievement.getTitle().startsWith("medal")) {
            showMedalDialog(achievement);
        }
    }
}
