/*
 * Builds an alert dialog with one single-line text field for editing a favorite's label. The field
 * is prefilled from the "label" argument, and the "content" argument is kept in a field. If there
 * is no context, a fallback dialog is returned instead. The positive button's click listener, with
 * action code 3, is attached in onResume, once the dialog's buttons exist.
 */
package app.scanner.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.callback2.FavoritesActionClickListener;
import app.dialog2.ThemedAlertDialog;
import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class EditFavoriteDialog extends ThemedAlertDialog {
    /**
     * Holds the "content" argument. It stays null until onCreateDialog runs with a context.
     */
    public String content;
    // 输入框
    public MaterialEditText editText;
    // 确认按钮监听器
    public EditFavoriteDialog.TextConfirmListener listener;

    public EditFavoriteDialog() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return createFallbackDialog();
        }

        // getArguments() must be non-null here or this throws. A missing "label" key leaves the
        // field empty.
        content = getArguments().getString("content");
        String name = getArguments().getString("label");

        editText = new MaterialEditText(getContext());
        editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
        editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
        editText.setHint(R.string.text_edit_favorite_hint);
        editText.setText(name);
        editText.setFloatingLabelText(null);
        editText.setSingleLine(true);
        // The margins use the dialog content padding dimensions: horizontal on the left and right,
        // vertical on the top and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical)
        );
        editText.setLayoutParams(params);

        ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_edit_favorite);
        builder.customView = editText;
        builder.setNegativeButton(R.string.cancel, null);
        // The null listener is replaced in onResume by setting a listener on the button itself. That
        // bypasses AlertDialog's automatic dismiss, so closing is up to that listener.
        builder.setPositiveButton(R.string.ok, null);
        return builder.create();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The cast assumes the dialog created above is an AlertDialog. Because onResume runs on
        // every resume, the button's listener is set again each time.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirm.setOnClickListener(new FavoritesActionClickListener(this, 3));
    }

    public interface TextConfirmListener {
        void onConfirm(String content, String label);
    }
}
