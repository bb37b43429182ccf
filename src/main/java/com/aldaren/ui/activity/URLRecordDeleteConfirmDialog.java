package com.aldaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.browser.manager.BrowsingHistoryController;
import app.dialog2.ThemedAlertDialog;
import app.log.AsyncExecutors;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Asks before the url editor's browsing history (table browser_history) is cleared; the
 * suggestions are then loaded again for the current input.
 */
public class URLRecordDeleteConfirmDialog extends ThemedAlertDialog.ActivityHost<WebBrowserEditUrlActivity> {

    public static void show(WebBrowserEditUrlActivity activity) {
        new URLRecordDeleteConfirmDialog().showNamed(activity, "URLRecordDeleteConfirmDialogFragment");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.history);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.clear, (dialog, which) -> {
            WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) getActivity();
            if (activity == null) {
                return;
            }
            Context context = activity.getApplicationContext();
            // Suggestions are searched on the serial executor too, so the reload below sees the
            // cleared table.
            AsyncExecutors.serial.execute(() -> BrowsingHistoryController.getInstance(context).database.dbHelper
                    .getWritableDatabase().delete("browser_history", null, null));
            activity.getPresenter().loadSuggestions(activity.urlEditText.getText().toString());
        });
        return builder.create();
    }
}
