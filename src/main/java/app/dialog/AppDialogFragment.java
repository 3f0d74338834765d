/*
 * Shared base for the app's dialogs that gives them a transparent window background and no title
 * bar.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

public class AppDialogFragment extends DialogFragment {

    /**
     * Needs an existing dialog, so subclasses call it from onCreateView, before the content view
     * is set.
     */
    protected void setDialogBackgroundTransparent() {
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
