/*
 * Enables the input screen's create button only while the edited text is non-empty, checked after
 * each change; unlike the counting watchers, it updates no counter.
 */
package app.callback2;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmeren.qrcode.main.ui.activity.InputCodeContentActivity;

public final class InputEnableTextWatcher implements TextWatcher {
    public final InputCodeContentActivity activity;

    public InputEnableTextWatcher(InputCodeContentActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Length 0 disables the button, and any single character enables it again.
        this.activity.createButton.setEnabled(editable.length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
