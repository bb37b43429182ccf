/*
 * Keeps the input screen's limit counter and create button in step with the edited text. After
 * every change it writes the current length into limitCountView through the edit_text_count format
 * string. It enables the button only while text is present.
 */
package app.callback2;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmeren.qrcode.main.ui.activity.InputCodeContentActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class InputCountWatcher implements TextWatcher {
    public final InputCodeContentActivity activity;

    public InputCountWatcher(InputCodeContentActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        InputCodeContentActivity activity = this.activity;
        activity.limitCountView.setText(activity.getString(R.string.edit_text_count, editable.length()));
        // An empty field, as after deleting the last character, disables the button.
        activity.createButton.setEnabled(editable.length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
