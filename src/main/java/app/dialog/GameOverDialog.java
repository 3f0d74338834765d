/*
 * End-of-quiz dialog that shows the level reached and the number of right answers, and swaps in a
 * best-score title when every question was answered. Arguments are read through the overridable
 * readArguments in onCreate, and the view is built by four overridable setters. The Continue
 * button passes newRecord to the host activity, which must implement GameOverListener. Subclasses
 * change the content by overriding those hooks.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilor.culturequestions.R;

import app.core.AppPreferences;

public class GameOverDialog extends AppDialogFragment {

    protected String level;
    protected int score;
    protected boolean newRecord;

    public static GameOverDialog newInstance(String level, int score, boolean newRecord) {
        GameOverDialog dialog = new GameOverDialog();
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        bundle.putInt("score", score);
        bundle.putBoolean("newRecord", newRecord);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Set in onAttach from the host; the Continue button calls it directly.
     */
    protected GameOverListener listener;

    public interface GameOverListener {
        void goToCategoryFragment(boolean newRecord);

        void setAchievements();
    }

    /**
     * Fails at attach time with a ClassCastException when the host does not implement
     * GameOverListener.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (GameOverListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement GameOverDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setDialogBackgroundTransparent();
        setCancelable(false);

        View view = inflater.inflate(R.layout.dialog_game_over, null);
        setTitle(view);
        setRightAnswers(view);
        setLevel(view);
        setButton(view);
        return view;
    }

    /**
     * Hook that lets subclasses read a different set of arguments; it runs from onCreate, before
     * any view setter uses the fields.
     */
    protected void readArguments() {
        level = getArguments().getString("level");
        score = getArguments().getInt("score");
        newRecord = getArguments().getBoolean("newRecord");
    }

    protected void setButton(View view) {
        view.findViewById(R.id.btDialogGameOverContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is notified before dismiss, so navigation starts while the dialog is
                // still showing.
                listener.goToCategoryFragment(newRecord);
                dismiss();
            }
        });
    }

    protected void setLevel(View view) {
        TextView tvLevel = view.findViewById(R.id.tvDialogGameOverLevel);
        String result = getString(R.string.your_level) + " " + level;
        tvLevel.setText(result);
    }

    protected void setRightAnswers(View view) {
        TextView tvScore = view.findViewById(R.id.tvDialogGameOverScore);
        String result = getString(R.string.right_answers) + " " + score;
        tvScore.setText(result);
    }

    protected void setTitle(View view) {
        // The configured questions-per-quiz count is the highest possible score, so equality means
        // a perfect round. For example, with 10 questions a score of 10 gets the best-score title,
        // while a score of 9 returns early and keeps the layout's own title.
        int bestScore = AppPreferences.getInstance().getQuestionsPerQuiz();
        if (score != bestScore) {
            return;
        }

        TextView tvTitle = view.findViewById(R.id.tvDialogGameOverTitle);
        String result = getString(R.string.best_scrore);
        tvTitle.setText(result);
    }
}
