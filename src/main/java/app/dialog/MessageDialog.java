/*
 * BaseDialog that shows a title and text taken from its arguments; the base class hides the image
 * and provides the Continue button.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrilor.culturequestions.R;

public class MessageDialog extends BaseDialog {
    private String title;
    private String text;

    public static MessageDialog newInstance(String title, String text) {
        MessageDialog dialog = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        text = getArguments().getString("text");
    }

    @Override
    protected void setMessage(View view) {
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvMessage.setText(text);
    }

    @Override
    protected void setTitle(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // Unlike DoNotShowAgainDialog, a null or empty title is set as it is and the view stays
        // visible.
        tvTitle.setText(title);
    }
}
