/*
 * Shows one achievement's title, description and icon, plus a tick or a cross for each of three
 * quiz sizes from the questions_per_quiz array, according to whether the category has a perfect
 * score at that size. The achievement arrives through arguments read in onCreate. setUI fills the
 * text and icon from resource names, then computes the three marks from stored scores. Continue
 * only dismisses the dialog.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Achievement;

import android.helpers.ResourceHelper;
import app.core.AppPreferences;

public class MedalDialog extends AppDialogFragment implements View.OnClickListener {

    private Achievement achievement;

    private void setMedalIcons(View parentView) {
        String category = achievement.getCategory();
        ImageView ivTenIcon = parentView.findViewById(R.id.ivTenIcon);
        ImageView ivTwentyFour = parentView.findViewById(R.id.ivTwentyFourIcon);
        ImageView ivForty = parentView.findViewById(R.id.ivForty);

        AppPreferences preferences = AppPreferences.getInstance();

        // Reads the first three entries of questions_per_quiz as integers, so the array needs at
        // least three numeric entries in that order.
        String[] questionsPerQuiz = getActivity().getResources().getStringArray(R.array.questions_per_quiz);
        int ten = Integer.valueOf(questionsPerQuiz[0]);
        int twentyFour = Integer.valueOf(questionsPerQuiz[1]);
        int forty = Integer.valueOf(questionsPerQuiz[2]);

        // A mark is a tick only when the stored score for this category and quiz size equals the
        // quiz size. For example, if ten is 10, a stored score of 10 shows ic_right and a score of
        // 9 shows ic_wrong.
        setMedalIcon(ivTenIcon, preferences.getScore(category, ten) == ten);
        setMedalIcon(ivTwentyFour, preferences.getScore(category, twentyFour) == twentyFour);
        setMedalIcon(ivForty, preferences.getScore(category, forty) == forty);
    }

    private void setMedalIcon(ImageView image, boolean achieved) {
        int res = achieved ? R.drawable.ic_right : R.drawable.ic_wrong;
        image.setImageResource(res);
    }

    public static MedalDialog newInstance(Achievement achievement) {
        MedalDialog medalDialog = new MedalDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("achievement", achievement);
        medalDialog.setArguments(bundle);
        return medalDialog;
    }

    private void setUI(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        ImageView ivMedalIcon = view.findViewById(R.id.ivMedalIcon);


        // Title and description are resource names resolved at display time, not display text.
        String resourceKey = achievement.getTitle();
        tvTitle.setText(ResourceHelper.getStringResourceByName(resourceKey, getActivity()));

        resourceKey = achievement.getDescription();
        tvDescription.setText(ResourceHelper.getStringResourceByName(resourceKey, getActivity()));

        Drawable icon = ResourceHelper.getDrawableResourceByName(achievement.getIcon(), getActivity());
        ivMedalIcon.setImageDrawable(icon);

        view.findViewById(R.id.btDialogContinue).setOnClickListener(this);

        setMedalIcons(view);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btDialogContinue) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        achievement = getArguments().getParcelable("achievement");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setDialogBackgroundTransparent();
        View view = inflater.inflate(R.layout.dialog_category_medal, container, false);
        setUI(view);
        return view;
    }
}
