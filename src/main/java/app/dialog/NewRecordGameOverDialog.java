/*
 * GameOverDialog variant for a score-only result. No level is passed, the level slot shows the
 * score itself, the right-answers slot shows only its label, and the new-high-score title appears
 * only when newRecord is set.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrilor.culturequestions.R;

public class NewRecordGameOverDialog extends GameOverDialog {

    public static NewRecordGameOverDialog newInstance(int score, boolean newRecord) {
        NewRecordGameOverDialog dialog = new NewRecordGameOverDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("score", score);
        bundle.putBoolean("newRecord", newRecord);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The level is not read, so the inherited level field stays null; setLevel is overridden and
     * never shows it.
     */
    @Override
    protected void readArguments() {
        score = getArguments().getInt("score");
        newRecord = getArguments().getBoolean("newRecord");
    }

    @Override
    protected void setLevel(View view) {
        TextView tvLevel = view.findViewById(R.id.tvDialogGameOverLevel);
        String result = score + "";
        tvLevel.setText(result);
    }

    @Override
    protected void setRightAnswers(View view) {
        TextView tvScore = view.findViewById(R.id.tvDialogGameOverScore);
        String result = getString(R.string.right_answers);
        tvScore.setText(result);
    }

    @Override
    protected void setTitle(View view) {
        // When newRecord is false, the layout's default title is left untouched.
        if (newRecord) {
            TextView tvTitle = view.findViewById(R.id.tvDialogGameOverTitle);
            String result = getString(R.string.new_high_score);
            tvTitle.setText(result);
        }
    }
}
