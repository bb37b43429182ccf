/*
 * Handles a choice in one of two dialogs, picked by kind, with host cast to that dialog's
 * fragment. Each branch first gets the fragment's activity and stops if there is none, because the
 * fragment may already be detached.
 */
package com.facebook.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.share.SaveBitmapToCacheTask;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.obmeren.qrcode.main.ui.activity.ShareQrImageCallback;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Shared dialog choice listener; kind picks the dialog: 1 is the product result's share dialog
 * (item 0 shares the text, item 1 the code image), 2 the developer screen's install-time dialog
 * (item 0 moves the install time back so ads may show, item 1 sets it to now).
 */
public final class i_2 implements DialogInterface.OnClickListener {
    public final Object host;
    public final int kind;

    public i_2(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                ScanResultProductActivity.ShareDialogFragment fragment = (ScanResultProductActivity.ShareDialogFragment) host;
                ScanResultProductActivity activity = (ScanResultProductActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // Any choice other than 0 takes the image path, not only item 1.
                if (which == 0) {
                    // A null or empty rawContent shares nothing, and no chooser opens.
                    if (!TextUtils.isEmpty(activity.rawContent)) {
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, activity.rawContent);
                        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
                    }
                } else {
                    // The image is shared only after generateCodeBitmap reports success. The task
                    // reads activity.qrCodeBitmap, so it must be built after the bitmap exists. It
                    // runs on the shared thread pool and reports to ShareQrImageCallback.
                    activity.generateCodeBitmap(success -> {
                        if (success) {
                            SaveBitmapToCacheTask task = new SaveBitmapToCacheTask(activity, activity.qrCodeBitmap);
                            task.listener = new ShareQrImageCallback(activity);
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    });
                }
                return;
            }
            case 2: {
                DeveloperActivity.ChangeInstallTimeDialogFragment fragment = (DeveloperActivity.ChangeInstallTimeDialogFragment) host;
                DeveloperActivity activity = (DeveloperActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }
                SharedPreferences prefs = activity.getSharedPreferences("main", 0);
                // For example, item 0 stores 0L, the earliest possible time, and item 1 stores the
                // current time in milliseconds. apply updates the in-memory preferences at once,
                // so the populateInfoList call after it already reads the new value.
                prefs.edit().putLong("install_time", which == 0 ? 0L : System.currentTimeMillis()).apply();
                activity.populateInfoList();
                return;
            }
            // Any other kind ignores the click.
            default:
        }
    }
}
