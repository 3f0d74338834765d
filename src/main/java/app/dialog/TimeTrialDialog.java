/*
 * BaseDialog that fills the required title and message hooks with fixed time-trial strings from
 * resources. It takes no arguments, and the base class hides the image and supplies the Continue
 * button.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.norrilor.culturequestions.R;

public class TimeTrialDialog extends BaseDialog {
    @Override
    protected void setMessage(View view) {
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        String message = getString(R.string.achieve_two_medals);
        tvMessage.setText(message);
    }

    @Override
    protected void setTitle(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        String title = getString(R.string.time_trial);
        tvTitle.setText(title);
    }
}
