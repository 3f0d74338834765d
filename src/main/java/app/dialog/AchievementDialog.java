/*
 * Shows one achievement's resolved title with an "achieved" suffix and its icon, and on Continue
 * hands the newRecord flag to the host activity. newInstance packs both values into arguments,
 * onCreate unpacks them before onCreateView builds the UI, and onAttach binds the host as the
 * GameOverDialog listener. Continue does not dismiss the dialog itself; closing is left to the
 * host's goToCategoryFragment.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Achievement;

import android.helpers.ResourceHelper;

public class AchievementDialog extends AppDialogFragment implements View.OnClickListener {

    private Achievement achievement;
    private boolean newRecord;
    private GameOverDialog.GameOverListener listener;

    /**
     * Values travel in the arguments Bundle so they survive the fragment being recreated; onCreate
     * reads them back under the same keys.
     */
    public static AchievementDialog newInstance(Achievement achievement, boolean newRecord) {
        AchievementDialog achievementDialog = new AchievementDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("achievement", achievement);
        bundle.putBoolean("newRecord", newRecord);
        achievementDialog.setArguments(bundle);
        return achievementDialog;
    }

    private void setUI(View view) {
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        // The title is a string resource name, not display text; it is resolved first, then a
        // space and the achieved string are appended.
        String resourceKey = achievement.getTitle();
        String description = ResourceHelper.getStringResourceByName(resourceKey, getActivity());
        String text = description + " " + getString(R.string.achieved);
        tvDescription.setText(text);

        ImageView ivMedalIcon = view.findViewById(R.id.ivMedalIcon);
        Drawable icon = ResourceHelper.getDrawableResourceByName(achievement.getIcon(), getActivity());
        ivMedalIcon.setImageDrawable(icon);

        view.findViewById(R.id.btDialogContinue).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By onActivityCreated the dialog and its window exist, so the window attributes can take
        // the enter and exit animation style here.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.windowAnimations = R.style.AchievementDialogAnimation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement GameOverDialog.GameOverListener; any other host
            // fails at attach with a ClassCastException naming the host.
            listener = (GameOverDialog.GameOverListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement GameOverDialogListener");
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setDialogBackgroundTransparent();
        View view = inflater.inflate(R.layout.dialog_achievement, null);
        setUI(view);
        return view;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btDialogContinue) {
            if (listener != null) {
                listener.goToCategoryFragment(newRecord);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        achievement = getArguments().getParcelable("achievement");
        newRecord = getArguments().getBoolean("newRecord");
    }
}
