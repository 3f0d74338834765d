/*
 * Template dialog whose onCreateView inflates a layout, then fills title, message, image and
 * Continue button in that order through overridable hooks. Subclasses must override setTitle and
 * setMessage, because the base versions throw. The image is hidden unless setImage is overridden,
 * and inflateView lets a subclass swap the layout. The dialog cannot be cancelled by back press or
 * an outside touch.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilor.culturequestions.R;

public class BaseDialog extends AppDialogFragment {
    private ContinueListener listener;

    public interface ContinueListener {
        void onContinue();
    }

    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_base, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setDialogBackgroundTransparent();
        setCancelable(false);
        View view = inflateView(inflater);
        setUI(view);
        return view;
    }

    protected void setButtons(View view) {
        view.findViewById(R.id.btBaseDialogContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs while this dialog is already
                // closing.
                dismiss();
                if (listener != null) {
                    listener.onContinue();
                }
            }
        });
    }

    protected void setImage(View view) {
        view.findViewById(R.id.ivImage).setVisibility(View.GONE);
    }

    protected void setMessage(View view) {
        throw new NullPointerException();
    }

    protected void setTitle(View view) {
        throw new NullPointerException();
    }

    protected void setUI(View view) {
        setTitle(view);
        setMessage(view);
        setImage(view);
        setButtons(view);
    }
}
