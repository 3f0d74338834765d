/*
 * Fills in BaseDialog's hooks for the Time Trial intro: the dialog_do_not_show_again layout, a
 * title and a message from string resources, a Continue button and a checkbox. The checkbox writes
 * its state to AppPreferences on every change. Continue closes the dialog first, then passes
 * control to the listener if one was set.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norrilor.culturequestions.R;

import achievements.PlaybackListener;
import app.core.AppPreferences;

/**
 * Explains Time Trial before it starts. The checkbox stores whether the dialog is skipped next
 * time, and Continue tells the playback listener to go on.
 */
public class TimeTrialStartDialog extends BaseDialog {
    /**
     * Stays null unless setContinuePlayingListener is called; then Continue only closes the
     * dialog.
     */
    private PlaybackListener continuePlayingListener;

    public static TimeTrialStartDialog newInstance() {
        return new TimeTrialStartDialog();
    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_do_not_show_again, null);
    }

    @Override
    protected void setButtons(View view) {
        view.findViewById(R.id.btBaseDialogContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is already closing when play resumes.
                dismiss();
                if (continuePlayingListener != null) {
                    continuePlayingListener.continuePlaying();
                }
            }
        });
    }

    @Override
    protected void setMessage(View view) {
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText(getString(R.string.time_trial_start_message));
    }

    @Override
    protected void setTitle(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.time_trial));
    }

    @Override
    protected void setUI(View view) {
        // BaseDialog's own setUI runs before the checkbox handler is attached.
        super.setUI(view);
        CheckBox cbDoNotShowAgain = view.findViewById(R.id.cbDoNotShowAgain);
        cbDoNotShowAgain.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean doNotShowAgain) {
                // Each toggle is written at once, so unchecking the box again before Continue
                // brings the dialog back next time.
                AppPreferences.getInstance().setDoNotShowTimeTrialDialog(doNotShowAgain, true);
            }
        });
    }

    /**
     * The listener is read only when Continue is clicked, so it can be set any time before that.
     */
    public void setContinuePlayingListener(PlaybackListener continuePlayingListener) {
        this.continuePlayingListener = continuePlayingListener;
    }
}
