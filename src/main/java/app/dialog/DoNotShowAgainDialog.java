/*
 * Message dialog with a "do not show again" checkbox whose state is written to app preferences
 * under the tag passed in at creation. Title, text and tag come from arguments read in onCreate.
 * The base class supplies the Continue button and the non-cancellable behaviour, and this class
 * adds the checkbox wiring after the base UI is built.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norrilor.culturequestions.R;

import app.core.AppPreferences;

public class DoNotShowAgainDialog extends BaseDialog {
    private String title;
    private String text;
    private String dialogTag;

    public static DoNotShowAgainDialog newInstance(String title, String text, String dialogTag) {
        DoNotShowAgainDialog doNotShowAgainDialog = new DoNotShowAgainDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putString("dialogTag", dialogTag);
        doNotShowAgainDialog.setArguments(bundle);
        return doNotShowAgainDialog;
    }

    /**
     * Left empty so the base behaviour of hiding ivImage is not applied to this layout.
     */
    @Override
    protected void setImage(View view) {
    }

    @Override
    protected void setMessage(View view) {
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText(text);
    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_do_not_show_again, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        text = getArguments().getString("text");
        dialogTag = getArguments().getString("dialogTag");
    }

    @Override
    protected void setTitle(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        // A null or empty title hides the title view instead of leaving a blank line.
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }
        else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUI(View view) {
        // The base setup runs first, so title, message and button are filled before the checkbox
        // listener is attached; only toggles after this point write the preference.
        super.setUI(view);
        CheckBox cbDoNotShowAgain = view.findViewById(R.id.cbDoNotShowAgain);
        AppPreferences preferences = AppPreferences.getInstance();

        cbDoNotShowAgain.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean doNotShowAgain) {

                // The preference stores the inverse of the checkbox: checked means show is false.
                // The tag is read at toggle time, after onCreate has filled it from arguments.
                preferences.setShowDialog(dialogTag, !doNotShowAgain, true);
            }
        });
    }
}
