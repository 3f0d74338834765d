/*
 * Leaves afterTextChanged and beforeTextChanged as no-ops, so subclasses only have to implement
 * onTextChanged.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
