/*
 * Styles the AlertDialog's buttons once it is shown, using settings kept on the
 * ThemedAlertDialog.Builder; this runs on show because getButton returns the buttons only after
 * the dialog has been created.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class ShowListener implements DialogInterface.OnShowListener {

    public final ThemedAlertDialog.Builder builder;
    public final AlertDialog dialog;

    public ShowListener(ThemedAlertDialog.Builder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ThemedAlertDialog.Builder builder = this.builder;
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setAllCaps(false);
        if (builder.positiveButtonColorSet) {
            positiveButton.setTextColor(builder.positiveButtonColor);
        }
        // Without hasPositiveButton, ClickDispatcher kind 0 replaces the default handler and calls
        // positiveListener itself, so the dialog is no longer closed automatically after that
        // click.
        if (!builder.hasPositiveButton) {
            positiveButton.setOnClickListener(
                    new ClickDispatcher(0, builder, dialogInterface)
            );
        }
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setAllCaps(false);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setAllCaps(false);
        // The negative text always takes the builder's textColor, while the positive text is
        // recolored only when a color was set.
        negativeButton.setTextColor(builder.textColor);
    }

}
