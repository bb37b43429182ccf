/*
 * Handles the positive button of OpenAppConfirmDialog. It builds a view intent from the stored URL
 * and starts it from the dialog fragment, in a new task and single-top.
 */
package app.scanner.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import app.util2.IntentHelper;

public final class OpenAppClickListener implements DialogInterface.OnClickListener {
    public final OpenAppConfirmDialog dialog;
    public final String url;

    public OpenAppClickListener(OpenAppConfirmDialog openAppConfirmDialog, String str) {
        this.dialog = openAppConfirmDialog;
        this.url = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OpenAppConfirmDialog openAppConfirmDialog = this.dialog;
        // Nothing happens when getActivity() is null.
        if (openAppConfirmDialog.getActivity() != null) {
            // If the helper returns null, nothing is started.
            Intent intent = IntentHelper.buildViewIntent(this.url);
            if (intent != null) {
                // setFlags replaces any flags the helper already put on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    // Launch errors, such as no activity handling the URL, are logged and
                    // swallowed.
                    openAppConfirmDialog.startActivity(intent);
                } catch (Exception exception) {
                    OpenAppConfirmDialog.LOG.error(null, exception);
                }
            }
        }
    }
}
